/*
 * Computes the intersection of two lines, one through p1 and p2 and the other through p3 and p4.
 * Any input with h 0 is a direction rather than a point. calcula picks a case from the four h
 * values. It turns each direction form into two finite points by stepping 100 units from a point,
 * then hands them to calculaPropios. That method rotates the second line into a frame where the
 * first lies on the x axis. The result is stored in I, and calcula runs at construction and at
 * each paint.
 */
import java.awt.Color;
import java.awt.Graphics;

class vInter2r extends vElementGeom {

	Object p1, p2, p3, p4;
	private int index;
	vactivePoint I;
	
	double getR() {
		return 0;
	}
	
	public int getIndex() {
		return index;
	}

	public vInter2r (Object Obj1, Object Obj2, Object Obj3, Object Obj4, int index){

		p1 = Obj1;
		p2 = Obj2;
		p3 = Obj3;
		p4 = Obj4;
		I = new vactivePoint(0,0,1,-1);
		setTipo(vI2r);
		setMainTipo(vPoint);
		this.index = index;
		setString( ":" + ((vElementGeom)p1).getIndex() + ":" + ((vElementGeom)p2).getIndex()
			+ ":" + ((vElementGeom)p3).getIndex() + ":" + ((vElementGeom)p4).getIndex() );
		setColor(Color.red);
		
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

		if (getH() != 0) {				//solo se pinta si el punto es finito
			pintaPunto(g, getX(), getY(),1);
			if (vElementGeom.isVerTextoAll()){
				g.drawString(this.getNombre(), (int)getX()+5, (int)getY()+5);
			}
		}

	}
	
	public boolean isOnP(double nx, double ny) {
		return (isSonIguales(getX(), getY(), nx, ny));
	}



	int calcula (){

		int h1, h2, h3, h4;
		double angulo;

		h1 = ((vElementGeom)p1).getH();
		h2 = ((vElementGeom)p2).getH();
		h3 = ((vElementGeom)p3).getH();
		h4 = ((vElementGeom)p4).getH();

		// When p1 alone is a direction, the first line is p2 plus multiples of p1, hence the
		// swapped arguments.
		if (h1 == 0){
			if (h2 != 0){
				if (h3 ==0){
					if (h4 == 0){
						I.setX( ((vElementGeom)p1).getX() );
						I.setY( ((vElementGeom)p1).getY() );
						I.setH(0);
						return (0);
					}
					else{
						return ( calculaPDirPDir( p2,p1, p4, p3) );
					}
				}
				else{
					if (h4 == 0){
						return ( calculaPDirPDir( p2,p1, p3, p4) );
					}
					else{
						return ( calculaPPPDir( p3, p4,p2, p1 ) );
					}
				}
			}
			else{
				if (h3 == 0){
					if (h4 == 0){
						I.setX( 0 );
						I.setY( 0 );
						I.setH(0);
						return (-1);
					}
					else{
						I.setX( ((vElementGeom)p3).getX() );
						I.setY( ((vElementGeom)p3).getY() );
						I.setH(0);
						return (0);
					}
				}
				else{
					if (h4 == 0){
						I.setX( ((vElementGeom)p4).getX() );
						I.setY( ((vElementGeom)p4).getY() );
						I.setH(0);
						return (0);
					}
					else{
						angulo = anguloAB( p3, p4 );
						I.setX( Math.cos( angulo ) );
						I.setY( Math.sin( angulo ) );
						I.setH(0);
					}
				}
			}
		}else{
			if (h2 == 0){
				if (h3 ==0){
					if (h4 == 0){
						I.setX( ((vElementGeom)p2).getX() );
						I.setY( ((vElementGeom)p2).getY() );
						I.setH(0);
						return (0);
					}
					else{
						return ( calculaPDirPDir( p1,p2, p4, p3) );
					}
				}
				else{
					if (h4 == 0){
						return ( calculaPDirPDir( p1,p2, p3, p4) );
					}
					else{
						return ( calculaPPPDir( p3, p4,p1, p2 ) );
					}
				}
			}
			else{
				if (h3 != 0){
					if (h4 == 0){
						return (calculaPPPDir( p1, p2, p3, p4 ));
					}
					else{
						return ( calculaPropios( p1, p2, p3, p4 ) );
					}
				}
				else{
					if (h4 != 0){
						return ( calculaPPPDir( p1, p2, p4, p3 ) );
					}else{
						angulo = anguloAB( p1, p2 );
						I.setX( Math.cos( angulo ) );
						I.setY( Math.sin( angulo ) );
						I.setH(0);
					}
				}
			}
		}

		return(1);
	}


	int calculaPDirPDir(Object np1, Object np2, Object np3, Object np4){

		 // Builds the second point of each line as point + 100 * direction; for example, (10,20)
		 // with direction (0.6,0.8) gives (70,100).
		 return ( calculaPropios ( np1,
														   new vactivePoint( ( (vElementGeom)np1).getX()+100*((vElementGeom)np2).getX(),
																							 ( (vElementGeom)np1).getY()+100*((vElementGeom)np2).getY(), 1,-1),
														   np3,
														   new vactivePoint( ( (vElementGeom)np3).getX()+100*((vElementGeom)np4).getX(),
																							 ( (vElementGeom)np3).getY()+100*((vElementGeom)np4).getY(), 1,-1)
															));

	}


	int calculaPPPDir(Object np1, Object np2, Object np3, Object np4){

		// The first line already has two finite points, so only the second line gets a point built
		// at np3 + 100 * np4.
		return ( calculaPropios ( np1,
														   np2,
														   np3,
														   new vactivePoint( ( (vElementGeom)np3).getX()+100*((vElementGeom)np4).getX(),
																							 ( (vElementGeom)np3).getY()+100*((vElementGeom)np4).getY(), 1,-1) ) );

	}


	int calculaPropios(Object np1, Object np2, Object np3, Object np4){

		double anguAB, anguAC, anguAD, m;
		double dAC, dAD, Cx1, Cy1, Dx1, Dy1;
		double err = 0.001;

		anguAB = anguloAB( np1, np2 );
		anguAC = anguloAB( np1, np3 );
		anguAD = anguloAB( np1, np4 );
		dAC = distancia( np1, np3 );
		dAD = distancia( np1, np4 );
		// Rotates C and D into a frame with A at the origin and AB along the x axis, so each y
		// value is a signed distance from line AB.
		Cx1 = dAC*Math.cos( anguAC-anguAB );
		Cy1 = dAC*Math.sin( anguAC-anguAB );
		Dx1 = dAD*Math.cos( anguAD-anguAB );
		Dy1 = dAD*Math.sin( anguAD-anguAB );

		m = Dy1-Cy1;
		if (m+err>=0 && m-err<=0 ) {
			I.setX( Math.cos( anguAB ) );
			I.setY( Math.sin( anguAB ) );
			I.setH(0);
			return(0);
		}

		// m becomes the x where CD crosses y = 0. For A(0,0), B(10,0), C(5,-5), D(5,5), the
		// rotation keeps the values, so m = 5 - 5*(5-5)/10 = 5 and I = (5,0).
		m = (Dy1*(Dx1-Cx1))/m;
  	m = Dx1 - m;

		I.setX( ((vElementGeom)np1).getX()+ m*Math.cos( anguAB ) );
		I.setY( ((vElementGeom)np1).getY()+ m*Math.sin( anguAB ) );
		I.setH(1);
		return(1);

	}

}
