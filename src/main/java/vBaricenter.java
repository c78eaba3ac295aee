/*
 * Draws the centroid of three geometric elements as a small orange dot. Its position is recomputed
 * from the three on every call, so it follows them as they move.
 */
import java.awt.Color;
import java.awt.Graphics;

class vBaricenter extends vElementGeom
{
	Object p1,p2,p3;
	
	private int index;
	public int getIndex()
	{		return index;    }	
		
	public vBaricenter(Object Ob1,Object Ob2,Object Ob3, int index)
	{
		p1       = Ob1;
		p2       = Ob2;
		p3       = Ob3;
		setTipo(vBaricenter);
		setMainTipo(vPoint); // X e Y no son independientes
		// The serialized string records the three parents' indices, e.g. ":4:7:9".
		setString(":" + ((vElementGeom)p1).getIndex()+":" +((vElementGeom)p2).getIndex()+":" +((vElementGeom)p3).getIndex() );
		this.index=index;
		this.setColor(Color.orange);
	}
 /**
  * The coordinates are the plain means of the parents' coordinates; (0,0), (6,0) and (0,9) give
  * (2,3).
  */
 double getX() {	return (((vElementGeom)p1).getX() + ((vElementGeom)p2).getX() +((vElementGeom)p3).getX())/3 ;     }
 double getY() {	return  (((vElementGeom)p1).getY() + ((vElementGeom)p2).getY() +((vElementGeom)p3).getY())/3 ;    }
 double getR() {	return  0;   }  // Se representa como un puntito ...
 /**
  * The point counts as hidden (0) as soon as any one of the three parents has H 0.
  */
 int    getH() { if ((((vElementGeom)p1).getH()==0) || (((vElementGeom)p2).getH()==0) || (((vElementGeom)p3).getH()==0)) return 0; else return 1; }	
 void   paint(Graphics g) 
 {
     g.setColor(getColor());
  	 vElementDibujable.pintaPunto(g,getX(),getY(),2);
     if (isVerTextoAll())
        g.drawString(getNombre(),(int)getX()+5,(int)getY()+5);
 }
 public boolean isOnP(double nx, double ny)	
 {
 	return  isSonIguales(getX(),getY(),nx,ny);
 }
}
