/*
 * Static drawing helpers for point markers and lines, shared by every element through inheritance.
 * A point with h 0 is treated as a direction vector rather than a position. pintaLinea2P decides
 * from h which form to draw, and pintaLineaPDireccion turns a direction into a short arrow-like
 * segment. The marker size used by square points is one static value shared by all elements.
 */
import java.awt.Graphics;

public class vElementDibujable {
	
	/**
	 * Pixel length of the segment drawn for a direction; the direction's x and y are scaled by it.
	 */
	public static double longFlecha = 50;

	/**
	 * Side of the square marker used for pintaPunto tipo 0, shared by every element.
	 */
	public static int ladoCuadrado = 2;
	
	public static void setLadoCuadrado(int valor){
		ladoCuadrado = valor;
	}
	
	public static void incrementaLadoCuadrado(){
		ladoCuadrado ++;
	}
	
	public static void decrementaLadoCuadrado(){
		ladoCuadrado --;
		// Clamps at 1: decrementing from 1 gives 0, which is reset to 1, so the side never drops
		// below 1.
		if (ladoCuadrado <= 0)
			ladoCuadrado = 1;
	}

	public static void pintaPunto(Graphics g, double xp, double yp, int tipo){
		// Coordinates are truncated to int. Any tipo outside 0 to 3 draws a 1-pixel square.
		switch (tipo){
			case (0) : pintaPCuadrado(g,(int)xp,(int)yp, ladoCuadrado);
				break;
			case (1) : pintaPRombo(g,(int)xp,(int)yp,2);
				break;
			case (2) : pintaPTriangulo(g,(int)xp,(int)yp,1);
				break;
			case (3) : pintaPAspa(g,(int)xp,(int)yp,1);
				break;
			default :	pintaPCuadrado(g,(int)xp,(int)yp, 1);
				break;
		}
	}

	public static void pintaPCuadrado(Graphics g, int xp, int yp, int lado){
		// Integer division centres the square; a side of 3 gives an offset of 1.
		g.drawRect(xp-lado/2,yp-lado/2,lado,lado);
	}
	
	public static void pintaPRombo(Graphics g, int xp, int yp, int lado){
		g.drawLine(xp-lado,yp,xp,yp-lado);
		g.drawLine(xp+lado,yp,xp,yp-lado);
		g.drawLine(xp-lado,yp,xp,yp+lado);
		g.drawLine(xp,yp+lado,xp+lado,yp);
	}
	
	public static void pintaPAspa(Graphics g, int xp, int yp, int lado){
		g.drawLine(xp-lado,yp-lado,xp+lado,yp+lado);
		g.drawLine(xp+lado,yp-lado,xp-lado,yp+lado);
	}

	public static void pintaPTriangulo(Graphics g, int xp, int yp, int lado){
		g.drawLine(xp,yp-lado, xp+lado, yp+lado);
		g.drawLine(xp+lado,yp+lado, xp-lado, yp+lado);
		g.drawLine(xp-lado,yp+lado, xp, yp-lado);
	}
	
	public static void pintaLineaPDireccion(Graphics g, Object p1, Object p2) {
		int x,y;
		
		x = (int)((vElementGeom)p1).getX();
		y = (int)((vElementGeom)p1).getY();
		// Direction (1, 0) drawn from (10, 10) ends at (60, 10), where a cross of half-width 2 is
		// drawn.
		int coseno = (int)(((vElementGeom)p2).getX() * longFlecha);
		int seno = (int)(((vElementGeom)p2).getY() * longFlecha);
		g.drawLine(x,y, x+coseno, y+seno);
		pintaPAspa(g, x+coseno,y+seno,2);
	}
	
	public static void pintaLinea2P(Graphics g, Object p1, Object p2) {
		// When both inputs are directions, nothing is drawn.
		if ( ((vElementGeom)p1).getH() == 0 ) {
			//La p1 es direccion
			if ( ((vElementGeom)p2).getH() !=0 )
				pintaLineaPDireccion(g,p2,p1);
		}else if ( ((vElementGeom)p2).getH() == 0 ) {
			//Solo la p2 es direccion
			pintaLineaPDireccion(g,p1,p2);
		}else {
			//Ambas finitas
			g.drawLine((int)((vElementGeom)p1).getX(), (int)((vElementGeom)p1).getY(),
					   (int)((vElementGeom)p2).getX(), (int)((vElementGeom)p2).getY());
		}

	}

}
