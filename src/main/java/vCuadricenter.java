/*
 * Places a point at the mean of four input elements and draws it together with the centroids of
 * the four triangles those inputs form. No coordinates are stored: each getX/getY call reads the
 * inputs again, so the point follows them when they move. getX1 to getX4 each leave out one input
 * (p4, p1, p2 and p3 in that order).
 */
import java.awt.Color;
import java.awt.Graphics;

class vCuadricenter extends vElementGeom {

	/**
	 * Every accessor casts these to vElementGeom, so each input must be one.
	 */
	Object p1, p2, p3, p4;
	private int index;

	public int getIndex() {
		return index;
	}

	public vCuadricenter(Object Ob1, Object Ob2, Object Ob3, Object Ob4, int index) {

		p1 = Ob1;
		p2 = Ob2;
		p3 = Ob3;
		p4 = Ob4;
		setTipo(vCuadricenter);
		setMainTipo(vPoint);
		this.index = index;
		// Joins the input indexes with colons; inputs with indexes 3, 5, 7 and 9 give ":3:5:7:9".
		setString(":" + ((vElementGeom) p1).getIndex() + ":" + ((vElementGeom) p2).getIndex()
			+ ":" + ((vElementGeom) p3).getIndex() + ":" + ((vElementGeom) p4).getIndex());
		setColor(Color.orange);
	}

	double getR() {
		return 0;
	}

	int getH() {
		if ((((vElementGeom) p1).getH() == 0) || (((vElementGeom) p2).getH() == 0)
			|| (((vElementGeom) p3).getH() == 0) || (((vElementGeom) p4).getH() == 0)) return 0; else return 1;
	}

	double getX() {
		// Blends p1 with the centroid of p2, p3 and p4 in a 1:3 ratio, which equals the plain mean
		// of all four; x values 0, 4, 8 and 12 give getX2 = 8 and (0 + 24) / 4 = 6.
		return (((vElementGeom) p1).getX() + 3 * getX2()) / 4;
	}

	double getY() {
		return (((vElementGeom) p1).getY() + 3 * getY2()) / 4;
	}

	double getX1() {
		return (((vElementGeom) p1).getX() + ((vElementGeom) p2).getX()
			+ ((vElementGeom) p3).getX()) / 3;
	}

	double getY1() {
		return (((vElementGeom) p1).getY() + ((vElementGeom) p2).getY()
			+ ((vElementGeom) p3).getY()) / 3;
	}

	double getX2() {
		return (((vElementGeom) p4).getX() + ((vElementGeom) p2).getX()
			+ ((vElementGeom) p3).getX()) / 3;
	}

	double getY2() {
		return (((vElementGeom) p4).getY() + ((vElementGeom) p2).getY()
			+ ((vElementGeom) p3).getY()) / 3;
	}

	double getX3() {
		return (((vElementGeom) p1).getX() + ((vElementGeom) p4).getX()
			+ ((vElementGeom) p3).getX()) / 3;
	}

	double getY3() {
		return (((vElementGeom) p1).getY() + ((vElementGeom) p4).getY()
			+ ((vElementGeom) p3).getY()) / 3;
	}

	double getX4() {
		return (((vElementGeom) p1).getX() + ((vElementGeom) p2).getX()
			+ ((vElementGeom) p4).getX()) / 3;
	}

	double getY4() {
		return (((vElementGeom) p1).getY() + ((vElementGeom) p2).getY()
			+ ((vElementGeom) p4).getY()) / 3;
	}

	void paint(Graphics g) {
		g.setColor(getColor());

		// Crosses (tipo 3) mark the four centroids and a triangle (tipo 2) marks the mean; the
		// label depends only on the global text flag.
		pintaPunto(g, getX1(), getY1(), 3);
		pintaPunto(g, getX2(), getY2(), 3);
		pintaPunto(g, getX3(), getY3(), 3);
		pintaPunto(g, getX4(), getY4(), 3);
		
		pintaPunto(g, getX(), getY(), 2);
		if (vElementGeom.isVerTextoAll()){
			g.drawString(this.getNombre(), (int)getX()+5, (int)getY()+5);
		}
	}

	public boolean isOnP(double nx, double ny) {

		// A hit is any (nx, ny) strictly inside the 12 by 12 box centred on the mean.
		return (isSonIguales(getX(), getY(), nx, ny));

	}

}
