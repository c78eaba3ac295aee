/*
 * A three-button tool strip for a chat client: Borrar, Private and Menu. Presses come through the
 * old AWT action method, which matches the button label against the constants and calls
 * limpiarTexto, PrivateTexto or switchMenu on the parent virtclien. The buttons are also kept in
 * vectorButtom so that decoraBotones can reset their colours in one pass.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

public class VHerramChat extends Panel
{
  // SIMbolos globales
  private virtclien parent;

  /**
   * When built with no parent, the message is dropped.
   */
  void sendMessage(String message)
  {
    if (parent != null) parent.sendMessage(message);
  }

  public static final String sLimpiarTexto ="Borrar";
  public static final String sPrivateTexto="Private";
  public static final String sSwitchMenu ="Menu";
  public static final Color colBackBot = new Color(150,150,255);
  public static final Color colForeBot = new Color(255,255,255);
  public static final Color colForeBotBa = new Color(0,0,255);
  // Componentes Graficos
  private Button  bLimpiarT,bPrivateT,bSwitchM;
  //Variables globales
  private Vector vectorButtom;

  public VHerramChat()
  {
    parent = null;
    vectorButtom =new Vector();
    makeUI();
  }
  public VHerramChat(virtclien parent)
  {
    this.parent = parent;
    vectorButtom =new Vector();
    makeUI();
  }
  public void makeUI()
  {
    vectorButtom.addElement(bLimpiarT = new Button (sLimpiarTexto));
    vectorButtom.addElement(bPrivateT = new Button (sPrivateTexto));
    vectorButtom.addElement(bSwitchM = new Button (sSwitchMenu));
    decoraBotones();
    // With rows set, GridLayout works out the column count itself: 3 buttons in 4 rows give one
    // column, and the fourth row stays empty.
    setLayout(new GridLayout(4,5));
    add(bLimpiarT);
    add(bPrivateT);
    add(bSwitchM);
  }

  /**
   * Indices 0 to 2 match the add order above; any other index gets a new button that is not in the
   * panel.
   */
  Button getButtom(int nb)
  {
    switch (nb)
    {
      case 0:
        return bLimpiarT;
      case 1:
        return bPrivateT;
      case 2:
        return bSwitchM;
      default:
        return new Button("");
    }
  }

  /**
   * Resets every button to red on white, then turns one label green; for example, hiliteButtom(1)
   * leaves only Private green.
   */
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

  /**
   * Dispatch goes by label text, so a button label and its constant must match. A press with any
   * other label, and any other event, still returns true.
   */
  public boolean action(Event evt, Object what)
  {
    if (evt.target instanceof Button && evt.id == Event.ACTION_EVENT)
    {
      String buttonLabel = ((Button)evt.target).getLabel();
      if (buttonLabel.equals(sLimpiarTexto))
      {
        parent.limpiarTexto();
        return true;
      } else if (buttonLabel.equals(sPrivateTexto))
      {
        parent.PrivateTexto();
        return true;
      } else if (buttonLabel.equals(sSwitchMenu))
      {
        parent.switchMenu();
        return true;
      }
      return true;
    }
    return true;
  }
}
