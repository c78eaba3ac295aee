import java.awt.Color;
import java.awt.Graphics;

class vPerp3PEnd extends vElementGeom  // perpendicular 3 puntos acotado
{
  Object p1,p2,p3;
  vactivePoint p;
  vInter2r I;
  private int index;

  public Object getP1()
  {
    return p1;
  }

  public Object getP2()
  {
    return p;
  }
  
  double getR() {
    return vElementGeom.distancia(p1, p);
  }
  double getX1() {
    return((vElementGeom) p1).getX();
  }
  double getY1() {
    return((vElementGeom) p1).getY();
  }
  double getX2() {
    return(p).getX();
  }
  double getY2() {
    return p.getY();
  }

  public vPerp3PEnd(Object Ob1,Object Ob2,Object Ob3,int index)
  {
    p1=Ob1;
    p2=Ob2;
    p3=Ob3;
    double a,b;
    // (a, b) is p2 to p3 turned a quarter turn, (dx, dy) becoming (-dy, dx): with p2 (0,0) and p3
    // (3,4) it is (-4,3), whose dot product with (3,4) is 0.
    a=-(((vElementGeom)p3).getY()-((vElementGeom)p2).getY());
    b=((vElementGeom)p3).getX()-((vElementGeom)p2).getX();
    p=new vactivePoint(((vElementGeom)p1).getX()+a,((vElementGeom)p1).getY()+b,1,-1);
    setTipo(vPerp3PEnd);
    setMainTipo(vLine);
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
        calcula();
           vElementDibujable.pintaPunto(g,getX(),getY(),1);

        if(getH()!=0) {
        vElementDibujable.pintaPunto(g,getX(),getY(),1);
        if(vElementGeom.isVerTextoAll())
          g.drawString(getNombre(),(int)getX()+5,(int)getY()+5);
        } else {
 System.out.println("Punto de interseccion impropio "+getX()+" "+getY());
        }
        vElementDibujable.pintaLinea2P(g,p1,p);
      }

  public boolean isOnP(double nx,double ny){
    vactivePoint pa=new vactivePoint(nx,ny,1,-1);
    int d1=(int)vElementGeom.distancia(pa,p1);
    int d2=(int)vElementGeom.distancia(pa,p);
    int d=(int)vElementGeom.distancia(p1,p);
    //error de 1 pixel por redondeo;
    if(d1+d2<d+1) {
      return true;
    }
    return false;
  }

  int calcula(){
    int a=((vElementGeom)p1).getH();
  int b=((vElementGeom)p2).getH();
        int c=((vElementGeom)p3).getH();
  double incX,incY;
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
        double angulo;
        angulo=anguloAB(p2,p3);
        I.setX(Math.cos(angulo));
        I.setY(Math.sin(angulo));
          I.setH(0);

        return 0;
       }
    }else{

    incX=-(((vElementGeom)p3).getY()-((vElementGeom)p2).getY());
    incY=(((vElementGeom)p3).getX()-((vElementGeom)p2).getX());
    // With p1 proper but p2 and p3 both improper, the quarter-turned difference of their
    // coordinates becomes I's improper value and I.calcula is not called.
    if(b==0)
      if(c==0){
        I.setX(incX);
        I.setY(incY);
        I.setH(0);
        return 0;
      }else{
        // An improper p2 is read as a direction: turned to (-y, x) and scaled by 100 it gives a
        // finite offset, so direction (1,0) puts p at p1 plus (0,100) before I.calcula runs; the
        // next branch does the same with p3.
        p.setX(((vElementGeom)p1).getX()-100*((vElementGeom)p2).getY());
        p.setY(((vElementGeom)p1).getY()+100*((vElementGeom)p2).getX());
        p.setH(1);
        return I.calcula();
      }
    else
      if(c==0){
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
    int calculaPropios(Object np1,Object np2,Object np3,Object np4){
        return 1;
    }
}
