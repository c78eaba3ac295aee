/*
 * A colour picker for a VPizarra: a grid holding a current-colour button and 13 palette buttons,
 * plus red, blue and green scrollbars. A press on any button sends ".scc:" and that button's
 * action command to the parent; the command is the index for a palette button and "?" for the
 * current-colour button. Scrollbar moves are routed by handleEvent into action, where they only
 * repaint the current-colour button from r, g and b. Other code can change the shown colour with
 * cambiarColorActivo.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.util.Enumeration;
import java.util.Vector;

public class VHerramColor extends Panel
{
  public Dimension getPreferredSize()
  {
    return new Dimension(50,50);
  }
  // SIMbolos globales
  int r,g,b;
  private VPizarra parent;

  void sendMessage(String message)
  {
    if (parent != null) parent.sendMessage(message);
  }

  public static final String txtBackForeground="?";
  /**
   * The position in this array is the index used in action commands and in ColActivo.
   */
  private static final Color Colores [] =
      {Color.white,Color.black,Color.blue, Color.cyan, Color.darkGray,
      Color.gray, Color.green, Color.lightGray,Color.magenta,Color.orange,
      Color.pink,Color.red,Color.yellow};
  private static final int nColores = Colores.length;
  public static final int getNColores()
  {
    return nColores;
  }
  /**
   * An index of 13 or more gets the fixed colour (200,100,50) instead of an exception; a negative
   * index still throws.
   */
  public static Color getColorN(int nc)
  {
    // 0-white, 1-black
    if (nc < getNColores()) return Colores[nc];
    else return new Color(200,100,50);
  }

  public static final String sLimpiarTexto ="Borrar";
  public static final Color colBackBot = new Color(150,150,255);
  public static final Color colForeBot = new Color(255,255,255);
  public static final Color colForeBotBa = new Color(0,0,255);
  // Componentes Graficos
  private Button  bColor[];
  private Button bColorActual;
  private Scrollbar sbRed,sbBlue,sbGreen;

  /**
   * Starts at 1, so the current-colour button first shows black.
   */
  private int ColActivo=1;
  public int getColActivo()
  {
    return ColActivo;
  }
  //Variables globales
  private Vector vectorButtom;

  /**
   * An out-of-range value such as 13 or -1 is ignored. This needs initButton to have run, and a
   * palette press does not call it.
   */
  public void cambiarColorActivo(int nColActivo)
  {
    if (nColActivo >= 0 && nColActivo < nColores)
    {
      bColorActual.setBackground (Colores[nColActivo]);
      ColActivo = nColActivo;
      bColorActual.validate();
      bColorActual.repaint();
    }
  }

  private void initButton()
  {
    bColorActual = new Button();
    bColorActual.setActionCommand(txtBackForeground);
    bColorActual.setBackground (Colores[ColActivo]);
    bColorActual.setForeground (Color.white);
    bColor = new Button[getNColores()];
    for (int i=0;i<bColor.length;i++)
    {
      bColor[i] = new Button();
      // Each command is the button's index; for example, orange is "9" and cyan is "3".
      bColor[i].setActionCommand (String.valueOf(i));
      bColor[i].setBackground(getColorN(i));
    }
    // Arguments are value 0, visible amount 1, minimum 0 and maximum 255, so the highest value a
    // user can reach is 255 - 1 = 254.
    sbRed = new Scrollbar(Scrollbar.HORIZONTAL, 00, 1, 0, 255);
    sbBlue = new Scrollbar(Scrollbar.HORIZONTAL, 00, 1, 0, 255);
    sbGreen = new Scrollbar(Scrollbar.HORIZONTAL, 00, 1, 0, 255);
    sbRed.setBackground(Color.red);
    sbGreen.setBackground(Color.green);
    sbBlue.setBackground(Color.blue);
  }

  public VHerramColor()
  {
    parent = null;
    vectorButtom =new Vector();
    makeUI();
  }

  public VHerramColor(VPizarra parent)
  {
    this.parent = parent;
    vectorButtom =new Vector();
    makeUI();
  }

  public Panel CreatePanelButton()
  {
    Panel pan = new Panel();
    // The 14 buttons (current plus 13) in 3 rows give (14+2)/3 = 5 columns, which fill 14 of the
    // 15 cells.
    pan.setLayout(new GridLayout(3,5));
    pan.add(bColorActual);
    for (int i=0;i<getNColores();i++)
    {
      // The grid layout sizes each button, overriding this call.
      bColor[i].setSize(3,3);
      pan.add(bColor[i]);
    }
    Panel pan2 = new Panel();
    pan2.setLayout(new GridLayout(3,1));
    pan2.add(sbRed);
    pan2.add(sbBlue);
    pan2.add(sbGreen);

    Panel panreturn = new Panel();
    panreturn.setLayout(new BorderLayout());
    panreturn.add("Center",pan);
    panreturn.add("East",pan2);
    return panreturn;
  }

  public void makeUI()
  {
    initButton();
    Panel panBut = CreatePanelButton();
    setLayout(new GridLayout(1,1));
    add(panBut);
  }

  /**
   * For every index this returns a new button that is not in the panel, so hiliteButtom changes
   * nothing that is shown.
   */
  Button getButtom(int nb)
  {
    switch (nb)
    {
      default:
        return new Button("");
    }
  }

  public void hiliteButtom(int nb)
  {
    decoraBotones();
    Button b = getButtom(nb);
    b.setLabel(b.getLabel());
    b.setForeground(Color.green);
  }

  public void unHiliteButtom(int nb)
  {
  }

  /**
   * Nothing in this class adds to vectorButtom, so the loop has no buttons to visit.
   */
  public void decoraBotones()
  {
    Enumeration e = vectorButtom.elements();
    while (e.hasMoreElements())
    {
      Button    OB = (Button) e.nextElement();
      OB.setBackground(Color.white);
      OB.setForeground(Color.red);
    }
  }

  public boolean action(Event evt, Object what)
  {
    if (evt.target instanceof Button && evt.id == Event.ACTION_EVENT)
    {
      // Reads the action command, not the label: the cyan button sends ".scc:3" and the
      // current-colour button sends ".scc:?".
      String buttonLabel = ((Button)evt.target).getActionCommand();
      sendMessage(".scc:"+buttonLabel);
      return true;
    }
    else if (evt.target instanceof Scrollbar)
    {
      r=sbRed.getValue();
      g=sbGreen.getValue();
      b=sbBlue.getValue();
      // Builds the colour from all three bars; red at 254 with the others at 0 gives (254,0,0).
      bColorActual.setBackground(new Color(r,g,b));
      System.out.println("color " + r + " " + g + " " + b + ")");
      return true;
    }
    else return super.handleEvent(evt);
  }

  /**
   * Scrollbar moves come as scroll events, which only handleEvent sees; they go on to action.
   */
  public boolean handleEvent(Event evt)
  {
    if (evt.target instanceof Scrollbar) return action(evt, evt.arg);
    return super.handleEvent(evt);
  }
}
