import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

/**
 * The operand with mainTipo vCircle is handled as the circle and the other as the point, so datos
 * may list them in either order.
 */
class vRectaTanPC extends vElementGeom // recta tangente al circulo por 1 punto
{
    Object OBp0, OBp1, OBp2;
    vCircleDiam cd;
    vInter2c i2b;

    /**
     * getP0 is the circle operand and getP1 the point operand.
     */
    public Object getP0() {
        return ((vElementGeom) OBp1).getMainTipo() == vCircle ? OBp1 : OBp0;
    }

    public Object getP1() {
        return ((vElementGeom) OBp1).getMainTipo() == vCircle ? OBp0 : OBp1;
    }

    public Object getP2() {
        return i2b;
    }

    double getR() {
        return vElementGeom.distancia(OBp1, OBp2);
    }

    public vRectaTanPC(Vector datos, int index) {
        OBp1 = datos.elementAt(0);
        OBp0 = datos.elementAt(1);
        setTipo(vRectaTanPC);
        setMainTipo(vLine);
        // index must be set before genera, which gives i2b the index right after this one.
        this.index = index;
        setString(":" + ((vElementGeom) OBp1).getIndex() + ":" + ((vElementGeom) OBp0).getIndex());
        setColor(Color.green);
        genera();
    }

    public Vector getElements() {
        Vector v = new Vector();
        v.addElement(i2b);
        return v;
    }

    private void genera() {
        int t1 = ((vElementGeom) OBp1).getMainTipo();
        int t2 = ((vElementGeom) OBp0).getMainTipo();
        // Only a pair with no vLine operand and at least one vCircle operand builds cd and i2b. Any
        // other pair leaves both null.
        if (t1 == vLine || t2 == vLine) {
            return;
        }
        // If both operands are vCircle, OBp1 is taken as the circle.
        if (t1 == vCircle) {
            cd = new vCircleDiam(OBp1, OBp0, -1);
            i2b = new vInter2c(OBp1, cd, index + 1);
        } else if (t2 == vCircle) {
            cd = new vCircleDiam(OBp0, OBp1, -1);
            i2b = new vInter2c(cd, OBp0, index + 1);
        } else {
            return;
        }
        cd.setVer(false);
    }

    double getX1() {
        return i2b.getX();
    }

    double getY1() {
        return i2b.getY();
    }

    double getX2() {
        return ((vElementGeom) OBp1).getMainTipo() == vCircle ? ((vElementGeom) OBp0).getX() : ((vElementGeom) OBp1).getX();
    }

    double getY2() {
        return ((vElementGeom) OBp1).getMainTipo() == vCircle ? ((vElementGeom) OBp0).getY() : ((vElementGeom) OBp1).getY();
    }

    void paint(Graphics g) {
        cd.paint(g);
        // Recomputed before drawing so the tangent end follows moved inputs. The line runs from
        // the point operand to i2b.
        i2b.calcula();
        g.setColor(getColor());

        if (((vElementGeom) OBp1).getMainTipo() == vCircle) {
            vElementDibujable.pintaLinea2P(g, OBp0, i2b);
        } else {
            vElementDibujable.pintaLinea2P(g, OBp1, i2b);
        }
        if (vElementGeom.isVerTextoAll()) {
            g.drawString(getNombre(), (int) ((getX1() + getX2()) / 2.0 + 5), (int) ((getY1() + getY2()) / 2.0 + 5));
        }
    }

    int x = 0, y = 0;
    private int index;

    public double getX() {
        return i2b.getX();
    }

    public double getY() {
        return i2b.getY();
    }

    int getH() {
        return i2b.getH();
    }

    public int getIndex() {
        return index;
    }

    /**
     * The tolerance here is one pixel looser than in the other segment tests.
     */
    public boolean isOnP(double nx, double ny) {
        vactivePoint p = new vactivePoint(nx, ny, 1, -1);
        int d1, d;
        if (((vElementGeom) OBp1).getMainTipo() == vCircle) {
            d1 = (int) vElementGeom.distancia(p, OBp0);
            d = (int) vElementGeom.distancia(OBp0, i2b);
        } else {
            d1 = (int) vElementGeom.distancia(p, OBp1);
            d = (int) vElementGeom.distancia(OBp1, i2b);
        }
        int d2 = (int) vElementGeom.distancia(p, i2b);
        //error de 1 pixel por redondeo;
        if (d1 + d2 < d + 2) {
            return true;
        }
        return false;
    }
}
