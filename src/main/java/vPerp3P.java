import java.awt.Color;
import java.awt.Graphics;

class vPerp3P extends vElementGeom  // perpendicular 3 puntos
{
  Object p1,p2,p3;
  vactivePoint p;
  /**
   * Holds the result in every case: calcula either recomputes it or overwrites its coordinates
   * directly.
   */
  vInter2r I;
  private int index;

  double getR(){
    return 0.0;
  }
  public vPerp3P(Object Ob1,Object Ob2,Object Ob3,int index)
  {
    p1=Ob1;
    p2=Ob2;
    p3=Ob3;
    double a,b;
    // Turning p2 to p3 by 90 degrees gives the perpendicular direction. p2 (0,0), p3 (4,0), p1
    // (2,3) give p (2,7) and foot (2,0).
    a=-(((vElementGeom)p3).getY()-((vElementGeom)p2).getY());
    b=((vElementGeom)p3).getX()-((vElementGeom)p2).getX();
    p=new vactivePoint(((vElementGeom)p1).getX()+a,((vElementGeom)p1).getY()+b,1,-1);
    setTipo(vPerp3P);
    setMainTipo(vPoint);
    this.index=index;
    setString(":"+((vElementGeom)p1).getIndex()+":"+((vElementGeom)p2).getIndex()+":"+((vElementGeom)p3).getIndex());
    I=new vInter2r(p,p1,p2,p3,-1);
    setColor(Color.red);
    calcula();
  }
  public int getIndex()
  {
    return index;
  }
  double getX(){
    return I.getX();
  }
  double getY(){
    return I.getY();
  }
  int getH(){
    return I.getH();
  }

  void paint(Graphics g) {

          g.setColor(getColor());
        // Recomputed on each paint so the point follows moved inputs.
        calcula();
           vElementDibujable.pintaPunto(g,getX(),getY(),1);

        if(getH()!=0) {
        vElementDibujable.pintaPunto(g,getX(),getY(),1);
        if(vElementGeom.isVerTextoAll())
          g.drawString(getNombre(),(int)getX()+5,(int)getY()+5);
        } else {
 System.out.println("Punto de interseccion impropio "+getX()+" "+getY());
        }
      }

  public boolean isOnP(double nx,double ny){
   return vElementGeom.isSonIguales(getX(),getY(),nx,ny);
  }

  int calcula(){
    int a=((vElementGeom)p1).getH();
  int b=((vElementGeom)p2).getH();
        int c=((vElementGeom)p3).getH();
  double incX,incY;
     // An improper p1 always gives an improper result, taken from p1, from p2, or from the p2 to
     // p3 angle.
     if(a==0){
      if(b==0)
        if(c==0){
          I.setX(((vElementGeom)p1).getX());
          I.setY(((vElementGeom)p1).getY());
          I.setH(0);
          return 0;
        }else{
          I.setX(((vElementGeom)p2).getX());
          I.setY(((vElementGeom)p2).getY());
          I.setH(0);
          return 0;
        }
       else
       if(c==0){
         I.setX(((vElementGeom)p2).getX());
         I.setY(((vElementGeom)p2).getY());
          I.setH(0);
         return 0;
       }else{
        // The result is the unit vector (cos, sin) at the p2 to p3 angle.
        double angulo;
        angulo=anguloAB(p2,p3);
        I.setX(Math.cos(angulo));
        I.setY(Math.sin(angulo));
          I.setH(0);

        return 0;
       }
    }else{

    // This is the same turned vector the constructor uses.
    incX=-(((vElementGeom)p3).getY()-((vElementGeom)p2).getY());
    incY=(((vElementGeom)p3).getX()-((vElementGeom)p2).getX());
    if(b==0)
      if(c==0){
        // p1 proper with both line points improper: the result is the improper point in the turned
        // direction.
        I.setX(incX);
        I.setY(incY);
        I.setH(0);
        return 0;
      }else{
        // An improper p2 acts as a direction; turned 90 degrees and scaled by 100, it places p.
        p.setX(((vElementGeom)p1).getX()-100*((vElementGeom)p2).getY());
        p.setY(((vElementGeom)p1).getY()+100*((vElementGeom)p2).getX());
        p.setH(1);
        return I.calcula();
      }
    else
      if(c==0){
        // An improper p3 is handled like an improper p2. With p1 at (2,3) and p3 as direction
        // (1,0), p becomes (2,103).
        p.setX(((vElementGeom)p1).getX()-100*((vElementGeom)p3).getY());
        p.setY(((vElementGeom)p1).getY()+100*((vElementGeom)p3).getX());
        p.setH(1);
        return I.calcula();
      }else{
        p.setX(((vElementGeom)p1).getX()+incX);
        p.setY(((vElementGeom)p1).getY()+incY);
        p.setH(1);
        return I.calcula();
      }
    }
  }
    /**
     * Ignores its arguments and always returns 1.
     */
    int calculaPropios(Object np1,Object np2,Object np3,Object np4){
        return 1;
    }

}
