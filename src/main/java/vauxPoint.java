/*
 * An auxiliary point with no coordinates of its own: position, h, radius, hit test and painting
 * all go to the wrapped element p1. Any p1 that is not a vElementGeom makes each cast throw
 * ClassCastException.
 */
import java.awt.Color;
import java.awt.Graphics;

class vauxPoint extends vElementGeom {
	Object p1;

	public boolean isOnP(double nx,double ny) {
		return isSonIguales(((vElementGeom)p1).getX(),((vElementGeom)p1).getY(),nx,ny);
	}
	
	double getX() {return ((vElementGeom)p1).getX(); }
	double getY() {return ((vElementGeom)p1).getY(); }
	double getR() { return ((vElementGeom)p1).getR(); }
	int getH() { return ((vElementGeom)p1).getH(); }
	
	private int index;
	public int getIndex() {
		return index;
	}
	public vauxPoint(Object ob,int index) {
		p1=ob;
		setMainTipo(vaux);
		setTipo(vauxPoint);
		setColor(Color.red);
		this.index=index;
		// The text is the index minus one, for example ":2" for index 3.
		setString(":"+(index-1));
		setColor(Color.gray);

	}
	
    
	void paint(Graphics g) {
		g.setColor(getColor());
		((vElementGeom)p1).paint(g);
	}
}
