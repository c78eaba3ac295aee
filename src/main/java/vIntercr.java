import java.awt.Color;
import java.awt.Graphics;

/**
 * Intersection of the line p1-p2 with the circle p3, found from the foot of the perpendicular
 * dropped from the circle's center onto the line.
 */
class vIntercr extends vElementGeom // interseccion circulo recta
{
	Object p1, p2, p3; // p1 recta p2, p3 circulo
	vPerp3P perp;
	private int index;

	double getR() {
		return 0.0;
	}

	double getX() {
		return I.getX();
	}

	double getY() {
		return I.getY();
	}

	int getH() {
		return I.getH();
	}

	void setX(double nx) {
		I.setX(nx);
	}

	void setY(double ny) {
		I.setY(ny);
	}

	void setH(int nh) {
		I.setH(nh);
	}

	public int getIndex() {
		return index;
	}

	vactivePoint I;

	public vIntercr(Object Ob1, Object Ob2, Object Ob3, int index) {
		p1 = Ob1;
		p2 = Ob2;
		p3 = Ob3;
		// perp is built from the constructor objects, so it keeps following these three even when
		// calcula passes substitutes to calculaPropios.
		perp = new vPerp3P(Ob3, Ob2, Ob1, -1);
		I = new vactivePoint(0, 0, 1, -1);
		setTipo(vIcr);
		setMainTipo(vPoint);
		this.index = index;
		// The name string lists p2, p1, p3 in that order.
		setString(":" + ((vElementGeom) p2).getIndex() + ":" + ((vElementGeom) p1).getIndex() + ":"
				+ ((vElementGeom) p3).getIndex());
		setColor(Color.red);
		calcula();
	}

	void paint(Graphics g) {
		g.setColor(getColor());
		calcula();
		if (I.getH() != 0) {
			vElementDibujable.pintaPunto(g, I.getX(), I.getY(), 1);
			if (vElementGeom.isVerTextoAll())
				g.drawString(getNombre(), (int) getX() + 5, (int) getY() + 10);
		}
	}

	public boolean isOnP(double nx, double ny) {
		return vElementGeom.isSonIguales(getX(), getY(), nx, ny);
	}

	int calcula() {
		int a = ((vElementGeom) p1).getH();
		int b = ((vElementGeom) p2).getH();
		if (a == 0) {
			if (b == 0) {
				// 00
				System.out.println("00");
			} else {
				// 01
				System.out.println("01");
				// An improper point (getH 0) carries a direction; stepping 100 units along it from
				// the other point gives a second finite point on the same line.
				calculaPropios(new vactivePoint(((vElementGeom) p2).getX() + 100 * ((vElementGeom) p1).getX(),
						((vElementGeom) p2).getY() + 100 * ((vElementGeom) p1).getY(), 1, -1), p2, p3);
			}
		} else {
			if (b == 0) {
				System.out.println("10");
				calculaPropios(p1, new vactivePoint(((vElementGeom) p1).getX() + 100 * ((vElementGeom) p2).getX(),
						((vElementGeom) p1).getY() + 100 * ((vElementGeom) p2).getY(), 1, -1), p3);
			} else {
				// 11
				calculaPropios(p1, p2, p3);
			}
		}
		return 1;
	}

	// primer punto de recta, segundo de recta, circulo
	public int calculaPropios(Object np1, Object np2, Object np3) {
		perp.calcula();
		double dist = vElementGeom.distancia(perp, np3);
		double R1 = ((vElementGeom) np3).getR();
		double alfa = anguloAB(np1, np2);
		// A line farther than the radius from the center misses the circle: the point becomes
		// improper, in the line's direction, and is not drawn.
		if (dist - err > R1) {
			I.setX(Math.cos(alfa));
			I.setY(Math.sin(alfa));
			I.setH(0);
			return 0;
		}
		// abs keeps the root real at tangency, where dist may pass R1 by less than err. With
		// radius 5 and center 3 from the line, d = 4.
		double d = Math.sqrt(Math.abs(Math.pow(R1, 2) - Math.pow(dist, 2)));
		I.setX(perp.getX() + d * (Math.cos(alfa)));
		I.setY(perp.getY() + d * (Math.sin(alfa)));
		I.setH(1);
		return 1;
	}
}
