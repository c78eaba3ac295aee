import java.awt.Color;
import java.awt.Graphics;

/**
 * Dimension line: a copy of segment p2-p3 shifted perpendicularly by its own length, so p0 = p2 +
 * (-dy, dx) and p = p0 + (dx, dy). For example, p2 = (0,0) and p3 = (4,0) give p0 = (0,4) and p =
 * (4,4).
 */
class vCotaParalela extends vElementGeom {
	Object p1, p2, p3;
    vactivePoint p,p0;
    public Object getP1()    {		return p1;      }
    /**
     * This returns the shifted endpoint p, not p2.
     */
    public Object getP2()    {		return p;      }
	int dx=0, dy=0;

    double getR() 	{	return  vElementGeom.distancia(p1,p);      }
    double getX1() 	{	return  ((vElementGeom)p1).getX();      }
    double getY1() 	{	return  ((vElementGeom)p1).getY();      }
    double getX2() 	{	return  p.getX();      }
    double getY2() 	{	return  p.getY();     }
    
    int x=0,y=0;
    public double getX() {		return p.getX();  }
    public double getY() {		return p.getY();  }    
	int  getH()    {		return p.getH();  }	
	private int index;
    
    public vCotaParalela(Object Ob1, Object Ob2,Object Ob3, int index) 
	{
 	
		p1 = Ob1;   p2 = Ob2;   p3=Ob3;
        double dxA=((vElementGeom)p3).getX() - ((vElementGeom)p2).getX();
        double dyB=((vElementGeom)p3).getY() - ((vElementGeom)p2).getY();
        p0 = new vactivePoint(0,0,1,-1);
        // This uses the int fields dx and dy, still 0, so p0 starts at p2. The calcula call below
        // sets the real positions.
        p0.setX( ((vElementGeom)p2).getX() - dy);
        p0.setY( ((vElementGeom)p2).getY() + dx);
        p0.setH(1);
        
        p    = new vactivePoint(p0.getX() + dxA,p0.getY() + dyB,1,-1);
	    setTipo(14);
	    setMainTipo(2002); // X e Y no son independientes
	    this.index = index;
        setString(":"+((vElementGeom)p1).getIndex() +

      ":"+((vElementGeom)p2).getIndex() + ":"+((vElementGeom)p3).getIndex()); // Dinamico
	    
	    this.setColor(Color.red);
        calcula();

}

 public int getIndex()
 { return index; }
 
 void paint(Graphics g) {
     g.setColor(getColor());
     calcula();
     vElementDibujable.pintaPunto(g, getX(),getY(),1);
     if (getH()!=0) // No es Horizonte
     {
         vElementDibujable.pintaPunto(g, getX(),getY(),1);
         if (isVerTextoAll())
         g.drawString(  getNombre(),(int)getX()+5,(int)getY() +5);
     }
     else System.out.println("Punto de interseccion impropio " + getX() + " " +getY() );
     vElementDibujable.pintaLinea2P(g,p0,p);
     vElementDibujable.pintaLinea2P(g,p2,p0);
     vElementDibujable.pintaLinea2P(g,p3,p);
}
 
	/**
	 * True when the click lies within about one unit of segment p1-p, after truncating distances
	 * to int. For example, with p1=(0,0) and p=(10,0), (5,0) gives 5+5 < 11.
	 */
	public boolean isOnP(double nx, double ny) 	{
		vactivePoint pa = new vactivePoint(nx,ny,1,-1);
		int d1=(int)vElementGeom.distancia(pa, p1);
		int d2=(int)vElementGeom.distancia(pa, p);
		int d=(int)vElementGeom.distancia(p1, p);
		if (d1+d2 < d+1) return true;
		return false;
	}

// Traslada el segmento p2-p3 en perpendicular hasta p0-p
int calcula()
{
    ((vElementGeom)p1).getH();
    ((vElementGeom)p2).getH();
    ((vElementGeom)p3).getH();
    double dx=((vElementGeom)p3).getX() - ((vElementGeom)p2).getX();
    double dy=((vElementGeom)p3).getY() - ((vElementGeom)p2).getY();
    p0.setX( ((vElementGeom)p2).getX() - dy);
    p0.setY( ((vElementGeom)p2).getY() + dx);
    p0.setH(1);
    p.setX(p0.getX() + dx);
    p.setY(p0.getY() + dy);
    p.setH(1);
    return 1;
  }
	/**
	 * Always 1, and ignores its arguments.
	 */
	int calculaPropios(Object np1, Object np2, Object np3,Object np4)
	{
		return 1;
	}
		
}
