/*
 * Builds a small admin panel of a name field and seven buttons whose clicks become command strings
 * sent through the owning virtclien. Per-user commands take the form @:code:name:, with the name
 * read from tfNombreUsu, and Mail also appends the owner's input-field text. The two global
 * buttons send a two-dot code with no name. hiliteButtom marks one button by index after
 * decoraBotones resets all seven, which it can do because every button is kept in vectorButtom.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Vector;

public class VHerramServer extends Panel {

  /**
   * Set by the only constructor. sendMessage and action call it without a null check, so a null
   * parent fails on the first click.
   */
  private virtclien parent;  
   void sendMessage(String message){ 
	
	parent.sendMessage(message); }


 public static final String sEliminarUsuario                  ="Kill";
 public static final String sMensajeUsuario                   ="Mail";
 public static final String sDatosUsuario                     ="Data";
 public static final String sSetLocalUsuario					="Local";
 public static final String sSetRemoteUsuario					="Remote"; 
 public static final String sSetLocal     					="Local All";   // cambiar globales, no por usuario
 public static final String sSetRemote     						="Remote All"; 
 

public static final Color colBackBot=new Color(    150,150,255 );
public static final Color colForeBot=new Color(    255,255,255 );
public static final Color colForeBotBa=new Color(  0,0,255 );


private Button bEliminarUsuario;       
private Button bMensajeUsuario;       
private Button bDatosUsuario;         

private Button bSetLocalUsuario;       
private Button bSetRemoteUsuario;       
private Button bSetLocal;       
private Button bSetRemote;       



private TextField tfNombreUsu;

/**
 * Holds the seven buttons in creation order, the same order getButtom's indexes follow, so
 * decoraBotones can recolour them all in one pass.
 */
private Vector vectorButtom;   

public void setNameField(String nm ){ tfNombreUsu.setText(nm);}     
public String getNameField(){return tfNombreUsu.getText();}     

  public VHerramServer(virtclien parent){
     this.parent=parent;
     // Must exist before makeUI runs, because makeUI appends to it.
     vectorButtom=new Vector();
     makeUI();
  }


 public void makeUI(){
   // guarda en vector botones

  vectorButtom.addElement( bEliminarUsuario=new Button(sEliminarUsuario  )  );         
  vectorButtom.addElement( bMensajeUsuario =new Button(sMensajeUsuario   )  );              
  vectorButtom.addElement( bDatosUsuario   =new Button(sDatosUsuario     )  );              
  vectorButtom.addElement( bSetLocalUsuario=new Button(sSetLocalUsuario  )  );      
  vectorButtom.addElement( bSetRemoteUsuario=new Button(sSetRemoteUsuario)  );    
  vectorButtom.addElement( bSetLocal =new Button(sSetLocal    )  );   
  vectorButtom.addElement( bSetRemote=new Button(sSetRemote     )  );   
  
  
  // Five columns wide. Its text is read fresh on every button click.
  tfNombreUsu = new TextField("",5 );

   decoraBotones();

   // With two rows fixed, the eight components added fill four columns row by row: the name field,
   // Kill, Mail and Data on top, and the rest below.
   setLayout  (  new GridLayout(2,3)  );
     add(tfNombreUsu                );

     add(bEliminarUsuario  );
     add(bMensajeUsuario );


     add(bDatosUsuario );
     add(bSetLocalUsuario );
     add(bSetRemoteUsuario );
     add(bSetLocal );
     add(bSetRemote );
   }

  /**
   * Index 0 to 6 follows vectorButtom's order. Any other index gets a new unattached button, so
   * highlighting it only resets the colours.
   */
  Button getButtom(int nb){
  switch (nb){
    case  0:                                    return bEliminarUsuario;
    case  1:                                    return bMensajeUsuario;
    case  2:                                    return bDatosUsuario;
    case  3:                                    return bSetLocalUsuario;
    case  4:                                    return bSetRemoteUsuario; 
    case  5:                                    return bSetLocal;  
    case  6:                                    return bSetRemote;   
  default: return new Button("") ;
   }
  }

  /**
   * Every button is reset to red on green before the chosen one gets green on colBackBot.
   */
  public void hiliteButtom(int nb ){
   decoraBotones();
   Button b=getButtom( nb );
   b.setLabel(b.getLabel()); // para forzar al preferedsize
   b.setBackground(colBackBot);
   b.setForeground(Color.green);
   }

  public void unHiliteButtom(int nb ){  }





 public void decoraBotones(){  // accion general a todos los botones
 Enumeration e=vectorButtom.elements();
     while(e.hasMoreElements()) {
       Button OB=(Button)e.nextElement();
       OB.setBackground(Color.green);
       OB.setForeground(Color.red   );
     }

   }




public boolean action(Event evt, Object what) {                         // leo si es normal o hay parametros. 
String buttonLabel;
String username;
String message;


if (evt.target instanceof Button && 
            (evt.id == Event.ACTION_EVENT)) {

  // Both texts are read before the label is matched, even for buttons that do not use them.
  username=tfNombreUsu.getText();
   message=parent.getCampo_entrada();
   buttonLabel = ((Button)evt.target).getLabel();

  if (buttonLabel.equals(sEliminarUsuario)) {  
            sendMessage( "@:k:"+username+":"); 
            return true;}
            
   if (buttonLabel.equals(sMensajeUsuario)) {  
            // For the name ana and the input hola, this sends @:m:ana:hola. The other per-user
            // codes end with a bare colon.
            sendMessage( "@:m:"+username+":"+message); 
            return true;}
            
                 
   if (buttonLabel.equals(sDatosUsuario)) {  
            sendMessage( "@:d:"+username+":" );
            return true;}
            
   if (buttonLabel.equals(sSetLocalUsuario)) {  
            sendMessage( "@:l:"+username+":" );
            return true;}
            
   if (buttonLabel.equals(sSetRemoteUsuario)) {  
            sendMessage( "@:r:"+username+":" );
            return true;}            
                        
  if (buttonLabel.equals(sSetLocal)) {  
            // The global switches carry no user name: two dots followed by l or r.
            sendMessage( ".."+"l" );
            return true;}   
                                
  if (buttonLabel.equals(sSetRemote)) {  
            sendMessage( ".."+"r" );
            return true;}      
            
  // Returns true on every path, so no action event is passed up to the container.
  return true;} 
  
return true;
}
}
