/*
 * Models a circle whose diameter is the segment p1–p2. The centre is the midpoint of the two
 * elements, and the radius is half their distance, recomputed on each paint. The ver flag
 * suppresses drawing but not that update.
 */
import java.awt.Color;
import java.awt.Graphics;

class vCircleDiam extends vElementGeom
{
    Object p1,p2;
    private int index;
    public   int getIndex()   {	 return index;  }	
    public vCircleDiam(Object Ob1 ,Object Ob2, int index)
    {
        p1=Ob1;
        p2=Ob2;
        setTipo(vCircleDiam);
        setMainTipo(vCircle); // X e Y no son independientes
        this.index=index;
        setString(":"+((vElementGeom)p1).getIndex()+":"+((vElementGeom)p2).getIndex());
        this.setColor(Color.pink);
    }
    /**
     * The centre is the midpoint; (2,2) and (8,10) give (5,6), and a diameter of 10 gives a radius
     * of 5.
     */
    double getX() {	return (((vElementGeom)p1).getX() + ((vElementGeom)p2).getX())/2;     }
    double getY() {	return (((vElementGeom)p1).getY() + ((vElementGeom)p2).getY())/2;    }  // reference point
    /**
     * The circle counts as hidden as soon as either endpoint has H 0.
     */
    int getH() {	if ((((vElementGeom)p1).getH()==0) || (((vElementGeom)p2).getH()==0)) return 0;
    else return 1;     }	
    public boolean isVer() {		return ver;     }		
    private boolean ver = true;
    public void setVer(boolean nv)    { ver=nv; }
    double radsol;
    void paint(Graphics g) {
        // The radius is computed before the visibility check, so a hidden circle still keeps getR
        // and isOnP current as of its last paint.
        double diametro = vElementGeom.distancia(p1,p2);
        radsol=diametro/2;
        if (isVer())
        {
            g.setColor(getColor());
            int x=(int)getX();
            int y=(int)getY();
            vElementDibujable.pintaPunto(g,x,y,1);
            g.drawOval((int)(x - diametro/2),(int)(y - diametro/2),(int)( diametro ) , (int)(diametro) );
            if (isVerTextoAll())
            g.drawString(getNombre(),x + 5 ,y+ 5);
        }
    }	
    double getR()   {		return radsol;     }		
    public boolean isOnP(double nx, double ny)	
    {
        int a = vElementGeom.IsPonCirc(nx,ny,getX(),getY(),getR());
        if (a==0) return false;
        return true;
    }
}
