/*
 * Represents the line through two point operands, drawn as the green segment between them and
 * labeled near its midpoint. getR, paint and isOnP all work on that finite segment, and the
 * identity string joins the operands' indices between colons.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

class vLine2P extends vElementGeom // recta por 2 puntos
{
	Object OBp1, OBp2;

	public Object getP1() {
		return OBp1;
	}

	public Object getP2() {
		return OBp2;
	}

	double getR() {
		return vElementGeom.distancia(OBp1, OBp2);
	}

	public vLine2P(Object Ob1, Object Ob2, int index) {
		OBp1 = Ob1;
		OBp2 = Ob2;
		setTipo(vLine2Point);
		setMainTipo(vLine);
		this.index = index;
		setString(":" + ((vElementGeom) getP1()).getIndex() + ":" + ((vElementGeom) getP2()).getIndex() + ":");
		setColor(Color.green);
	}

	double getX1() {
		return ((vElementGeom) OBp1).getX();
	}

	double getY1() {
		return ((vElementGeom) OBp1).getY();
	}

	double getX2() {
		return ((vElementGeom) OBp2).getX();
	}

	double getY2() {
		return ((vElementGeom) OBp2).getY();
	}

	void paint(Graphics g) {

		g.setColor(getColor());
		vElementDibujable.pintaLinea2P(g, OBp1, OBp2);
		if (vElementGeom.isVerTextoAll())
			g.drawString(getNombre(), (int) ((getX1() + getX2()) / 2.0 + 5), (int) ((getY1() + getY2()) / 2.0 + 5));
	}

	int x = 0, y = 0;
	private int index;

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	int getH() {
		return 0;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * A point counts as on the segment when its truncated distances to both ends sum to no more
	 * than the truncated length: with ends (0,0) and (10,0), point (5,3) gives 5+5 against 10 and
	 * hits, while (5,4) gives 6+5 against 10 and misses.
	 */
	public boolean isOnP(double nx, double ny) {
		vactivePoint p = new vactivePoint(nx, ny, 1, -1);
		int d1 = (int) vElementGeom.distancia(p, OBp1);
		int d2 = (int) vElementGeom.distancia(p, OBp2);
		int d = (int) vElementGeom.distancia(OBp1, OBp2);
		// error de 1 pixel por redondeo;
		if (d1 + d2 < d + 1) {
			return true;
		}
		return false;
	}

	public Vector getElements() {
		return new Vector();
	}
}
