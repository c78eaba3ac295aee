/*
 * Computes the midpoint of two point operands on every read and keeps no coordinates of its own,
 * so it follows the operands as they move. The result is proper only when both operands are; paint
 * marks it in blue at the returned coordinates either way.
 */
import java.awt.Color;
import java.awt.Graphics;

class vMidPoint extends vElementGeom // punto medio
{
	Object p1, p2;
	private int index;

	public boolean isOnP(double nx, double ny) {
		return vElementGeom.isSonIguales(getX(), getY(), nx, ny);
	}

	double getR() {
		return 0.0;
	}

	public int getIndex() {
		return index;
	}

	public vMidPoint(Object Ob1, Object Ob2, int index) {
		p1 = Ob1;
		p2 = Ob2;
		setTipo(vMidPoint);
		setMainTipo(vPoint);
		this.index = index;
		setString(":" + ((vElementGeom) p1).getIndex() + ":" + ((vElementGeom) p2).getIndex());
		setColor(Color.blue);
	}

	/**
	 * Two operands with equal h are averaged, so (2,4) and (6,8) give (4,6); when exactly one has
	 * h 0, that improper operand's coordinates are returned unchanged.
	 */
	double getX() {
		if (((vElementGeom) p1).getH() == 0) {
			if (((vElementGeom) p2).getH() == 0) {
				return (((vElementGeom) p1).getX() + ((vElementGeom) p2).getX()) / 2.0;
			} else {
				return ((vElementGeom) p1).getX();
			}
		} else {
			if (((vElementGeom) p2).getH() == 0) {
				return ((vElementGeom) p2).getX();
			} else {
				return (((vElementGeom) p1).getX() + ((vElementGeom) p2).getX()) / 2.0;
			}
		}
	}

	double getY() {
		if (((vElementGeom) p1).getH() == 0) {
			if (((vElementGeom) p2).getH() == 0) {
				return (((vElementGeom) p1).getY() + ((vElementGeom) p2).getY()) / 2.0;
			} else {
				return ((vElementGeom) p1).getY();
			}
		} else {
			if (((vElementGeom) p2).getH() == 0) {
				return ((vElementGeom) p2).getY();
			} else {
				return (((vElementGeom) p1).getY() + ((vElementGeom) p2).getY()) / 2.0;
			}
		}
	}

	/**
	 * Follows the getX cases: 1 only when both operands are proper.
	 */
	int getH() {
		if ((((vElementGeom) p1).getH() != 0) && (((vElementGeom) p2).getH() != 0)) {
			return 1; // Ambos propios;
		} else
			return 0;

	}

	void paint(Graphics g) {

		g.setColor(getColor());
		vElementDibujable.pintaPunto(g, getX(), getY(), 1);
		if (vElementGeom.isVerTextoAll())
			g.drawString(getNombre(), (int) getX() + 2, (int) getY() + 15);
	}
}
