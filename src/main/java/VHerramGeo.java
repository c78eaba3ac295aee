/*
 * Builds the geometry toolbar: a grid of buttons, an "auto" checkbox and a text field. Clicks
 * become short command strings from VMessages, which are passed to the owning VPizarra through
 * sendMessage. action reads the clicked component's label, finds the matching constant and sends
 * its command, while Print, "?" and "??" call parent methods directly. The owner drives the look
 * back through hiliteButtom, which first repaints every tool in its default colours with
 * decoraBotones and then marks the tool for one element type in green. The Repetir button keeps a
 * two-state mode in its own label, and both action and decoraBotones read that label.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

public class VHerramGeo extends Panel {



/**
 * These labels double as dispatch keys: action compares the clicked button's label against them.
 */
public static final String sAddRectaTanPC="r tan Pc";

/**
 * Each button is built from its constant in the field initializers, so changing a value renames
 * the button and its dispatch key together. Two constants with the same text would make the later
 * branch in action unreachable.
 */
public static final String sAddActivePoint					  ="Punto";
public static final String sAddI2r						  ="Inter 2r";
public static final String sAddI2c 						  ="Inter 2c";
public static final String sAddIcr  					      ="Inter rc";
public static final String sAddMidPoint					  ="Medio";
public static final String sAddP3PPoint						="Perp.";
public static final String sAddP3PPointEnd					  ="Perp End";

public static final String sAddRectaParalela3Point		  ="Paralela";
public static final String sAddBarPoint						="Bari";
public static final String sAddCuaPoint						="Ba4";
public static final String sAddCircleDiam			    	  ="Diam";
public static final String sAddCircleCR						="Cen Rad";
public static final String sAddCircle3P						="Circ 3P";
public static final String sClearPizarra					  ="Clear";
public static final String sUnClearPizarra					  ="Undo B";
public static final String sClearLastElement				  ="Del";
public static final String sAddLine2Point					  ="Linea";
public static final String sSwitchVerTextoAll				  ="Texto";
public static final String sImprimir						  ="Print";
public static final String sRepeatCommand					  ="Repetir";
/**
 * No button carries this label at construction. bRepetir switches to it after a Repetir click, and
 * action then treats a click on the same button as the move command.
 */
public static final String sMoveCommand						  ="Mover";
public static final String sSelectCommand						  ="Seleccionar";
public static final String sChangeTexto						  ="C. Txt";
/**
 * This is the checkbox's label rather than a button's, and action matches it in its Checkbox
 * branch.
 */
public static final String sLabelTexto						  ="auto";
public static final String sVerBD							  ="ver BD";





/**
 * This is the shared background of most tool buttons, and decoraBotones restores it after a
 * highlight.
 */
public static final Color colBackBot=new Color( 150 ,150,255);
/**
 * White: the text colour of the circle and line tools, and the background of the C. Txt, Texto and
 * Print buttons.
 */
public static final Color colForeBot=new Color( 255 ,255,255 );
/**
 * Blue text for the Medio, Bari and Ba4 point tools.
 */
public static final Color colForeBotBa=new Color( 0 ,0,255 );




   private Button bAddActP                      = new Button( sAddActivePoint            );
   private Button bAddI2r                       = new Button( sAddI2r    );
   private Button bAddI2c                       = new Button( sAddI2c    );
   private Button bAddIcr                       = new Button( sAddIcr    );
   private Button bAddMidP                      = new Button( sAddMidPoint               );
   private Button bAddP3PP                      = new Button( sAddP3PPoint               );
   private Button bAddP3PPEnd                    = new Button( sAddP3PPointEnd               );
   private Button bAddParalela3P                 = new Button( sAddRectaParalela3Point    );
   private Button bAddBarP                      = new Button( sAddBarPoint               );
   private Button bAddCuaP                      = new Button( sAddCuaPoint               );

   private Button bAddCirD              = new Button( sAddCircleDiam             );
   private Button bAddCirCR              = new Button( sAddCircleCR   );
   private Button bAddCir3P                     = new Button( sAddCircle3P );


   private Button bAddLine2P                     = new Button( sAddLine2Point  );
   private Button bClrPzrr                      = new Button( sClearPizarra           );
   private Button bUnClrPzrr                    = new Button( sUnClearPizarra         );
   private Button bClrLast                      = new Button( sClearLastElement       );
   private Button bVNVTAll                      = new Button( sSwitchVerTextoAll  );
   private Button bImprimir                     = new Button( sImprimir          );
   private Button bChangeTexto = new Button( sChangeTexto    );
   private Button bRepetir    = new Button( sRepeatCommand    );

   /**
    * Starts unchecked and in no group. Each action event from it sends its state with
    * C_LabelTexto, and the owner can set it through setLabelTexto.
    */
   private Checkbox          bLabelTexto        = new Checkbox(sLabelTexto, null, false);


   private Button            bRectaTanPC= new Button( sAddRectaTanPC        );

  /**
   * Its contents are appended to the change-text command when C. Txt is clicked, and read only at
   * that moment.
   */
  private TextField tfNameElement=new TextField();


   /**
    * Null when the no-argument constructor is used. Every call through it is guarded, so the panel
    * still lays out and reacts but sends nothing.
    */
   private VPizarra parent;  
   void sendMessage(String message){if(parent!=null)parent.sendMessage(message);}   


/**
 * Filled once in jbInit with the tool buttons in a fixed order.
 */
private Vector vectorButtom=new Vector();  

   public VHerramGeo(VPizarra parent){
      this.parent=parent;
      try{
          // Any exception while laying out is printed and swallowed, so the caller gets a possibly
          // partly built panel instead of a failure.
          jbInit();
      }
      catch(Exception e){ e.printStackTrace(); }
   }

  /**
   * Leaves parent null, which turns sendMessage, Print, "?" and "??" into no-ops.
   */
  public VHerramGeo(){
      try{
          jbInit();
      }
      catch(Exception e){ e.printStackTrace(); }
   }





   /**
    * Meant to run once per instance. A second call would append the buttons to vectorButtom again
    * and add fresh "...", "?" and "??" buttons.
    */
   public void jbInit(){
   // guarda en vector botones
  vectorButtom.addElement(bRepetir);
  vectorButtom.addElement(bAddActP);
   vectorButtom.addElement(bAddI2r);
   vectorButtom.addElement(bAddIcr);
   vectorButtom.addElement(bAddI2c);
   vectorButtom.addElement(bAddMidP);
   vectorButtom.addElement(bAddP3PP);
   vectorButtom.addElement(bAddParalela3P);
   vectorButtom.addElement(bAddP3PPEnd);
   vectorButtom.addElement(bAddBarP);
   vectorButtom.addElement(bAddCuaP);
   vectorButtom.addElement(bAddCirD);
   vectorButtom.addElement(bAddCirCR);
   vectorButtom.addElement(bAddCir3P);
   vectorButtom.addElement(bAddLine2P);
   vectorButtom.addElement(bClrPzrr);
   vectorButtom.addElement(bUnClrPzrr);
   vectorButtom.addElement(bClrLast);
  vectorButtom.addElement(bVNVTAll);
   vectorButtom.addElement(bChangeTexto);

   vectorButtom.addElement(bRectaTanPC);


   // decoraBotones is the same routine hiliteButtom uses later to clear a highlight, so startup
   // colours and reset colours stay identical.
   decoraBotones();

   // GridLayout fills cells row by row in add order. With six rows fixed, the 27 components added
   // below take five columns, so moving an add call moves that button's cell and everything after
   // it.
   setLayout  (  new GridLayout(6,5)  );

   add(bAddActP         );
   add(bAddLine2P       );
   add(bAddCir3P        );
   add(bAddI2r           );
   add(bVNVTAll           );

   add(bAddMidP         );
   add(bRectaTanPC      );
   add(bAddCirD         );
   add(bAddI2c          );
   add(bLabelTexto      );

   add(bAddBarP         );
   add(bRepetir         );
   add(bAddCirCR        );
   add(bAddIcr          );
   add(tfNameElement    );

   add(bAddCuaP   );
   add(bImprimir   );
   // Its label matches no branch in action, so a click on it is consumed without sending any
   // command.
   add(new Button("..."));




   add(bAddP3PP          );  //  para rectas
   add(bChangeTexto      );
   add(bClrPzrr           );
   add(bClrLast         );
   // The "?" and "??" buttons exist only here. action recognises them by label and calls
   // parent.verBD and parent.procesaFichero respectively.
   add(new Button("?")  );
   add(new Button("??")  );
   add(bUnClrPzrr       );
   add(bAddP3PPEnd     );
   add(bAddParalela3P  );





   }



  /**
   * Maps the element type that a tool builds to its button.
   */
  Button getButtom(int nb){
  switch (nb){
   case  vElementGeom.vactivePoint:                                   return bAddActP   ;
   case  vElementGeom.vMidPoint:                           return bAddMidP   ;
   case  vElementGeom.vBaricenter:                                   return bAddBarP   ;
   case  vElementGeom.vCuadricenter:                                   return bAddCuaP   ;

   case  vElementGeom.vLine2Point:                         return bAddLine2P   ;

   case  vElementGeom.vCircleCR:                                   return bAddCirCR   ;
   case  vElementGeom.vCircleDiam:                                 return bAddCirD   ;
   case  vElementGeom.vCircle3P:                                   return bAddCir3P   ;

   case  vElementGeom.vI2r:                                      return bAddI2r     ;
   case  vElementGeom.vPerp3P:                                return bAddP3PP   ;
   case  vElementGeom.vI2c:                                      return bAddI2c     ;
   case  vElementGeom.vIcr:                                      return bAddIcr     ;

   case  vElementGeom.vPerp3PEnd:                             return bAddP3PPEnd   ;
   case  vElementGeom.vParalela3P:                  return bAddParalela3P   ;


   case  vElementGeom.vRectaTanPC:                  return bRectaTanPC   ;
  // A new button that sits in no container, so callers never get null, and highlighting an
  // unmapped type shows only the colour reset.
  default: return new Button("") ;

   }
  }

  /**
   * Clears any earlier highlight first. decoraBotones resets the foreground of every button
   * getButtom can return, so afterwards only the chosen tool shows green text.
   */
  public void hiliteButtom(int nb ){
   decoraBotones();

   Button b=getButtom( nb );
   b.setLabel(b.getLabel()); // para forzar al preferedsize
   b.setForeground(Color.green);
   repaint();
   }

  public void unHiliteButtom( int nb ){
   }

  /**
   * Sets a fixed colour pair for each button. Besides startup, hiliteButtom calls it to undo the
   * last highlight, so a button left out here would keep its green text.
   */
  public void decoraBotones(){  // botones de maniplacion de geometria entre otros


  bChangeTexto.setBackground(colForeBot);
  bChangeTexto.setForeground(Color.red);

  bVNVTAll.setBackground(colForeBot);
  bVNVTAll.setForeground(Color.red);

  bImprimir.setBackground(colForeBot);
  bImprimir.setForeground(Color.black);



  // bRepetir keeps the colour of its state: green while it reads "Mover", yellow while "Repetir".
  bRepetir.setBackground(bRepetir.getLabel().equals(sMoveCommand) ? Color.green : Color.yellow);
  bRepetir.setForeground(Color.black);


   bAddActP.setBackground(Color.white);
   bAddActP.setForeground(Color.red);

   // Point-construction tools use blue text on the shared background, while the perpendicular,
   // parallel and intersection tools below use red text.
   bAddMidP.setBackground(colBackBot);
   bAddMidP.setForeground(colForeBotBa);

   bAddP3PP.setBackground(colBackBot);
   bAddP3PP.setForeground(Color.red);

   bAddP3PPEnd.setBackground(colBackBot);
   bAddP3PPEnd.setForeground(Color.red);

   bAddParalela3P.setBackground(colBackBot);
   bAddParalela3P.setForeground(Color.red);



   bAddBarP.setBackground(colBackBot);
   bAddBarP.setForeground(colForeBotBa);
   bAddCuaP.setBackground(colBackBot);
   bAddCuaP.setForeground(colForeBotBa);

   // Circle and line tools use white text on the shared background.
   bAddCirD.setBackground(colBackBot);
   bAddCirD.setForeground(colForeBot);

   bAddCirCR.setBackground(colBackBot);
   bAddCirCR.setForeground(colForeBot);



   bAddI2r.setBackground(colBackBot   );
   bAddI2r.setForeground(Color.red );

   bAddIcr.setBackground(colBackBot   );
   bAddIcr.setForeground(Color.red );


   bAddI2c.setBackground(colBackBot   );
   bAddI2c.setForeground(Color.red );



   bAddCir3P.setBackground(colBackBot   );
   bAddCir3P.setForeground(colForeBot );

   bAddLine2P.setBackground(colBackBot  );
   bAddLine2P.setForeground(colForeBot  );

   bRectaTanPC .setForeground(colForeBot   );


   bAddLine2P.setBackground(colBackBot  );


   bRectaTanPC.setBackground(colBackBot  );



   // Clear, which sends the clear-all command, is the only button with a red background. Undo B
   // and Del invert the pair to red on white.
   bClrPzrr.setForeground(Color.white   );
   bClrPzrr.setBackground(Color.red  );

   bUnClrPzrr.setForeground(Color.red   );
   bUnClrPzrr.setBackground(Color.white  );

   bClrLast.setForeground(Color.red   );
   bClrLast.setBackground(Color.white  );





   }










/**
 * Uses the old AWT event hook. It returns true on every path, so no action event from this panel
 * is passed up to its container, even one that matches no label.
 */
public boolean action(Event evt, Object what) {                         // leo si es normal o hay parametros.
String buttonLabel;

if (evt.target instanceof Button && (evt.id == Event.ACTION_EVENT)) {

  // The label is read at click time, so bRepetir's current text, Repetir or Mover, decides which
  // branch runs.
  buttonLabel = ((Button)evt.target).getLabel();

  if (buttonLabel.equals(sAddActivePoint)) { // puntos construccion
        sendMessage( VMessages.C_AddActivePoint);
        return true;}


  if (buttonLabel.equals(sAddI2c)) { // inter dos
        sendMessage(VMessages.C_AddI2c);
        return true;}

 if (buttonLabel.equals(sAddI2r)) {
        sendMessage(VMessages.C_AddI2r);
        return true;}


 if (buttonLabel.equals(sAddIcr)) {
        sendMessage( VMessages.C_AddIcr);
        return true;}


   if (buttonLabel.equals(sAddMidPoint)) {
        sendMessage( VMessages.C_AddMidPoint);
        return true;}



   if (buttonLabel.equals(sAddP3PPoint)) {
        sendMessage( VMessages.C_AddP3PPoint);
        return true;}

   if (buttonLabel.equals(sAddP3PPointEnd)) {
        sendMessage( VMessages.C_AddP3PPEnd);
        return true;}


   if (buttonLabel.equals(sAddRectaParalela3Point)) {
        sendMessage( VMessages.C_AddParalela3P);
        return true;}



   if (buttonLabel.equals(sAddBarPoint)) {
        sendMessage( VMessages.C_AddBarPoint);
        return true;}


   if (buttonLabel.equals(sAddCuaPoint)) {
        sendMessage( VMessages.C_AddCuaPoint);
        return true;}






   if (buttonLabel.equals(sAddCircleDiam)) {
       sendMessage( VMessages.C_AddCircleDiam);
        return true;}


   if (buttonLabel.equals(sAddCircleCR)) {
           sendMessage(VMessages.C_AddCircleCR);
        return true;}


   if (buttonLabel.equals(sAddCircle3P)) {
        sendMessage( VMessages.C_AddCircle3P);
        return true;}


   if (buttonLabel.equals(sAddLine2Point)) {
      sendMessage( VMessages.C_AddLine2Point);
      return true;}


     if (buttonLabel.equals(sAddRectaTanPC)) {
        sendMessage( VMessages.C_AddRectaTanPC);
        return true;}


   if (buttonLabel.equals(sClearPizarra)) {
          sendMessage( VMessages.C_ClearPizarra);
        return true;}

    if (buttonLabel.equals(sUnClearPizarra)) {
          sendMessage( VMessages.C_UnClearPizarra);
        return true;}

     if (buttonLabel.equals(sClearLastElement)) {
          sendMessage( VMessages.C_ClearLastElement);
        return true;}

      if (buttonLabel.equals(sSwitchVerTextoAll)) {
          sendMessage( VMessages.C_SwitchVerTextoAll);
        return true;}

      if (buttonLabel.equals(sChangeTexto)) {
          // Sends the command, a colon and the field text. With "A" typed in the field, this sends
          // .ste:A.
          sendMessage( VMessages.C_ChangeTexto+":"+tfNameElement.getText());
        return true;}


      if (buttonLabel.equals(sImprimir)) {
          // Printing goes straight to the parent instead of through a command string.
          if (parent!=null)parent.Imprimir();
        return true;}




      if (buttonLabel.equals(sRepeatCommand)) {
        // First click enters repeat mode. The label becomes Mover and the background green, so the
        // next click on this button lands in the Mover branch below.
        bRepetir.setLabel(sMoveCommand);
        bRepetir.setBackground(Color.green);
        sendMessage( VMessages.C_RepeatCommand);
        return true;}



      if (buttonLabel.equals(sMoveCommand)) {
        // Second click returns to Repetir with yellow and sends the move command. These colours
        // match what decoraBotones derives from the label, so a later highlight keeps them.
        bRepetir.setLabel(sRepeatCommand);
        bRepetir.setBackground(Color.yellow);
        sendMessage(VMessages.C_MoveCommand);
        return true;}



      if (buttonLabel.equals("?")) {
          if (parent!=null)parent.verBD();
        return true;}



      if (buttonLabel.equals("??")) {
          if (parent!=null)parent.procesaFichero();
        return true;}

    return true;
 }

if (evt.target instanceof Checkbox && (evt.id == Event.ACTION_EVENT)) {
  buttonLabel = ((Checkbox)evt.target).getLabel();

  if (buttonLabel.equals(sLabelTexto)) {

     // The checkbox's new state is sent as text, for example .stl:true once it is ticked.
     sendMessage( VMessages.C_LabelTexto+":"+bLabelTexto.getState() );

     return true;}
   return true;}


return true;
}




 /**
  * Only changes the checkbox. Nothing is sent from this method.
  */
 public void setLabelTexto(boolean nl){bLabelTexto.setState(nl);}

 }
