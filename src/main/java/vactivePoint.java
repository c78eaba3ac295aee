/*
 * A free point that keeps its own x, y and h. It paints as a dot only when h is 1, and otherwise
 * prints a console notice. Its text is built once in the constructor from the starting
 * coordinates, so later setX or setY calls leave it unchanged.
 */
import java.awt.Color;
import java.awt.Graphics;

class vactivePoint extends vElementGeom {
	double x;
	double y;
	int h;
	
	public boolean isOnP(double nx,double ny) {
		return isSonIguales(getX(),getY(),nx,ny);
	}
	
	double getX() { return x; }
	double getY() { return y; }
	int getH() { return h; }
	/**
	 * A point has no radius, so this always returns 0.
	 */
	double getR() { return 0; }
	
	
	void setX(double newx) { x = newx; }
	void setY(double newy) { y = newy; }
	void setH(int newh) { h = newh; }

	private int index;
	public int getIndex() {
		return index;
	}
	public vactivePoint(int index) {
		// Places the point at the origin with h 1 and an empty name.
		this(0,0,1,"",index);
	}
	public vactivePoint(double nx,double ny,int index) {
		this(nx,ny,1,"",index);
	}
	public vactivePoint(double nx,double ny,int nh,int index) {
		this(nx,ny,nh,"",index);
	}
	public vactivePoint(double nx,double ny,int nh,String name,int index) {
		x=nx;
		y=ny;
		h=nh;
		setMainTipo(vPoint);
		setTipo(vactivePoint);
		setColor(Color.red);
		setNombre(name);
		this.index=index;
		setString(":"+x+":"+y);
	}
	void paint(Graphics g) {
		g.setColor(getColor());
		if ((getH()==1)) {
			vElementDibujable.pintaPunto(g,x,y,0);
		} else {
			System.out.println("No hay representacion para punto impropio... IMPLEMENTAR?");
		}
		// The name is drawn 5 pixels right of and below the point, only while the global text flag
		// is on.
		if (vElementGeom.isVerTextoAll()) g.drawString(getNombre(),(int)getX()+5,(int)getY()+5);
	}
}
