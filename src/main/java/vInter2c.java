import java.awt.Color;
import java.awt.Graphics;

class vInter2c extends vElementGeom {

	Object p1, p2;
	private int index;
	vactivePoint I;
	
	double getR() {
		return 0;
	}
	
	public int getIndex() {
		return index;
	}

	public vInter2c (Object Obj1, Object Obj2, int index){

		p1 = Obj1;
		p2 = Obj2;
		I = new vactivePoint(0,0,1,-1);
		setTipo(vI2c);
		setMainTipo(vPoint);
		this.index = index;
		setString( ":" + ((vElementGeom)p1).getIndex() + ":" + ((vElementGeom)p2).getIndex() );
		setColor(Color.green);
		
		calcula ();
	}

	double getX(){
		return (I.getX());
	}

	double getY(){
		return (I.getY());
	}

	int getH(){
		return (I.getH());
	}

	void setX(double nx){
			I.setX(nx);
	}

	void setY(double ny){
			I.setY(ny);
	}

	void setH(int nh){
			I.setH(nh);
	}

	void paint(Graphics g){

		g.setColor(getColor());

		calcula ();

		if (I.getH() != 0) {				//solo se pinta si el punto es finito
			pintaPunto(g, I.getX(), I.getY(),1);
			if (vElementGeom.isVerTextoAll()){
				g.drawString(this.getNombre(), (int)getX()+5, (int)getY()+5);
			}
		}

	}
	
	public boolean isOnP(double nx, double ny) {
		return (isSonIguales(getX(), getY(), nx, ny));
	}



	int calcula (){

		int h1, h2;

		h1 = ((vElementGeom)p1).getH();
		h2 = ((vElementGeom)p2).getH();

		if (h1 == 0){
				if (h2 == 0)
						System.out.println("00");
				else
						System.out.println("01");
		}else{
				if (h2 == 0)
						System.out.println("10");
				else
						calculaPropios();
		}
		// Returns 1 in every case, whichever branch ran.
		return(1);
	}

	public int calculaPropios(){

		double R1, R2, dAB, alfa, alfaI, m, err=0.01;

		R1 = ((vElementGeom)p1).getR();
		R2 = ((vElementGeom)p2).getR();
		dAB = distancia(p1,p2);
		alfa = anguloAB(p1,p2);

		if (dAB-err<0 && dAB+err>0){
			I.setX(0);
			I.setY(0);
			I.setH(0);
			return(-1);
		}

		// m is the distance from p1's centre, along the line of centres, to the common chord. For
		// example, R1 = R2 = 5 with d = 6 gives m = 3.
		m = (dAB+(R1*R1-R2*R2)/dAB)/2;

		if ( m-err>R1 || m+err < -R1){
				I.setX(-Math.sin(alfa));
				I.setY(Math.cos(alfa));
				I.setH(0);
				return(0);
		}
		// Tangency: |m| within err of R1, on either side, so rounding does not lose the point.
		if (m+err>R1 && m-err<R1 || m+err>-R1 && m-err<-R1){
				I.setX( ((vElementGeom)p1).getX()+ m*Math.cos(alfa) );
				I.setY( ((vElementGeom)p1).getY()+ m*Math.sin(alfa) );
				I.setH(1);
				return(1);
		}

		if (R1+err<0 || R1-err>0)
				alfaI = Math.acos(m/R1);
		else
				alfaI = 0;

		I.setX( ((vElementGeom)p1).getX()+ R1*Math.cos(alfa+alfaI) );
		I.setY( ((vElementGeom)p1).getY()+ R1*Math.sin(alfa+alfaI) );
		I.setH(1);
		return(2);

	}

}
