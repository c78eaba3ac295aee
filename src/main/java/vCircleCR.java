/*
 * Models a circle given by its centre p1 and a point p2 on its rim. The centre and the H flag come
 * straight from p1, while the radius is recomputed as the distance p1–p2 only while painting.
 */
import java.awt.Color;
import java.awt.Graphics;

/*
 * <p>Title: Circulo de Centro y Radio</p>
 * <p>Description: Circulo Definido por Centro y un punto</p>
 */
class vCircleCR extends vElementGeom
{
    Object p1,p2; // Centro y Punto de Circulo
    private int index;
    public   int getIndex()   {	 return index;  }	
    public   vCircleCR(Object Ob1 ,Object Ob2, int index)
    {
        p1=Ob1;
        p2=Ob2;
        setTipo(vCircleCR);
        setMainTipo(vCircle); // X e Y no son independientes
        this.index=index;
        // The serialized string lists the centre's index followed by the rim point's index.
        setString(":"+((vElementGeom)p1).getIndex()+":"+((vElementGeom)p2).getIndex());
        this.setColor(Color.green);
    }
    double getX() {	return ((vElementGeom)p1).getX();     }
    double getY() {	return ((vElementGeom)p1).getY();    }  // reference point
    int getH() {	return ((vElementGeom)p1).getH();     }	
    void paint(Graphics g) {
        g.setColor(getColor());
        int x=(int)getX();
        int y=(int)getY();
        vElementDibujable.pintaPunto(g,x,y,1);
        // The radius is updated only here, so getR and isOnP use the value from the last paint and
        // read 0 before the first one.
        radsol = vElementGeom.distancia(p1 , p2);
        // The oval's bounding box starts one radius up and left of the centre and is twice the
        // radius wide and high.
        g.drawOval((int)(x - radsol),(int)(y - radsol),(int)( 2*radsol ) , (int)( 2*radsol) );
        if (isVerTextoAll())
           g.drawString(getNombre(),(int)getX()+5,(int)getY()+15);
    }	
    double radsol;
    double getR() {		return radsol;      }		
    public boolean isOnP(double nx, double ny)	{
        int a = vElementGeom.IsPonCirc(nx,ny,getX(),getY(),getR());
        if (a==0) return false;
        return true;
    }
}
