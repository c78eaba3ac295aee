/*
 * Lays out an AWT panel with a geometry board in the centre and, when the textual menu is enabled,
 * a tool panel in the south that holds the geometry buttons above the colour palette. Nearly every
 * public method forwards to the board, the geometry tool bar or the colour bar, so this panel is
 * the single object through which those children and the owning virtclien reach each other.
 * Messages and sounds go up to the parent only when one was given; the no-argument constructor
 * leaves it null, so they are dropped. The three children must exist before jbInit runs, because
 * jbInit adds them to the layout.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class VPizarra extends Panel 
{
    private VTableroGeo  tableroGeo; // Pizarra Geometrica
    private Panel        panHerram;  // Panel que alberga Botones del GeoBoard
    private VHerramGeo   soporteHerramientas; // Panel que alberga Botones del GeoBoard

    
    private VHerramColor soporteColores;
    
    public void recalculaDimension() { tableroGeo.recalculaDimension(); }

    public void procesaMessageBDInitBuff()
    { 
       tableroGeo.procesaMessageBDInitBuff();
    }
    
    public void procesaMessageBD(String mensaje) { 
       tableroGeo.procesaMessageBD(mensaje);
    }
    
    public void procesaMessageBDPaintBuff() { 
       tableroGeo.procesaMessageBDPaintBuff(); 
    }
        
    public Vector verBD() { return tableroGeo.verBD(); }

    public void procesaFichero() { tableroGeo.procesaFichero(); }
    public Frame  fprint;
    /**
     * Builds a throwaway frame with a label and a button, shows it, asks the board to print into
     * it, then disposes it and clears fprint, so each call starts with a fresh frame.
     */
    public void Imprimir() {
        if (fprint == null) fprint = new Frame("Impresion de imagenes");
        fprint.add(new Label("No disponible"));
        fprint.add(new Button("Cerrar"));
        fprint.setSize(100,100);
        fprint.show();
        fprint.toFront(); 
        tableroGeo.print(fprint);
        fprint.dispose();
        fprint = null;
    }
   
    private virtclien parent = null;
    
    void sendMessage(String mensaje)
    {
        // The no-argument constructor leaves parent null, and outgoing messages are then silently
        // discarded.
        if (parent != null)
        {
                parent.sendMessage(mensaje);
        }
    }

    void procesaMessageRaton(String mensaje)  { 
        tableroGeo.procesaMessageRaton(mensaje); 
    }
    
    void procesaMessageAddGeom(String mensaje) { tableroGeo.procesaMessageAddGeom(mensaje); }
    
    // Protocolo con VHerramGeo
    public void hiliteButtom(int nb)  { soporteHerramientas.hiliteButtom(nb); }
    public void setLabelTexto(boolean nl) { soporteHerramientas.setLabelTexto(nl); }
    public void unHiliteButtom(int nb){ soporteHerramientas.unHiliteButtom(nb); }
  
    // Protocolo con VHerramColor
    public void cambiarInterfaceColorActivo(int nColActivo)
    { soporteColores.cambiarColorActivo(nColActivo); }

    public VPizarra() {  
        parent=null;
        tableroGeo = new VTableroGeo(this); // Emplaza en el centro
        soporteHerramientas = new VHerramGeo(this); // Emplaza en Superiro
        soporteColores = new VHerramColor(this); //  Panel de Colores
        // Any exception from jbInit is printed and swallowed, so the constructor still returns a
        // panel, possibly without its layout.
        try { jbInit(); } catch (Exception e) { e.printStackTrace(); }
    }
    public boolean menuTextualActived=false;
    public VPizarra(virtclien parent,boolean menuTextualActived) {
        this.parent=parent;
        // This must be set before jbInit, which reads it to decide whether the tool panel is
        // attached at construction.
        this.menuTextualActived=  menuTextualActived;
        tableroGeo = new VTableroGeo(this); // Emplaza en el centro
        soporteHerramientas = new VHerramGeo(this); // Emplaza en Superiro
        soporteColores = new VHerramColor(this); //  Panel de Colores
        try { jbInit(); } catch (Exception e) { e.printStackTrace(); }
    }
    public void playSonido(int numero)
    {
        if (parent!=null)
                parent.playSonido(numero);
    }
    public void jbInit(){
        
        // Compone el modulo grafico
        panHerram = new Panel();
        panHerram.setLayout(new BorderLayout());

        panHerram.add("North", soporteHerramientas );
        panHerram.add("Center", soporteColores );
        this.setLayout(new BorderLayout());
  
        this.add("Center", tableroGeo);
        // When the menu is off, panHerram is built but not attached; addMenuAndShow attaches it
        // later.
        if (menuTextualActived)
            this.add("South", panHerram );
        
    }
    public void addMenuAndShow()
    {
        this.add("South", panHerram );
        panHerram.setVisible(true);
        menuTextualActived=true;
    }
    /**
     * The first call with the menu off attaches and shows the tool panel, and later calls toggle
     * its visibility; validate re-lays out the panel so the change appears.
     */
    public void switchPanHerram()
    {
        if (!menuTextualActived)
            addMenuAndShow();
        else
            panHerram.setVisible(!panHerram.isVisible());
        validate();
        
    }
}
