/*
 * An AWT panel that keeps a list of geometric constructions, draws it through an off-screen image,
 * and builds new constructions from text commands and mouse messages. Its own mouse handlers only
 * forward coordinate strings to the parent VPizarra; procesaMessageRaton and procesaMessageAddGeom
 * are the methods that parse such strings and change the board. A tool command arms a wait state
 * through procesaSeleccion. Each mouse-down then picks one object into paramBD and adds a weight
 * to actNParameter, and the mouse-up that brings that weight up to nParameter calls
 * generaElemento, which appends the result to geoBD. verBD writes geoBD out as colon-separated
 * records whose parameters are geoBD positions, and pintaFichero clears the board and replays such
 * records in order, so each record may only refer to elements rebuilt before it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class VTableroGeo extends Panel {
    Object lastOB;
    /**
     * Negative type codes for the two edit actions. procesaSeleccion gives any negative code a
     * required weight of 1, and generaElemento applies them to the first picked object without
     * adding an element.
     */
    public static final int CAMBIAR_TEXTO=-1;
    public static final int CAMBIAR_COLOR=-2;
    
    /**
     * Fixed 200 by 200 size reported to layout managers, separate from the 100 by 100 size the
     * constructors set.
     */
    public Dimension getPreferredSize() {
        return new Dimension(200, 200);
    }
    /**
     * When true, vaciarParamBD leaves waitingParameter set after a construction, so the armed tool
     * stays active for the next one. C_RepeatCommand sets it, and C_MoveCommand and
     * C_SelectCommand clear it.
     */
    private boolean ContinuarLastCommand = false;

    public boolean isContinuarLastCommand() {
        return ContinuarLastCommand;
    }

    public void setContinuarLastCommand(boolean newstate) {
        ContinuarLastCommand = newstate;
    }

    public void switchContinuarLastCommand() {
        ContinuarLastCommand = !ContinuarLastCommand;
    }
    /**
     * True while a drag is moving plast. It is set on RATON_MOVING only when no tool is armed, and
     * the next mouse-up clears it and then keeps plast instead of replacing it.
     */
    private boolean draging = false;

    public boolean isDraging() {
        return draging;
    }

    public void setDraging(boolean dr) {
        draging = dr;
    }
    /**
     * Set while a tool is armed; in that state mouse-downs pick objects into paramBD instead of
     * grabbing active points.
     */
    private boolean waitingParameter = false;

    public boolean isWaitingParameter() {
        return waitingParameter;
    }

    public void setWaitingParameter(boolean st) {
        waitingParameter = st;
    }
    /**
     * Type code of the armed tool, passed to generaElemento once enough weight is picked; the
     * negative values are CAMBIAR_TEXTO and CAMBIAR_COLOR.
     */
    private int typeWaitingParameter = 0;

    public int getTypeWaitingParameter() {
        return typeWaitingParameter;
    }

    public void setTypeWaitingParameter(int st) {
        typeWaitingParameter = st;
    }
    Toolkit toolkit;
    private Rectangle r;
    /**
     * Off-screen image that paint draws into before copying it to the screen; it is only recreated
     * after recalculaDimension sets it to null.
     */
    Image dobleBuffer;
    Graphics miCG;
    /**
     * maxx and maxy hold the buffer size set by initBuffer. lastx and lasty hold the last mouse
     * position read by procesaMessageRaton, which is where AddActivePoint places a new point.
     */
    int maxx, maxy;
    int lastx, lasty;

    /**
     * Must run before print, which asks this toolkit for a print job; both constructors call it.
     */
    void setup() {
        toolkit = getToolkit();
    }

   /**
    * Renders the board onto one printed page by reusing paint, so the page gets the same
    * off-screen image, with the current pan offsets, that the screen shows.
    */
   public void print(Frame fr){
        PrintJob trabajo = toolkit.getPrintJob(fr, "Aula Virtual", null);
        // null when the dialog is cancelled or there is no printer.
        if (trabajo == null)
            return;
        // paint draws the board onto the page; disposing the page's Graphics ends the page.
        Graphics pagina = trabajo.getGraphics();
        paint(pagina);
        pagina.dispose();
        trabajo.end();
    }

    /**
     * Pan offsets. paint applies them through Graphics.translate, and the mouse handlers subtract
     * them before sending positions, so element coordinates stay fixed while the view moves.
     * panOffset is the step of one pan command: C_Up calls panY(-4), which lowers yv by 4 and
     * shifts the whole drawing 4 pixels up.
     */
    int xv = 0, yv = 0;
    int panOffset = 4;
    private Color ColorBackground;

    /**
     * Returns the view to zero pan; the elements themselves are not moved.
     */
    public void resetView() {
        yv = xv = 0;
        repaint();
    }

    /**
     * These only change the offset; the pan commands repaint afterwards.
     */
    void panX(int x) {
        xv += x;
    }

    void panY(int y) {
        yv += y;
    }
    //Manejador de Eventos
    VPizarra parent;
    /**
     * One of RATON_UP, RATON_DOWN or RATON_MOVING, taken from the header of the last mouse
     * message. An unrecognised header leaves the previous state in place.
     */
    int ratonState;
    public final static int RATON_UP = 0;
    public final static int RATON_DOWN = 1;
    public final static int RATON_MOVING = 2;
    /**
     * Objects picked for the armed tool, in click order. generaElemento reads them by position, so
     * click order decides which argument each object becomes.
     */
    private Vector paramBD;
    /**
     * Weight the picks must reach before a mouse-up builds the element. It is 1 for the negative
     * edit codes; for every other type it is whatever vElementGeom.getNParameter returns.
     */
    private int nParameter;
    /**
     * Every element on the board in creation order. An element's position here is the index that
     * records carry and that replays use to find it again, so removing or reordering entries
     * changes what saved parameter indexes point to.
     */
    private Vector geoBD;
    /**
     * The board that the last ClearPizarra replaced; UnClearPizarra swaps it back in.
     */
    private Vector geoBDBack;

    int getRatonState() {
        return ratonState;
    }

    /**
     * Single point where elements join the board. It assigns no index, colour or label of its own.
     */
    void geoBDaddElement(Object ob) {
        geoBD.addElement(ob);
    }
    /**
     * Serialises geoBD in order. Each element yields a command record, a colour record and, when
     * it has a non-blank name, a name record. These are sent to the parent between the header .z1:
     * and the trailer .z3:, with each body line prefixed by .z2:. count is the element's position,
     * so it matches the index a replay uses. The returned vector holds the same records without
     * the prefixes, with a trailing colon on colour and name records and a space before the name.
     */
    public Vector verBD() {

        int count = -1;
        String cabecera = ".z1:", cuerpo = ".z2:", fin = ".z3:";
        String stringComando = "";
        vElementGeom OB;
        Vector vectorCom=new Vector();


        if (parent != null) {
            parent.sendMessage(cabecera);
        }
        String textoNombre = "";
        for (Enumeration e = geoBD.elements(); e.hasMoreElements();) {
            count++;
            OB = (vElementGeom) e.nextElement();

            int tipo = OB.getTipo();

            // Active points store their coordinates directly as the type code followed by :x:y.
            // Every other element appends its own parameter text, from getString, right after the
            // type code.
            if (tipo == vElementGeom.vactivePoint) {
                stringComando = tipo + ":" + OB.getX() + ":" + OB.getY();
            }//end if tipo==0
            else {
                stringComando = tipo + OB.getString();
            }
            textoNombre = OB.getNombre();
            if (parent != null) {
                parent.sendMessage(cuerpo + stringComando);
                // The colour record carries the element's position so a replay can recolour the
                // element it has just rebuilt. It is written for every element, named or not.
                parent.sendMessage(cuerpo + vElementGeom.ordenCambiarColorAObjeto + ":" + count + ":" + OB.getColorID());
                // Names made only of blanks count as no name and produce no record.
                if (textoNombre != null && textoNombre.trim().length() > 0) {
                    parent.sendMessage(cuerpo + vElementGeom.ordenCambiarNombreAObjeto + ":" + count + ":" + OB.getNombre());
                }

            }//fin if parent!=null
            vectorCom.addElement(stringComando);
            vectorCom.addElement(vElementGeom.ordenCambiarColorAObjeto + ":" + count + ":" +OB.getColorID()+":");
            if (textoNombre != null && textoNombre.trim().length() > 0){ 
                vectorCom.addElement(vElementGeom.ordenCambiarNombreAObjeto + ":" + count + ":"+" "+ OB.getNombre()+":");
                
            }
          }//end for count
        if (parent != null) {
            parent.sendMessage(fin);
        }//fin if parent!=null
        return vectorCom;
    }

Vector buffAux=new Vector();

    /**
     * Starts a new batch of incoming records. The three procesaMessageBD methods must be called in
     * the order init, then add once per record, then paint.
     */
    public void procesaMessageBDInitBuff() {
        buffAux=new Vector();
    }

    public void procesaMessageBD(String mensaje) {
       buffAux.addElement(mensaje);
    }
        /**
         * Replays the whole batch, replacing the current board.
         */
        public void procesaMessageBDPaintBuff() {
       pintaFichero(buffAux);
    }


    /**
     * Calls verBD only for the messages it sends to the parent; the returned records are dropped.
     */
    public void procesaFichero() {
       verBD();
    }
    /**
     * Rebuilds a board from records like those verBD returns. It first calls ClearPizarra, so the
     * old board becomes the backup and the label counters restart. Records are then handled in
     * order: colour and name records edit the element at the given position, active-point records
     * add a point at the given x and y, and any other type is replayed through the same wait state
     * a user would go through, with numeric tokens taken as geoBD positions of its parameters.
     * Malformed colour or name records are skipped without a message.
     */
    public void pintaFichero(Vector buff) {
        int  tipo;
        Object OB;
        ClearPizarra();
        for (Enumeration e = buff.elements(); e.hasMoreElements();) {
           OB = e.nextElement();
           StringTokenizer strOk = new StringTokenizer((String)OB, ":");
           // The type is parsed as a double and truncated, so both 3 and 3.0 read as type 3.
           tipo = new Double(strOk.nextToken()).intValue();
           if (tipo == vElementGeom.ordenCambiarColorAObjeto) {
                try {
                    String nob = strOk.nextToken();
                    Object OBelem = geoBD.elementAt(Integer.parseInt(nob));
                    String valor = strOk.nextToken();
                    ((vElementGeom) OBelem).setColorID(valor);
                    // This also becomes the current colour, so elements replayed after this record
                    // start in it until their own colour record arrives.
                    nColActivo=Integer.parseInt(valor);
                    ((vElementGeom) OBelem).setColor(VHerramColor.getColorN(nColActivo));
                } catch (Exception ex) {
                }
            }
           else if (tipo == vElementGeom.ordenCambiarNombreAObjeto) {
                try {
                    String nob = strOk.nextToken();
                    Object OBelem = geoBD.elementAt(Integer.parseInt(nob));
                    String valor = strOk.nextToken();
                    ((vElementGeom) OBelem).setNombre(valor);
                 } catch (Exception ex) {
                }
            }
           else if (tipo == vElementGeom.vactivePoint) {
                // The new point's index is the current board size, which equals its position once
                // it is added. plast is pointed at it as well.
                plast = new vactivePoint(
                        lastx = new Double(strOk.nextToken()).intValue(), 
                        lasty = new Double(strOk.nextToken()).intValue(), 1, geoBD.size());
                AddActivePoint(plast);
            }
            else {
                actNParameter=0;

                // Arms the wait state for the record's type exactly as a tool command would, which
                // resets the picked weight.
                procesaSeleccion(tipo);
                String st="?";
                // Each remaining token should be a board position. Tokens that are not integers,
                // or that name a position not yet on the board, are skipped.
                while(strOk.hasMoreTokens()) {
                    try {
                        st=strOk.nextToken();
                        int index=Integer.parseInt(st);

                        paramBD.addElement(geoBD.elementAt(index));

                    } catch (Exception ex) {
                    }
                }
                // The picked weight is not checked here. The element is built from whatever
                // parameters were collected, and vaciarParamBD then clears them and disarms the
                // tool unless ContinuarLastCommand is set.
                generaElemento(getTypeWaitingParameter());
                vaciarParamBD();

            }
        }
        // A single repaint after the whole replay.
        repaint();


    }
    /**
     * Per-type counters that number automatic labels, such as M1 and M2 for midpoints. Each one is
     * raised only when labels are on and an element of its type is actually built. initCount
     * resets all of them.
     */
    int pIcrcount = 0, pI2rcount = 0, pI2ccount = 0;
    int pcount = 0, pmcount = 0, pbcount = 0, pcuacount = 0, pl2count = 0, pcdcount = 0, pccrcount = 0;
    int pc3pcount = 0, pp3pcount = 0;
    int rTanPCcount = 0;
    int rPerpLinByPCount = 0;
    int rParalelaCount = 0;
    int inversionCount = 0;

    /// VARIABLES DE EJEMPLO
    private vactivePoint plast;
    vactivePoint p1, p2, p3, p4;
    vMidPoint mp1, mp2, mp3, mp4, mp5, mp6;
    vLine2P lin2p1, lin2p2, lin2p3;
    vCircle3P c1, c2;
    vPerp3P h1, h2, h3;
    vBaricenter Ba;

    /**
     * Called by ClearPizarra so that labels on a new board start again at 1.
     */
    void initCount() {
        pI2rcount = 0;
        pIcrcount = 0;
        pI2ccount = 0;
        pcount = 0;
        pmcount = 0;
        pbcount = 0;
        pcuacount = 0;
        pl2count = 0;
        pcdcount = 0;
        pccrcount = 0;
        pc3pcount = 0;
        pp3pcount = 0;
        rTanPCcount = 0;
        rPerpLinByPCount = 0;
        rParalelaCount = 0;
        inversionCount = 0;
    }

     /**
      * Swaps the current board with the backup instead of copying it, so a second call swaps them
      * back.
      */
     public void UnClearPizarra() {
        Vector tmp=geoBD;
        geoBD=geoBDBack;
        geoBDBack=tmp;
        repaint();
    }

       /**
        * Only one level is kept: the old board becomes the backup, replacing any earlier backup.
        */
       public void ClearPizarra() {
        geoBDBack=geoBD;
        geoBD = new Vector();
        initCount();
        repaint();
    }

    public void ClearLastElement() {
        geoBD.removeElement(geoBD.lastElement());
        repaint();
    }

    /**
     * Replaces the board with a sample triangle A, B, C and constructions on it. The running count
     * gives each element its position as its index, which is what records and replays rely on.
     */
    private void ejemplo() {
        int count = 0;
        if (geoBD.size() > 0) {
            geoBD.removeAllElements();
        }
        geoBDaddElement(p1 = new vactivePoint(100.0, 50.0, 1,"A", count++));
        geoBDaddElement(p2 = new vactivePoint(200.0, 150.0, 1,"B", count++));
        geoBDaddElement(p3 = new vactivePoint(100.0, 150.0, 1,"C", count++));
        geoBDaddElement(Ba = new vBaricenter(p1, p2, p3, count++));
        
        geoBDaddElement(mp1 = new vMidPoint(p1, p2, count++));
        geoBDaddElement(mp2 = new vMidPoint(p2, p3, count++));
        geoBDaddElement(mp3 = new vMidPoint(p3, p1, count++));

        geoBDaddElement(c1 = new vCircle3P(p1, p2, p3, count++));
        geoBDaddElement(c2 = new vCircle3P(mp1, mp2, mp3, count++));

        geoBDaddElement(lin2p1 = new vLine2P(p1, p2, count++));
        geoBDaddElement(lin2p2 = new vLine2P(p2, p3, count++));
        geoBDaddElement(lin2p3 = new vLine2P(p3, p1, count++));

        geoBDaddElement(h1 = new vPerp3P(p1, p2, p3, count++));
        geoBDaddElement(h2 = new vPerp3P(p2, p3, p1, count++));
        geoBDaddElement(h3 = new vPerp3P(p3, p1, p2, count++));

        lastOB = h3;

    }

    /**
     * Builds the second sample: quadrilateral A, B, C, D with its four sides and two diagonals,
     * the six midpoints of those segments, and coloured segments joining the midpoints. Each index
     * is geoBD.size() taken before the add, which equals the new element's position.
     */
    private void ejemplo1() {
        int count = 0;
        if (geoBD.size() > 0) {
            geoBD.removeAllElements();
        }
        geoBDaddElement(p1 = new vactivePoint(100.0, 50.0, 1,"A", geoBD.size()));
        geoBDaddElement(p2 = new vactivePoint(20.0, 100.0, 1,"B", geoBD.size()));
        geoBDaddElement(p3 = new vactivePoint(20.0, 150.0, 1,"C", geoBD.size()));
        geoBDaddElement(p4 = new vactivePoint(100.0, 150.0, 1,"D", geoBD.size()));

        geoBDaddElement(new vLine2P(p1, p2, geoBD.size()));
        geoBDaddElement(new vLine2P(p2, p3, geoBD.size()));
        geoBDaddElement(new vLine2P(p3, p4, geoBD.size()));
        geoBDaddElement(new vLine2P(p4, p1, geoBD.size()));
        geoBDaddElement(new vLine2P(p1, p3, geoBD.size()));
        geoBDaddElement(new vLine2P(p4, p2, geoBD.size()));

        geoBDaddElement(mp1 = new vMidPoint(p1, p2, geoBD.size()));
        geoBDaddElement(mp2 = new vMidPoint(p2, p3, geoBD.size()));
        geoBDaddElement(mp3 = new vMidPoint(p3, p4, geoBD.size()));
        geoBDaddElement(mp4 = new vMidPoint(p4, p1, geoBD.size()));
        geoBDaddElement(mp5 = new vMidPoint(p1, p3, geoBD.size()));
        geoBDaddElement(mp6 = new vMidPoint(p4, p2, geoBD.size()));

        geoBDaddElement(new vLine2P(mp5, mp6, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.red);

        geoBDaddElement(new vLine2P(mp1, mp2, geoBD.size()));
        geoBDaddElement(new vLine2P(mp2, mp3, geoBD.size()));
        geoBDaddElement(new vLine2P(mp3, mp4, geoBD.size()));
        geoBDaddElement(new vLine2P(mp4, mp1, geoBD.size()));
        geoBDaddElement(new vLine2P(mp1, mp3, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.gray);
        geoBDaddElement(new vLine2P(mp2, mp4, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.gray);

        geoBDaddElement(new vLine2P(mp2, mp5, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.orange);
        geoBDaddElement(new vLine2P(mp2, mp6, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.orange);
        geoBDaddElement(new vLine2P(mp4, mp5, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.orange);
        geoBDaddElement(new vLine2P(mp4, mp6, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.orange);

        geoBDaddElement(new vLine2P(mp1, mp5, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.blue);
        geoBDaddElement(new vLine2P(mp1, mp6, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.blue);
        geoBDaddElement(new vLine2P(mp3, mp5, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.blue);
        geoBDaddElement(new vLine2P(mp3, mp6, geoBD.size()));
        ((vElementGeom) geoBD.lastElement()).setColor(Color.blue);

        lastOB = geoBD.lastElement();

    }

    /**
     * Starts with the triangle sample on the board (verEjemplo(1) selects ejemplo) and a white
     * background. With no parent, messages, highlights and sounds are skipped.
     */
    public VTableroGeo() {
        parent = null;
        setup();
        setSize(new Dimension(100, 100));
        geoBD = new Vector();
        geoBDBack = new Vector();
        paramBD = new Vector();
        // A detached point that is not in geoBD, so a drag before any active point has been hit
        // changes nothing on the board.
        plast = new vactivePoint(10.0, 10.0, 1, 0);
        verEjemplo(1);

        ColorBackground = new Color(255, 255, 255);
    }
    /**
     * Same setup as the no-argument constructor, but with the parent that receives messages.
     */
    public VTableroGeo(VPizarra parent) {
        this.parent = parent;
        setup();
        setSize(new Dimension(100, 100));
        geoBD = new Vector();
        geoBDBack = new Vector();
        paramBD = new Vector();
        plast = new vactivePoint(10.0, 10.0, 1, 0);
        verEjemplo(1);

        ColorBackground = new Color(255, 255, 255);
    }
    void switchVerTextoAll(){
        vElementGeom geom = (vElementGeom) geoBD.lastElement();
        // The display toggle is a static switch on vElementGeom, so one call affects every element
        // at once.
        vElementGeom.switchVerTextoAll();
        repaint();
    }

    /**
     * Anade un punto activo en la ultima posicion del raton
     */
    void AddActivePoint() {
        // The new point's index is the board size, which is its position after the add. With
        // labels on, points are named P1, P2 and so on.
        geoBDaddElement(new vactivePoint(lastx, lasty, 1, geoBD.size()));
        if(isLabelTexto()){
            pcount++;
            ((vElementGeom)geoBD.lastElement()).setNombre("P"+pcount);
        }
        repaint();
    }
    /**
     * Used by replays: it sets no label and does not repaint.
     */
    void AddActivePoint(vactivePoint p) {
        geoBDaddElement(p);
    }

    /**
     * Weight picked so far for the armed tool: 1 per pick for the edit codes, otherwise 2 per
     * point, auxiliary point or circle and 4 per line. Example: two points (2+2) and one line (4)
     * both reach 4, which is how a midpoint can be given either way.
     */
    int actNParameter = 0;

    /**
     * Overridden so AWT's default clearing of the component before paint is skipped. The whole
     * area is refilled from the buffer, which avoids flicker.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Forces a new off-screen image at the current size, for example after a resize, because
     * initBuffer reuses any existing image.
     */
    public void recalculaDimension() {
        dobleBuffer=null;
        initBuffer();
    }

    /**
     * Reads the panel size on every call but creates the image only when none exists. A zero or
     * negative size, as before layout, falls back to 200 by 200.
     */
    public void initBuffer() {
        r = getBounds();
        maxy = r.height;
        maxx = r.width;
        if (maxx <= 0 || maxy <= 0) {
            maxy = 200;
            maxx = 200;
        }
        if (dobleBuffer == null) {
            dobleBuffer = createImage(maxx, maxy);
        }
    }

    /**
     * Draws into the off-screen image in this order: translate by the pan offsets, refill the
     * visible area with the background, draw a 10-pixel red cross at the last mouse position,
     * paint each element in board order so later ones cover earlier ones, and frame the view. The
     * image is then copied to g.
     */
    public void paint(Graphics g) {
        vElementGeom OB;
        if(g==null){
            System.out.println("Error: No se encuentran graficos en VTableroGeo");
            return;
        }
        initBuffer();
        miCG = dobleBuffer.getGraphics();
        miCG.translate(xv, yv);
        miCG.setColor(ColorBackground);
        // Because of the translate, the point -xv, -yv is the screen's top-left corner, so this
        // fills exactly the visible area. Example: with xv = 8 the fill starts at x = -8, which
        // lands on screen x = 0.
        miCG.fillRect(-xv, -yv, maxx, maxy);
        miCG.setColor(Color.red);
        miCG.drawLine(xraton, yraton - 5, xraton, yraton + 5);
        miCG.drawLine(xraton - 5, yraton, xraton + 5, yraton);

        for (Enumeration e = geoBD.elements(); e.hasMoreElements();) {
            OB = (vElementGeom) e.nextElement();
            OB.paint(miCG);
        }
        pintaMarco(miCG);
        g.drawImage(dobleBuffer, 0, 0, this);
        miCG.dispose();

    }

    /**
     * Draws a one-pixel border around the visible area. It uses the same corner shift as the
     * background fill, so the frame stays on the panel edges while panning.
     */
    void pintaMarco(Graphics g) {
        g.setColor(Color.black);
        g.drawLine(-xv, -yv, maxx - xv - 1, -yv);
        g.drawLine(-xv, -yv, -xv, maxy - yv - 1);
        g.drawLine(-xv + maxx - 1, -yv, maxx - xv - 1, maxy - yv - 1);
        g.drawLine(-xv, maxy - yv - 1, maxx - xv, maxy - yv - 1);

    }

    /**
     * Sends .md with board coordinates (screen position minus pan) and a button code; nothing on
     * the board changes here. A meta-flagged press, which is how the AWT 1.0 event model marks the
     * right button, gives code 1, and any other press gives 2.
     */
    public boolean mouseDown(Event evt, int mx, int my) {
        int ratonBoton=1;
        if( evt.metaDown())ratonBoton=1;else ratonBoton=2;
        if (parent != null) {
            // Example: with xv = 8, a click at x = 20 sends 12, and paint draws that position back
            // at 20.
            parent.sendMessage(".md:"+(mx - xv) + ":" + (my - yv)+":"+ratonBoton);
        }//fin if parent!=null
        return true;
    }

    /**
     * Mouse-up and drag send .mu and .mm with board coordinates only. Returning true marks the
     * event as handled.
     */
    public boolean mouseUp(Event evt, int mx, int my) {
        if (parent != null) {
            parent.sendMessage(".mu:"+(mx - xv) + ":" + (my - yv));
        }//fin if parent!=null
        return true;
    }

    public boolean mouseDrag(Event evt, int mx, int my) {
       if (parent != null) {
            parent.sendMessage(".mm:"+(mx - xv) + ":" + (my - yv));
        }//fin if parent!=null
        return true;
    }
    // Fin
    //  Manejador de Eventos
    int xraton = 0, yraton = 0;

    /**
     * Both highlight methods forward to the parent and do nothing when there is none.
     */
    public void hiliteButtom(int nb) {
        if (parent != null) {
            parent.hiliteButtom(nb);
        }//fin if parent!=null

    }

    public void unHiliteButtom(int nb) {
        if (parent != null) {
            parent.unHiliteButtom(nb);
        }//fin if parent!=null

    }

    /**
     * Arms the wait state for a type and resets the picked weight, but leaves paramBD as it is.
     * Negative codes need weight 1. Other types take their weight from vElementGeom.getNParameter,
     * which is called between a highlight and an un-highlight of the matching tool button.
     */
    public void procesaSeleccion(int tipo) {
        setWaitingParameter(true);
        setTypeWaitingParameter(tipo);
        actNParameter = 0;
       if(tipo<0){
            nParameter=1;         
        }//fin if tipo<0
        else{
            hiliteButtom(tipo);
            nParameter = vElementGeom.getNParameter(tipo);
            unHiliteButtom(tipo);
        }//fin else
    }

    /**
     * Handles one command string. The first colon-separated token is matched case-insensitively
     * against the VMessages command names, and the first match acts and returns. Tool commands
     * only arm the wait state, while clear, restore, delete, pan, point-size, colour and label
     * commands act at once. A command missing a required argument, such as a colour command with
     * no value, is reported through the NoSuchElementException handler.
     */
    void procesaMessageAddGeom(String comando) {
        StringTokenizer strok = new StringTokenizer(comando, ":");
        try {
            String cabecera = strok.nextToken();
            if (cabecera == null) {
                return;
            }
            // Adds a point at lastx, lasty, the position from the last mouse message, after asking
            // the parent for a sound.
            if (cabecera.equalsIgnoreCase(VMessages.C_AddActivePoint)) {
                if (parent != null) {
                    parent.playSonido(2);
                }
                AddActivePoint();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddP3PPoint)) {
                procesaSeleccion(vElementGeom.vPerp3P);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddP3PPEnd)) {
                procesaSeleccion(vElementGeom.vPerp3PEnd);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddParalelaCota)) {
                procesaSeleccion(vElementGeom.vParalelaCota);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddParalela3P)) {
                procesaSeleccion(vElementGeom.vParalela3P);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddI2r)) {
                procesaSeleccion(vElementGeom.vI2r);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddI2c)) {
                procesaSeleccion(vElementGeom.vI2c);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddIcr)) {
                procesaSeleccion(vElementGeom.vIcr);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddMidPoint)) {
                procesaSeleccion(vElementGeom.vMidPoint);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddBarPoint)) {
                procesaSeleccion(vElementGeom.vBaricenter);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddCuaPoint)) {
                procesaSeleccion(vElementGeom.vCuadricenter);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddLine2Point)) {
                procesaSeleccion(vElementGeom.vLine2Point);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddCircleDiam)) {
                procesaSeleccion(vElementGeom.vCircleDiam);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddCircleCR)) {
                procesaSeleccion(vElementGeom.vCircleCR);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddCircle3P)) {
                procesaSeleccion(vElementGeom.vCircle3P);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddRectaTanPC)) {
                procesaSeleccion(vElementGeom.vRectaTanPC);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_AddTransfInvers)) {
                procesaSeleccion(vElementGeom.vInversion);
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_ClearPizarra)) {
                ClearPizarra();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_UnClearPizarra)) {
                UnClearPizarra();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_ClearLastElement)) {
                ClearLastElement();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_SwitchVerTextoAll)) {
                switchVerTextoAll();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_CAMBIAR_COLOR)) {
                // The argument is a colour number, or ? to paint the background.
                cambiarColorActivo(strok.nextToken());
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_IncrPunto)) {
                // Point size is changed through static methods on vElementDibujable, then the
                // board is redrawn.
                vElementDibujable.incrementaLadoCuadrado();
                repaint();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_DecrPunto)) {
                vElementDibujable.decrementaLadoCuadrado();
                repaint();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_Up)) {
                panY(-panOffset);
                repaint();
                return;

            } else if (cabecera.equalsIgnoreCase(VMessages.C_Down)) {
                panY(panOffset);
                repaint();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_Left)) {
                panX(-panOffset);
                repaint();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_Right)) {
                panX(panOffset);
                repaint();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_Reset)) {
                resetView();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_LabelTexto)) {
                // Only the exact lowercase text true turns labels on; any other value turns them
                // off.
                setLabelTexto(strok.nextToken().equals("true"));
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_ChangeTexto)) {
                // Arms a one-pick rename: the next clicked object gets this name, and a missing
                // name becomes a single space.
                procesaSeleccion(CAMBIAR_TEXTO);
                if (strok.hasMoreTokens()) {
                    cambiarNombreElemento(strok.nextToken());
                } else {
                    cambiarNombreElemento(" ");
                }
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_RepeatCommand)) {
                // The three mode commands set ContinuarLastCommand and drop any half-made pick.
                // Only C_RepeatCommand keeps the tool armed, because vaciarParamBD then leaves
                // waitingParameter on. C_MoveCommand and C_SelectCommand disarm it at once.
                setContinuarLastCommand(true);
                seleccionarObjeto=false;
                vaciarParamBD();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_MoveCommand)) {
                setContinuarLastCommand(false);
                seleccionarObjeto=false;
                vaciarParamBD();
                return;
            } else if (cabecera.equalsIgnoreCase(VMessages.C_SelectCommand)) {
                setContinuarLastCommand(false);
                seleccionarObjeto=true;
                vaciarParamBD();
                return;
            } else {
                System.out.println("No programado " + cabecera);
            }
        } catch (NoSuchElementException e) {
            System.out.println("Error faltan parametros AddGeom");
        }
    }
    private boolean seleccionarObjeto = false;
    private boolean labelTexto;

    public boolean isLabelTexto() {
        return labelTexto;
    }

    /**
     * Affects only elements built from now on; names that already exist are unchanged.
     */
    public void setLabelTexto(boolean nl) {
        labelTexto = nl;
        if (parent != null) {
            parent.setLabelTexto(nl);
        }//fin if parent!=null
    }
    /**
     * Colour number used for new elements and for CAMBIAR_COLOR. It is converted through
     * VHerramColor.getColorN and also stored as text in each element's colour ID.
     */
    private int nColActivo=1;
    /**
     * Name applied by the next CAMBIAR_TEXTO pick.
     */
    String nombreActivo;

    
    /**
     * A ? repaints the background in the current colour and arms nothing. Any other value becomes
     * the current colour (1 if it does not parse) and arms a one-pick recolour, so the next
     * clicked object takes that colour. The parent is told the new colour whether or not the value
     * parsed.
     */
    public void cambiarColorActivo(String col) {
        if(col.equals("?")){
            ColorBackground=VHerramColor.getColorN(nColActivo);
            repaint();
        }
        else{
            try {
               int ncol=Integer.parseInt(col);
               nColActivo=ncol;
            } catch (Exception e) {
                nColActivo=1;
                System.out.println("Error: cambiarColor: parseInt: ("+col+") evt:"+ e);
            }
            setWaitingParameter(true);
            setTypeWaitingParameter(CAMBIAR_COLOR);
             nParameter=1;
            actNParameter=0;
            if (parent != null) {
                parent.cambiarInterfaceColorActivo(nColActivo);
            }//fin if parent!=null

        }
    }
    /**
     * Acts on one mouse message such as .md:120:80 or .mm:121:82, whose coordinates are already in
     * board space; a trailing button code is not read. The header sets ratonState, and the state
     * then decides what happens. A down either picks an object for the armed tool or grabs an
     * active point, a move drags plast when no tool is armed, and an up builds the element once
     * enough weight has been picked. Bad numbers or missing tokens are reported, and the rest of
     * the message is ignored.
     */
    void procesaMessageRaton(String comando) {
        StringTokenizer strok = new StringTokenizer(comando, ":");
        try {
            String cabecera = strok.nextToken();
            if (cabecera == null) {
                return;
            }
            if (cabecera.equalsIgnoreCase(".md")) {
                ratonState = VTableroGeo.RATON_DOWN;
            }
            if (cabecera.equalsIgnoreCase(".mu")) {
                ratonState = VTableroGeo.RATON_UP;
            }
            if (cabecera.equalsIgnoreCase(".mm")) {
                ratonState = VTableroGeo.RATON_MOVING;
            }
            // lastx and lasty follow every message, so AddActivePoint always uses the latest
            // position.
            xraton = Integer.parseInt(strok.nextToken());
            yraton = Integer.parseInt(strok.nextToken());
            lastx = xraton;
            lasty = yraton;
            //con el estado del raton sabemos que hacer
            if (getRatonState() == VTableroGeo.RATON_DOWN) {
                if (isWaitingParameter()) {
                    //algun parametro nos espera para definir un objeto
                    vElementGeom OB;
                    // Points (main types vPoint and vaux) are searched before circles and lines, so
                    // a click on a point that lies on a line always picks the point. Each click
                    // takes at most one object because every match returns at once.
                    for (Enumeration e = geoBD.elements(); e.hasMoreElements();) {
                        OB = (vElementGeom) e.nextElement();
                        int mainTipo = OB.getMainTipo();
                        if (mainTipo == vElementGeom.vPoint || mainTipo == vElementGeom.vaux) {
                            if (OB.isOnP(xraton, yraton)) {
                                OB.setHilite(true);
                                paramBD.addElement(OB);
                                switch (getTypeWaitingParameter()) {
                                    case CAMBIAR_COLOR:
                                    case CAMBIAR_TEXTO:actNParameter++;break;
                                    default:actNParameter+=2;
                                }
                                // Returning here skips the repaint at the end of the method.
                                return;
                            }
                        }
                    }

                    // Circles and lines are checked in a single pass in board order, so where both
                    // lie under the cursor the older one is picked.
                    for (Enumeration e = geoBD.elements(); e.hasMoreElements();) {
                        OB = (vElementGeom) e.nextElement();
                        int mainTipo = OB.getMainTipo();
                        if (mainTipo == vElementGeom.vCircle) {
                            if (OB.isOnP(xraton, yraton)) {
                                switch (getTypeWaitingParameter()) {
                                    case CAMBIAR_COLOR:
                                    case CAMBIAR_TEXTO:actNParameter++;break;default:actNParameter+=2;
                                }
                                OB.setHilite(true);
                                paramBD.addElement(OB);
                                return;
                            }
                        } else if (mainTipo == vElementGeom.vLine) {
                            // While a line through two points is being built (vLine2Point), lines
                            // cannot be picked at all, so only points count towards it.
                            if (getTypeWaitingParameter() == vElementGeom.vLine2Point) {
                                continue;
                            }
                            if (OB.isOnP(xraton, yraton)) {
                                switch (getTypeWaitingParameter()) {
                                    case CAMBIAR_COLOR:
                                    case CAMBIAR_TEXTO:actNParameter++;break;
                                    case vElementGeom.vI2r:
                                    case vElementGeom.vIcr:actNParameter+=4;break;
                                    // Two-circle intersection (vI2c) ignores lines: the click
                                    // returns without picking or counting anything.
                                    case vElementGeom.vI2c:
                                        return;
                                    default:actNParameter+=4;
                                }
                                OB.setHilite(true);
                                paramBD.addElement(OB);
                                return;
                            }

                        }
                    }
                //si no, {CASO BASE} actualizamos el ultimo punto del objeto
                } else {
                    //actualizamos el punto activo para su arrastre al pulsar
                    vElementGeom OB;
                    // With no tool armed, a press on an active point makes it the drag target and
                    // moves it to the cursor. No other element type can be grabbed this way.
                    for (Enumeration e = geoBD.elements(); e.hasMoreElements();) {
                        OB = (vElementGeom) e.nextElement();
                        int tipo = OB.getTipo();
                        if (tipo != vElementGeom.vactivePoint) {
                            continue;
                        }
                        if (OB.isOnP(xraton, yraton)) {
                            plast = (vactivePoint) OB;
                            plast.setX(xraton);
                            plast.setY(yraton);
                            return;
                        }
                    }
                    return;

                }
            } else if (getRatonState() == VTableroGeo.RATON_MOVING) {
                // A move only takes effect with no tool armed. Each move relocates plast and keeps
                // draging on, so the mouse-up does not replace plast.
                if (isWaitingParameter()) {
                    setDraging(false);
                } else {
                    setDraging(true);
                    plast.setX(xraton);
                    plast.setY(yraton);
                }
            } else if (getRatonState() == VTableroGeo.RATON_UP) {
                // Builds only once the picked weight reaches the tool's requirement. The picks are
                // un-highlighted before vaciarParamBD empties the list. Example: if a tool needs
                // weight 4, the release after two point clicks or after one line click builds it.
                if (isWaitingParameter() && actNParameter >= nParameter) {
                    generaElemento(getTypeWaitingParameter());
                    for (int i = 0; i < paramBD.size(); i++) {
                        ((vElementGeom) paramBD.elementAt(i)).setHilite(false);
                    }//fin for i
                    vaciarParamBD();
                }
                // A release that ends a drag keeps plast on the dragged point and skips the
                // repaint. Any other release replaces plast with a new point that is not stored in
                // geoBD, so a drag that then starts on empty space moves nothing on the board.
                if (isDraging()) {
                    setDraging(false);
                    return;
                } else {
                    plast = new vactivePoint(lastx, lasty, geoBD.size());
                }
            }
            repaint();
        } catch (NoSuchElementException e) {
            System.out.println("Error faltan parametros raton");
        } catch (NumberFormatException e) {
            System.out.println("Formato incorrecto ->" + comando + "<-");
        }

    }

    /**
     * Ends a pick: it empties paramBD, zeroes the weight, and disarms the tool unless
     * ContinuarLastCommand is set.
     */
    private void vaciarParamBD() {
        if(!isContinuarLastCommand())
            setWaitingParameter(false);
        paramBD.removeAllElements();
        actNParameter = 0;
    }
    /**
     * Null becomes a single space, the same value used when C_ChangeTexto arrives without a name.
     */
    public void cambiarNombreElemento(String nm){
        if (nm!=null){
            this.nombreActivo=nm;
        }
        else nombreActivo=" ";
    }

    /**
     * Builds the element for a type from paramBD, reading the picks by position. Within the
     * switch, each case appends at most one element, indexed by the board size, and chooses its
     * label text when labels are on. An early return leaves the board unchanged and skips
     * colouring, naming and the sound. generado is false for the edit codes and for unknown types.
     * creador marks the tangent case, whose auxiliary points are appended right after the tangent.
     */
    private void generaElemento(int elemtipo) {
        String texto = "";
        vElementGeom OB;
        boolean creador = false;
        boolean generado = true;
        switch (elemtipo) {
            // Recolour and rename act on the single picked object. They clear generado, so they
            // get no new colour, label or sound.
            case CAMBIAR_COLOR:{
                OB=(vElementGeom)paramBD.elementAt(0);
                OB.setColor(VHerramColor.getColorN(nColActivo));
                OB.setColorID(String.valueOf(nColActivo));
                generado = false;
                break;
            }
           case CAMBIAR_TEXTO:{
                OB=(vElementGeom)paramBD.elementAt(0);
                OB.setNombre(nombreActivo);
                generado = false;break;
            }
            // A picked line gives the midpoint of its two end points; otherwise exactly two picks
            // are needed.
            case vElementGeom.vMidPoint:
                if (((vElementGeom) paramBD.elementAt(
                        0)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vMidPoint(
                            ((vElementGeom) paramBD.elementAt(0)).getP1(),
                            ((vElementGeom) paramBD.elementAt(0)).getP2(),
                            geoBD.size()));
                } else {
                    if (paramBD.size() != 2) {
                        return;
                    }
                    geoBDaddElement(new vMidPoint(
                            paramBD.elementAt(0),
                            paramBD.elementAt(1),
                            geoBD.size()));
                }
                if(isLabelTexto()){
                    pmcount++;
                    texto=new String("M"+pmcount);
                }
                break;
            // Takes the first three picks in click order.
            case vElementGeom.vBaricenter:
                geoBDaddElement(new vBaricenter(paramBD.elementAt(0), paramBD.elementAt(1), paramBD.elementAt(2), geoBD.size()));
                if(isLabelTexto()){
                    pbcount++;
                    texto=new String("Ba"+pbcount);

                }
                break;
            // Takes the first four picks in click order.
            case vElementGeom.vCuadricenter:
                geoBDaddElement(new vCuadricenter(paramBD.elementAt(0), paramBD.elementAt(1), paramBD.elementAt(2), paramBD.elementAt(3), geoBD.size()));
                if(isLabelTexto()){
                    pcuacount++;
                    texto=new String("B4"+pcuacount);
                }
                break;
            // Lines cannot be picked while this tool is armed, and exactly two picks are required.
            case vElementGeom.vLine2Point:
                if (paramBD.size() != 2) {
                    return;
                }
                geoBDaddElement(new vLine2P(
                        paramBD.elementAt(0), paramBD.elementAt(1), geoBD.size()));
                if(isLabelTexto()){
                    pl2count++;
                    texto=new String("l"+pl2count);
                }
                break;
            // A picked line supplies its end points in P1, P2 order; otherwise exactly two picks
            // are used in click order.
            case vElementGeom.vCircleCR:
                if (((vElementGeom) paramBD.elementAt(
                        0)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vCircleCR(
                            ((vElementGeom) paramBD.elementAt(0)).getP1(),
                            ((vElementGeom) paramBD.elementAt(0)).getP2(),
                            geoBD.size()));
                } else {
                    if (paramBD.size() != 2) {
                        return;
                    }
                    geoBDaddElement(new vCircleCR(
                            paramBD.elementAt(0), paramBD.elementAt(1), geoBD.size()));
                }
                if(isLabelTexto()){
                    pccrcount++;
                   texto=new String("Oc"+pccrcount);
                }
                break;
            // Here two or more picks are accepted, and only the first two are used.
            case vElementGeom.vCircleDiam:
                if (((vElementGeom) paramBD.elementAt(
                        0)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vCircleDiam(
                            ((vElementGeom) paramBD.elementAt(0)).getP1(),
                            ((vElementGeom) paramBD.elementAt(0)).getP2(),
                            geoBD.size()));
                } else {
                    if (paramBD.size() < 2) {
                        return;
                    }
                    geoBDaddElement(new vCircleDiam(
                            paramBD.elementAt(0), paramBD.elementAt(1), geoBD.size()));
                }
                if(isLabelTexto()){
                    pcdcount++;
                    texto=new String("Od"+pcdcount);
                }
                break;
            // Three picks make the circle directly. Two picks must include a line, whose end
            // points become the first two points while the other pick becomes the third. Both
            // forms weigh 6 (2+2+2 or 4+2).
            case vElementGeom.vCircle3P:

                if (paramBD.size() == 3) {
                    geoBDaddElement(new vCircle3P(
                            paramBD.elementAt(0), paramBD.elementAt(1), paramBD.elementAt(2), geoBD.size()));
                } else if (paramBD.size() != 2) {
                    return;
                } else if (((vElementGeom) paramBD.elementAt(0)).getMainTipo() == vElementGeom.vLine) {

                    geoBDaddElement(new vCircle3P(((vElementGeom) paramBD.elementAt(0)).getP1(), ((vElementGeom) paramBD.elementAt(0)).getP2(),
                            paramBD.elementAt(1), geoBD.size()));
                } else if (((vElementGeom) paramBD.elementAt(1)).getMainTipo() == vElementGeom.vLine) {

                    geoBDaddElement(new vCircle3P(((vElementGeom) paramBD.elementAt(1)).getP1(), ((vElementGeom) paramBD.elementAt(1)).getP2(),
                            paramBD.elementAt(0), geoBD.size()));
                } else {
                    return;
                }
                if(isLabelTexto()){
                    pc3pcount++;
                   texto=new String("O"+pc3pcount);
                }
                break;
            // A line pick in either position supplies the last two arguments, from its end points,
            // and the other pick supplies the first. Otherwise the first three picks are used in
            // order.
            case vElementGeom.vPerp3P:
                System.out.println("P3P puntos ");
                if (((vElementGeom) paramBD.elementAt(
                        0)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vPerp3P(
                            paramBD.elementAt(1), ((vElementGeom) paramBD.elementAt(0)).getP1(), ((vElementGeom) paramBD.elementAt(0)).getP2(),
                            geoBD.size()));
                } else if (((vElementGeom) paramBD.elementAt(
                        1)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vPerp3P(
                            paramBD.elementAt(0), ((vElementGeom) paramBD.elementAt(1)).getP1(), ((vElementGeom) paramBD.elementAt(1)).getP2(),
                            geoBD.size()));
                } else {
                    System.out.println("generando p3p");
                    geoBDaddElement(new vPerp3P(paramBD.elementAt(
                            0), paramBD.elementAt(1), paramBD.elementAt(2),
                            geoBD.size()));
                    
                }

                if(isLabelTexto()){
                    pp3pcount++;
                    texto=new String("H"+pp3pcount);
                }
                break;
            // Same argument layout as the vPerp3P case.
            case vElementGeom.vPerp3PEnd:
                System.out.println("vP3PEND puntos ");
                if (((vElementGeom) paramBD.elementAt(
                        0)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vPerp3PEnd(
                            paramBD.elementAt(1), ((vElementGeom) paramBD.elementAt(0)).getP1(), ((vElementGeom) paramBD.elementAt(0)).getP2(),
                            geoBD.size()));
                } else if (((vElementGeom) paramBD.elementAt(
                        1)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vPerp3PEnd(
                            paramBD.elementAt(0), ((vElementGeom) paramBD.elementAt(1)).getP1(), ((vElementGeom) paramBD.elementAt(1)).getP2(),
                            geoBD.size()));
                } else {
                    System.out.println("generando p3pendEND");
                    geoBDaddElement(new vPerp3PEnd(paramBD.elementAt(
                            0), paramBD.elementAt(1), paramBD.elementAt(2),
                            geoBD.size()));
                }
                // This case uses its own counter with the "r" prefix. vParalela3P and vParalelaCota
                // share a different counter with the same prefix, so labels like "r1" can occur more
                // than once.
                if(isLabelTexto()){
                    rPerpLinByPCount++;
                    texto=new String("r"+rPerpLinByPCount);
                }
                break;
            // Same argument layout as the vPerp3P case, building a vParalela.
            case vElementGeom.vParalela3P:
                System.out.println("vParalela puntos ");
                if (((vElementGeom) paramBD.elementAt(
                        0)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vParalela(
                            paramBD.elementAt(1), ((vElementGeom) paramBD.elementAt(0)).getP1(), ((vElementGeom) paramBD.elementAt(0)).getP2(),
                            geoBD.size()));
                } else if (((vElementGeom) paramBD.elementAt(
                        1)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vParalela(
                            paramBD.elementAt(0), ((vElementGeom) paramBD.elementAt(1)).getP1(), ((vElementGeom) paramBD.elementAt(1)).getP2(),
                            geoBD.size()));
                } else {
                    System.out.println("generando vParalela");
                    geoBDaddElement(new vParalela(paramBD.elementAt(
                            0), paramBD.elementAt(1), paramBD.elementAt(2),
                            geoBD.size()));
                }
                if(isLabelTexto()){
                    rParalelaCount++;
                    texto=new String("r"+rParalelaCount);
                }
                break;
            // Same argument layout again, building a vCotaParalela; its label shares
            // rParalelaCount with vParalela3P.
            case vElementGeom.vParalelaCota:
                System.out.println("vParalelaCota puntos ");
                if (((vElementGeom) paramBD.elementAt(
                        0)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vCotaParalela(
                            paramBD.elementAt(1), ((vElementGeom) paramBD.elementAt(0)).getP1(), ((vElementGeom) paramBD.elementAt(0)).getP2(),
                            geoBD.size()));
                } else if (((vElementGeom) paramBD.elementAt(
                        1)).getMainTipo() == vElementGeom.vLine) {
                    geoBDaddElement(new vCotaParalela(
                            paramBD.elementAt(0), ((vElementGeom) paramBD.elementAt(1)).getP1(), ((vElementGeom) paramBD.elementAt(1)).getP2(),
                            geoBD.size()));
                } else {
                    System.out.println("generando vParalelaCota");
                    geoBDaddElement(new vCotaParalela(paramBD.elementAt(
                            0), paramBD.elementAt(1), paramBD.elementAt(2),
                            geoBD.size()));
                }
                if(isLabelTexto()){
                    rParalelaCount++;
                    texto=new String("r"+rParalelaCount);
                }
                break;
            // Only two circles make an intersection; lines were already refused at pick time.
            case vElementGeom.vI2c:
                int t1 = ((vElementGeom) paramBD.elementAt(0)).getMainTipo();
                int t2 = ((vElementGeom) paramBD.elementAt(1)).getMainTipo();
                if (t1
                        == vElementGeom.vCircle && t2
                        == vElementGeom.vCircle) {
                    geoBDaddElement(new vInter2c(
                            paramBD.elementAt(0), paramBD.elementAt(1),
                            geoBD.size()));
                    if(isLabelTexto()){
                        pI2ccount++;
                        texto=new String("Ic"+pI2ccount);
                    }
                } else {
                    return;
                }
                break;
            // With two picks, one must be a line and the other a circle: the line's end points
            // come first and the circle last, and the end points are passed in reverse order when
            // the line was picked first. With three picks, two points and a circle may come in any
            // order, and the circle is always passed last. Anything else builds nothing.
            case vElementGeom.vIcr:
                if (paramBD.size() == 2) {
                    if (((vElementGeom) paramBD.elementAt(
                            0)).getMainTipo() == vElementGeom.vLine) {
                        geoBDaddElement(new vIntercr(
                                ((vElementGeom) paramBD.elementAt(0)).getP2(), ((vElementGeom) paramBD.elementAt(0)).getP1(), paramBD.elementAt(1),
                                geoBD.size()));
                    } else if (((vElementGeom) paramBD.elementAt(
                            1)).getMainTipo() == vElementGeom.vLine) {
                        geoBDaddElement(new vIntercr(
                                ((vElementGeom) paramBD.elementAt(1)).getP1(), ((vElementGeom) paramBD.elementAt(1)).getP2(), paramBD.elementAt(0),
                                geoBD.size()));
                    } else {
                        return;
                    }
                } else if (paramBD.size() == 3) {
                    t1 = ((vElementGeom) paramBD.elementAt(0)).getMainTipo();
                    t2 = ((vElementGeom) paramBD.elementAt(1)).getMainTipo();
                    int t3 = ((vElementGeom) paramBD.elementAt(2)).getMainTipo();
                    if (t1
                            == vElementGeom.vCircle) {
                        geoBDaddElement(new vIntercr(
                                paramBD.elementAt(2), paramBD.elementAt(1), paramBD.elementAt(0),
                                geoBD.size()));
                    } else if (t2
                            == vElementGeom.vCircle) {
                        geoBDaddElement(new vIntercr(
                                paramBD.elementAt(0), paramBD.elementAt(2), paramBD.elementAt(1),
                                geoBD.size()));
                    } else if (t3
                            == vElementGeom.vCircle) {
                        geoBDaddElement(new vIntercr(
                                paramBD.elementAt(1), paramBD.elementAt(0), paramBD.elementAt(2),
                                geoBD.size()));
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                if(isLabelTexto()){
                    pIcrcount++;
                    texto=new String("Icr"+pIcrcount);
                }
                break;
            // Accepts four points, a line plus two points, or two lines. Each set weighs 8 and
            // becomes four points for vInter2r, with a line's end points taking two slots; a line
            // picked third gives its end points in reverse order.
            case vElementGeom.vI2r:
                if (paramBD.size() == 4) {
                    geoBDaddElement(new vInter2r(
                            paramBD.elementAt(0), paramBD.elementAt(1), paramBD.elementAt(2), paramBD.elementAt(3),
                            geoBD.size()));
                } else if (paramBD.size() == 3) {
                    if (((vElementGeom) paramBD.elementAt(
                            0)).getMainTipo() == vElementGeom.vLine) {
                        geoBDaddElement(new vInter2r(
                                ((vElementGeom) paramBD.elementAt(0)).getP1(), ((vElementGeom) paramBD.elementAt(0)).getP2(), paramBD.elementAt(1),
                                paramBD.elementAt(2), geoBD.size()));
                    } else if (((vElementGeom) paramBD.elementAt(
                            1)).getMainTipo() == vElementGeom.vLine) {
                        geoBDaddElement(new vInter2r(
                                ((vElementGeom) paramBD.elementAt(1)).getP1(), ((vElementGeom) paramBD.elementAt(1)).getP2(), paramBD.elementAt(0),
                                paramBD.elementAt(2), geoBD.size()));
                    } else if (((vElementGeom) paramBD.elementAt(
                            2)).getMainTipo() == vElementGeom.vLine) {
                        geoBDaddElement(new vInter2r(
                                ((vElementGeom) paramBD.elementAt(2)).getP2(), ((vElementGeom) paramBD.elementAt(2)).getP1(), paramBD.elementAt(0),
                                paramBD.elementAt(1), geoBD.size()));
                    } else {
                        return;
                    }

                } else if (paramBD.size() == 2) {
                    if (((vElementGeom) paramBD.elementAt(
                            0)).getMainTipo() == vElementGeom.vLine
                            && ((vElementGeom) paramBD.elementAt(
                            1)).getMainTipo() == vElementGeom.vLine) {
                        geoBDaddElement(new vInter2r(
                                ((vElementGeom) paramBD.elementAt(0)).getP1(), ((vElementGeom) paramBD.elementAt(0)).getP2(),
                                ((vElementGeom) paramBD.elementAt(1)).getP1(), ((vElementGeom) paramBD.elementAt(1)).getP2(),
                                geoBD.size()));
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                if(isLabelTexto()){
                    pI2rcount++;
                    texto=new String("Ir"+pI2rcount);
                }
                break;
            // This type builds nothing here; such points are only added after a tangent.
            case vElementGeom.vauxPoint:
                return;
            // The constructor receives the whole pick list and works out the roles itself.
            case vElementGeom.vRectaTanPC:
                if (paramBD.size() == 2) {
                    OB = new vRectaTanPC(paramBD, geoBD.size());
                    // A pair without a circle, or with a line, gives no tangent point.
                    if (((vRectaTanPC) OB).i2b == null) return;
                    geoBDaddElement(OB);
                } else {
                    return;
                }
                // los puntos auxiliares de la tangente se anaden tras generarla
                creador = true;
                if(isLabelTexto()){
                    rTanPCcount++;
                    texto=new String("t"+rTanPCcount);
                }

                break;
            // Needs a circle as the first pick.
            case vElementGeom.vInversion:
                if (((vElementGeom) paramBD.elementAt(
                        0)).getMainTipo() == vElementGeom.vCircle) {
                    geoBDaddElement(new vInversion());
                    // Its record names the circle, so a replay finds it again.
                    ((vElementGeom) geoBD.lastElement()).setString(":" + ((vElementGeom) paramBD.elementAt(0)).getIndex());
                } else {
                    return;
                }
                break;
            default:
                generado = false;
                System.out.println("no puedo generar elemento tipo 0");
        }//end switch


        // Every built element takes the current colour and, with labels on, its label; the sound
        // request follows.
        if (generado) {
            ((vElementGeom) geoBD.lastElement()).setColor(VHerramColor.getColorN(nColActivo));
            ((vElementGeom) geoBD.lastElement()).setColorID(String.valueOf(nColActivo));
            if(isLabelTexto()){
                ((vElementGeom)geoBD.lastElement()).setNombre(texto);
            }
            if (parent != null) {
                parent.playSonido(2);
            }//fin if parent!=null
        }
        // For a tangent, each object in its getElements list is wrapped in a vauxPoint and
        // appended, with the board size as its index.
        if (creador&& generado ) {
            for (Enumeration e = (((vElementGeom) geoBD.lastElement()).getElements()).elements(); e.hasMoreElements();) {
                Object OBaux = e.nextElement();
                vauxPoint hp1 = new vauxPoint(OBaux, geoBD.size());
                geoBDaddElement(hp1);
            }
        }
        return;
    }

    /**
     * 0 builds the quadrilateral sample; 1 and any other value build the triangle sample.
     */
    public void verEjemplo(int numejemplo) {
        switch (numejemplo) {
            case 0:
                ejemplo1();
                break;
            case 1:
                ejemplo();
                break;
            default:
                ejemplo();
        }

    }
}
