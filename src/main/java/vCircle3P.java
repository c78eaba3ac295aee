/*
 * Keeps a circle through three elements and recomputes it in calcula on every paint. calcula works
 * in a frame where p1 is the origin and p1→p2 lies on the x-axis: p3 becomes (C_X, C_Y), the
 * centre lies on the bisector x = distAB/2, and its height follows from equal distances to the
 * origin and to p3. The centre is then rotated and shifted back by p1 and stored in p, with the
 * radius in radsol.
 */
import java.awt.Color;
import java.awt.Graphics;

class vCircle3P extends vElementGeom
{
    vactivePoint p;    
    Object p1,p2,p3;
	
    private int index;
    public int getIndex()
    {		return index;    }	
		
    double radsol, anguAB, anguAC,dist;
    final static double err=0.2;

    public vCircle3P(Object Ob1,Object Ob2,Object Ob3, int index)
    {
        p1=Ob1;
        p2=Ob2;
        p3=Ob3;
        p = new vactivePoint(0,0,1,-1);
        setTipo(vCircle3P);
        setMainTipo(vCircle); // X e Y no son independientes
        this.index=index;
        setString(":"+((vElementGeom)p1).getIndex()+":"+((vElementGeom)p2).getIndex()+":" +((vElementGeom)p3).getIndex() ); // Dinamico
        this.setColor(Color.green);
    }
    /**
     * Before the first calcula, p is still at (0,0).
     */
    double getX() {		return p.getX();    } // reference point
    double getY() {		return p.getY();    }  // reference point
    int getH()    {		return p.getH(); }		
    double getR() {		return radsol; }
    public int calcula()
    {
        anguAB=anguloAB(p1,p2);
        anguAC=anguloAB(p1,p3);
        double distAB=distancia(p1,p2);
        double distAC=distancia(p1,p3);
        double C_X = distAC*Math.cos(anguAC-anguAB);
        double C_Y = distAC*Math.sin(anguAC-anguAB);
        // Puntos alineados: no hay circulo propio
        if ((C_Y+err>0)&&(C_Y-err<0))
        {
            p.setX(-Math.sin(anguAB));
            p.setY(Math.cos(anguAB));
            radsol=1;
            p.setH(0);
            return 0;                
        }
        else
        {
            p.setX(distAB/2);
            if (C_X == 0) p.setY(C_Y/2);
            else p.setY(C_Y/2 + (C_X/C_Y)*(C_X/2) - (C_X/C_Y)*p. getX());
            radsol = Math.sqrt( (p.getX()*p.getX())+(p.getY()*p.getY()));
            // The angle of the centre in the rotated frame is added back to anguAB to place the
            // centre in screen coordinates.
            anguAC=anguloAB(new vactivePoint(0,0,1,-1),p);
            p.setX( ((vElementGeom)p1).getX()+radsol*Math.cos(anguAC+anguAB));
            p.setY( ((vElementGeom)p1).getY()+radsol*Math.sin(anguAC+anguAB));
            p.setH(1);
            return 1;
        }
    }
    void paint(Graphics g) 
    {
        calcula();
        g.setColor(getColor());
        int x= (int)getX();
        int y= (int)getY();
        vElementDibujable.pintaPunto(g,x,y,1);
        g.drawOval((int)(x- radsol),(int)(y - radsol),(int)( 2*radsol ) , (int)(2* radsol ));
        if (isVerTextoAll())
        g.drawString(getNombre(),(int)getX()+5,(int)getY()+5);
    }	
    public boolean isOnP(double nx, double ny)	
    {
        // Membership uses the centre and radius from the last calcula, which runs only during
        // paint.
        int pertenece = IsPonCirc(nx,ny,getX(),getY(),getR());
        if (pertenece==0) return false;
        return true;
    }
    
}
