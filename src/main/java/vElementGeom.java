/*
 * Base class for geometric elements. It holds the display state (text visibility, highlight,
 * colour, line style, name and an index string), the integer type codes, and geometry helpers used
 * by subclasses. The h value marks an element as a direction (h 0) or a finite point. The helpers
 * distancia and anguloAB branch on h. Subclasses such as the intersection and centre points
 * override getX, getY, getH, getR, getIndex and paint.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.Vector;

class vElementGeom extends vElementDibujable {

	/**
	 * Tolerance in pixels for isSonIguales. Both axes are compared strictly, so (10,10) matches
	 * (15.9,4.1) but not (16,10).
	 */
	static final double erriguales = 6;

	public Vector getElements(){
				return getElements();
	}

	public static boolean isSonIguales(double x, double y, double nx, double ny){
		if ( ( (x-erriguales < nx) && (x+erriguales>nx) )
		&& ( (y-erriguales < ny) && (y+erriguales>ny) ) )
			return(true);
		else
			return(false);
	}

/* ver texto */
	private static boolean verTextoAll = true;
	/**
	 * Global label switch; the paint methods shown here consult only this flag, not the per-object
	 * verTexto.
	 */
	public static boolean isVerTextoAll() {
			return verTextoAll;
	}

	public static void setVerTextoAll(boolean vt) {
			verTextoAll = vt;
	}

	public static void switchVerTextoAll(){
				verTextoAll = !verTextoAll;
	}

	private boolean verTexto = true;
	public boolean isVerTexto() {
			return verTexto;
	}

	public void setVerTexto(boolean vt) {
			verTexto = vt;
	}

	public void switchVerTexto(){
				verTexto = !verTexto;
	}

/*	on P */
	public boolean isOnP(double x, double y){
		return(isOnP(x,y));
	}

  /**
   * Compares squared distances. It returns 1 when the point is within sqrt(5) of the centre. It
   * returns 2 when the squared distance lies within 5*rc of rc squared: for rc = 10 that is a
   * squared distance between 50 and 150, i.e. a distance between about 7.07 and 12.25. Otherwise
   * it returns 0. The centre test runs first, so on tiny circles it wins.
   */
  public static int IsPonCirc(double X, double Y, double xc, double yc, double rc){
    double x;
    double intervalo=5;

    x=(X-xc)*(X-xc)+(Y-yc)*(Y-yc);

    if(x<intervalo)return 1;            //El punto esta en el centro

    intervalo*=rc;                          //Estudio dela circunferencia
    rc*=rc;

    if( (x+intervalo>rc) && (x-intervalo<rc))return 2;

		return 0;

  }

/* seccion de los colores */
	private boolean hilite = false;
	public boolean isHilite() {
			return hilite;
	}
	public void setHilite(boolean nh) {
			hilite = nh;
	}
	/**
	 * Shared by all elements; getColor returns it in place of the own colour while hilite is set.
	 */
	private static Color colorHilite = (new Color(225,125,125));
	public static Color getColorHilite() {
			return colorHilite;
	}

	public static void setColorHilite(Color nc) {
			colorHilite = nc;
	}

	private String colorID = "1";

	public void setColorID(String str) {
		colorID = str;
	}

	public String getColorID() {
		return colorID;
	}

/* seccion de los tipos */
	private int tipoLinea = 0;
	/**
	 * tipo holds a subtype code below (such as vI2r), mainTipo a family code (such as vPoint); the
	 * constructors shown set both.
	 */
	int tipo;
	int mainTipo;
	private Color color;

	public int getTipoLinea() {
			return tipoLinea;
	}

	public void setTipoLinea(int val) {
			tipoLinea = val;
	}

	public int getTipo() {
			return tipo;
	}

	public void setTipo(int ti) {
			tipo = ti;
	}

	public int getMainTipo() {
			return mainTipo;
	}

	public void setMainTipo(int ti) {
			mainTipo = ti;
	}

	public Color getColor() {
			if (isHilite())
				return(colorHilite);
			else
				return color;
	}

	public void setColor(Color cl) {
			color = cl;
	}

/* Seccion de los nombres */

	private String nombre = "";

	public String getNombre() {
			return (nombre);
	}

	public void setNombre(String str) {
		nombre = str;
	}

	/**
	 * The subclasses shown store their inputs' indexes here, joined by colons.
	 */
	private String string = "";

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}

 public final static int ordenCambiarNombreAObjeto = 1001; //ordena cambiar el nombre del objeto a uno nuevo
 public final static int ordenCambiarColorAObjeto = 1002; //ordena cambiar el color del objeto a uno nuevo

 public final static int vPoint = 2000;      //Tipos de vFiguras
 public final static int vCircle = 2001;
 public final static int vLine = 2002;

 public final static int vaux = 2003;        //Tipo de vTipo para los elementos para transeuntes
 public final static int vTransf = 2004;     //Tipo de vfiguras para transformaciones del items
 public final static int vInverso = 2005;    //Tipo de vfiguras para los elementos con caracter inverso

 public final static int vactivePoint = 0;   //Tipo de vPoint
 public final static int vMidPoint = 1;
 public final static int vBaricenter = 2;
 /**
  * Inside a class named vCuadricenter, this field still wins when the name is used as a value,
  * which is how setTipo(vCuadricenter) compiles.
  */
 public final static int vCuadricenter = 3;
 public final static int vLine2Point = 4;
 public final static int vCircleCR = 5;      //Tipo de vCircle con centro y radio
 public final static int vCircleDiam = 6;
 public final static int vCircle3P = 7;
 public final static int vI2r = 8;
 public final static int vPerp3P = 9;
 public final static int vI2c = 10;
 public final static int vIcr = 11;
 public final static int vPerp3PEnd = 12;
 public final static int vParalela3P = 13;
 public final static int vParalelaCota = 14;

 public final static int vauxPoint = 99;      //Tipo de vaux para los puntos
 public final static int vRectaTanPC = 100;

 public final static int vTransformacion = 500;
 public final static int vInversion = 501;
 public final static int vHomotecia = 502;
 public final static int vHomologia = 503;
 public final static int vAfinidad = 504;
 public final static int vSimetria = 505;
 public final static int vRotacion = 506;

/* Seccion de los literales a necilitar */
	public static final double PI=3.141592;

	/**
	 * Scratch result of anguloAB, kept in the object, so each call overwrites it.
	 */
	private double ang;

	/**
	 * Maps a type code to a fixed count, e.g. 8 for vCuadricenter and vI2r. Unknown codes print a
	 * message and give 0.
	 */
	public static int getNParameter(int tipo){

		int tp;
		switch (tipo){
				//Segmentos rectas y ejes
				case vPerp3P : case vParalela3P : case vPerp3PEnd : case vParalelaCota :
					tp = 6;
					break;
				case vLine2Point :
					tp = 4;
					break;
				//Puntos
				case vBaricenter :
					tp = 6;
					break;
				case vCuadricenter :
					tp = 8;
					break;
				case vMidPoint :
					tp = 4;
					break;
				//Circunferencias
				case vCircleCR : case vCircleDiam :
					tp = 4;
					break;
				case vCircle3P : case vIcr :
					tp = 6;
					break;
				case vInversion :
					tp = 6;
					break;
				//Elementos Virtuales
				case vInverso :
					tp = 1;
					break;
				//Intersecciones
				case vI2r :
					tp = 8;
					break;
				case vI2c :
					tp = 4;
					break;
				case vRectaTanPC :
					tp = 4;
					break;
				default :
					tp = 0;
					System.out.println("Invalid type getNParameter");
		}
		return tp;
	}


/* seccion de funciones virtuales */
	Object getP1(){
		return (getP1());
	}
	Object getP2(){
		return (getP2());
	}

	double getX(){
		return (getX());
	}

	double getY(){
		return (getY());
	}

	int getH(){
		return (getH());
	}
	
	double getR(){
		return (getR());
	}
	
	int getIndex(){
		return (getIndex());
	}

	static public double distancia(Object Ob1, Object Ob2){

		double dist;

		// Non-element arguments give 0. When either argument is a direction (h 0), the result is
		// -1. Otherwise it is the Euclidean distance, e.g. (0,0) to (3,4) gives 5.
		if (!(Ob1 instanceof vElementGeom && Ob2 instanceof vElementGeom))
				return(0);
		if ( ((vElementGeom)Ob1).getH() == 0 || ((vElementGeom)Ob2).getH() == 0 )
				dist = -1.0;
		else	dist = Math.sqrt(  Math.pow(((vElementGeom)Ob1).getX()-((vElementGeom)Ob2).getX(),2)+
												Math.pow(((vElementGeom)Ob1).getY()-((vElementGeom)Ob2).getY(),2) );

		return dist;

	}

	/**
	 * err is the near-zero tolerance for anguloAB; the x and y fields hold its last inputs.
	 */
	double err = 0.1, x1, y1, x2, y2;

	public double anguloAB(Object Ob1, Object Ob2){

		if (!(Ob1 instanceof vElementGeom && Ob2 instanceof vElementGeom))
				return(0);

		x1 = ((vElementGeom)Ob1).getX();
		y1 = ((vElementGeom)Ob1).getY();
		x2 = ((vElementGeom)Ob2).getX();
		y2 = ((vElementGeom)Ob2).getY();

		// A direction's own angle comes from atan(y/x), in (-PI/2, PI/2). When |x| <= 0.1 the
		// angle is PI/2. Two directions give the sentinel -1e3.
		if ( ((vElementGeom)Ob1).getH() == 0 ) {
			if ( ((vElementGeom)Ob2).getH() == 0 )
				return -1e3;
			else if ( x1 > err || x1 < -err )
				ang = Math.atan(y1/x1);
			else
				ang = PI/2;
			return(ang);
		}
		else if ( ((vElementGeom)Ob2).getH() == 0 ) {
			if ( x2 > err || x2 < -err )
				ang = Math.atan(y2/x2);
			else
				ang = PI/2;
			return(ang);
		}

		// For two finite points, the slope angle is shifted into [0, 2PI). For example, (0,0) to
		// (1,-1) gives -PI/4 + 2PI = 7PI/4, and (1,0) to (0,1) gives -PI/4 + PI = 3PI/4. Points
		// closer than 0.1 on both axes give 0.
		if ( x2-x1 > err || x2-x1 < -err ) {
				ang = Math.atan( (y2-y1)/(x2-x1) );
			if (x1<x2) {
				if (y1>y2)
					ang += 2*PI;
			} else {
				ang += PI;
			}
		}
		else if ( y2-y1 > err || y2-y1 < -err ) {
				ang = PI/2;
			if (y1>y2)
				ang += PI;
		}
		else {
			return(0);
		}

		return(ang);

	}

	static Stroke discontinua, continua;

	void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		continua = g2.getStroke();
		discontinua = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {4, 4}, 0);
		// Line style 0 selects a dashed stroke (4 on, 4 off); any other value keeps the stroke the
		// Graphics had on entry.
		g2.setStroke(this.getTipoLinea() == 0 ? discontinua : continua);
		this.paint(g);
	}

}
