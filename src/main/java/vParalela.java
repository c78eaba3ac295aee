/*
 * Builds the segment from point p1 parallel to the direction from p2 to p3 by translating p1 by
 * that vector into the owned point p. calcula rebuilds p from the operands' current coordinates
 * and sets its h to 1; paint calls it first, so the drawing follows moved operands. The element's
 * coordinates, h and getR all come from p, and isOnP tests the segment from p1 to p.
 */
import java.awt.Color;
import java.awt.Graphics;

class vParalela extends vElementGeom // paralela por un punto
{
	Object p1, p2, p3;
	vactivePoint p;

	public Object getP1() {
		return p1;
	}

	public Object getP2() {
		return p;
	}

	double getR() {
		return vElementGeom.distancia(p1, p);
	}

	double getX1() {
		return ((vElementGeom) p1).getX();
	}

	double getY1() {
		return ((vElementGeom) p1).getY();
	}

	double getX2() {
		return (p).getX();
	}

	double getY2() {
		return p.getY();
	}

	int x = 0, y = 0;
	private int index;

	public double getX() {
		return p.getX();
	}

	public double getY() {
		return p.getY();
	}

	int getH() {
		return p.getH();
	}

	public vParalela(Object Ob1, Object Ob2, Object Ob3, int index) {
		p1 = Ob1;
		p2 = Ob2;
		p3 = Ob3;
		double a, b;
		a = ((vElementGeom) p3).getX() - ((vElementGeom) p2).getX();
		b = ((vElementGeom) p3).getY() - ((vElementGeom) p2).getY();
		p = new vactivePoint(((vElementGeom) p1).getX() + a, ((vElementGeom) p1).getY() + b, 1, -1);
		setTipo(vParalela3P);
		setMainTipo(vLine);
		this.index = index;
		setString(":" + ((vElementGeom) p1).getIndex() + ":" + ((vElementGeom) p2).getIndex() + ":"
				+ ((vElementGeom) p3).getIndex());
		setColor(Color.red);
		calcula();
	}

	public int getIndex() {
		return index;
	}

	void paint(Graphics g) {

		g.setColor(getColor());
		calcula();
		vElementDibujable.pintaPunto(g, getX(), getY(), 1);

		if (getH() != 0) {
			vElementDibujable.pintaPunto(g, getX(), getY(), 1);
			if (vElementGeom.isVerTextoAll())
				g.drawString(getNombre(), (int) getX() + 5, (int) getY() + 5);
		} else {
			System.out.println("Punto de interseccion impropio " + getX() + " " + getY());
		}
		vElementDibujable.pintaLinea2P(g, p1, p);
	}

	/**
	 * The same truncated-distance segment test as the two-point line, with p as the far end.
	 */
	public boolean isOnP(double nx, double ny) {
		vactivePoint pa = new vactivePoint(nx, ny, 1, -1);
		int d1 = (int) vElementGeom.distancia(pa, p1);
		int d2 = (int) vElementGeom.distancia(pa, p);
		int d = (int) vElementGeom.distancia(p1, p);
		// error de 1 pixel por redondeo;
		if (d1 + d2 < d + 1) {
			return true;
		}
		return false;
	}

	/**
	 * With p1 (1,1), p2 (0,0) and p3 (4,3), p becomes (5,4), so the segment is as long as p2 to
	 * p3, here 5, which getR returns.
	 */
	int calcula() {
		double dx, dy;
		dx = ((vElementGeom) p3).getX() - ((vElementGeom) p2).getX();
		dy = ((vElementGeom) p3).getY() - ((vElementGeom) p2).getY();
		p.setX(((vElementGeom) p1).getX() + dx);
		p.setY(((vElementGeom) p1).getY() + dy);
		p.setH(1);
		return 1;

	}

	int calculaPropios(Object np1, Object np2, Object np3, Object np4) {
		return 1;
	}

}
