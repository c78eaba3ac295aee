/*
 * Builds a copy of segment p2-p3 that is shifted perpendicular to it, with the shift scaled by
 * where p1 sits horizontally relative to p2. The constructor stores the three source elements and
 * creates two helper points, p0 and p, which calcula recomputes from the sources. paint calls
 * calcula before drawing, so the copy follows any moved source. The position getters report p, and
 * hit-testing uses segment p0-p.
 */
import java.awt.Color;
import java.awt.Graphics;

class vCotaParalela extends vElementGeom {
	
	 /**
	  * p1 only sets the shift scale and the index string; p2 and p3 are the ends of the segment
	  * being copied.
	  */
	 Object p1, p2, p3;
	 vactivePoint p, p0;
	 int dx=0, dy=0;
	 public Object getP1(){return p1;} 
	 /**
	  * Returns the computed end point p, not the stored p2.
	  */
	 public Object getP2(){return  p;}
	 	
	double getR(){
		return distancia(p1, p);
		}
	double getX1(){
		return ((vElementGeom)p1).getX();
		}
	double getY1(){
		return ((vElementGeom)p1).getY();
		}
	double getX2(){
		return (p.getX());
		}
	double getY2(){
		return (p.getY());
		}
	 
	int x=0, y=0;
	public double getX() { return p.getX(); }
	public double getY() { return p.getY(); }
	int getH() {return p.getH(); } // tener en cuenta intersecion impropia.
  private int index;

	public vCotaParalela(Object Ob1, Object Ob2, Object Ob3, int index) {
		p1 = Ob1;
		p2 = Ob2;
		p3 = Ob3;
		double a = ((vElementGeom)p3).getX()-((vElementGeom)p2).getX();
		double b = ((vElementGeom)p3).getY()-((vElementGeom)p2).getY();
		p0 = new vactivePoint(-1);
		p0.setX( (((vElementGeom)p2).getX() - a) );
		p0.setY(  (((vElementGeom)p2).getY() + b) );
		p0.setH(1);
		// This first placement is replaced by the calcula call at the end of the constructor.
		p = new vactivePoint(p0.getX()+a,p0.getY() +b, 1, -1);
	
		setTipo(vParalelaCota);
		setMainTipo(vLine);
    this.index = index;
		setString( ":"  +   ((vElementGeom) p1).getIndex() +
			  ":"  +   ((vElementGeom) p2).getIndex()+
			  ":"  +   ((vElementGeom) p3).getIndex());
		
			  setColor(Color.red);
			  calcula();
	
	} 
  public int getIndex(){ return index;}

	void paint(java.awt.Graphics g) {
		
		g.setColor(getColor());
		calcula();
		vElementDibujable.pintaPunto(g, getX(), getY(), 1);
	
		if (getH() !=0) {
			vElementDibujable.pintaPunto(g, getX(), getY(), 1); //pinta Point
			if (vElementGeom.isVerTextoAll()) {
				g.drawString(getNombre(), ((int) getX() + 5), ((int) getY() +5));
			}
    } else
			System.out.println("Punto de interseccion impropio "+ getX()+" "+getY());
      // The three lines are drawn whether or not the label branch ran: the copy p0-p and the
      // connectors p2-p0 and p3-p.
      vElementDibujable.pintaLinea2P(g, p0, p);
      vElementDibujable.pintaLinea2P(g, p2, p0);
      vElementDibujable.pintaLinea2P(g, p3, p);
	}

	public boolean isOnP(double nx, double ny){
		vactivePoint pa = new vactivePoint(nx, ny, 1,-1);
		int d1= (int)distancia(pa, p0);
		int d2= (int)distancia(pa, p);
		int d= (int)distancia(p0, p);
		// Distances are truncated to int, so a point counts as on the drawn line p0-p when the
		// detour through it adds under about one unit.
		if(d1+d2< d+1) return true;
		return false;
	}

	// Desplaza el segmento p2-p3 en perpendicular, escalado segun la distancia horizontal de p1 a p2.
	int calcula() {
		
		double k=1;

	// With p1.x=30, p2=(10,0) and p3=(20,0), k is 2, a is 10 and b is 0, giving p0=(10,20) and
	// p=(20,20). The shift is k times the segment length, and it goes to the other side when p1
	// lies left of p2.
	k = (((vElementGeom) p1).getX()-((vElementGeom) p2).getX())/10;
		double a = ((vElementGeom)p3).getX()-((vElementGeom)p2).getX();
		double b = ((vElementGeom)p3).getY()-((vElementGeom)p2).getY();
		p0.setX( (((vElementGeom)p2).getX() - b*k) );
		p0.setY(  (((vElementGeom)p2).getY() + a*k) );
		p0.setH(1);
		p.setX(a + p0.getX());
		p.setY( b + p0.getY());
		p.setH(1);
		return 1;
	}

	int calculaPropios(Object np1, Object np2,Object np3, Object np4) {
		return 1;
	}
}
