/*
 * An AWT applet, also runnable in its own frame, that shows a chat area, a user list and a
 * whiteboard, and trades newline-terminated text lines with a server on port 7000 of the code base
 * host. start() launches a thread whose run opens the socket and hands each received line to
 * procesarCadenaLeida, which routes it by its leading characters: plain text goes to the output
 * area, dot-prefixed codes go to the whiteboard object, the user list, login data or mode
 * switches. Typed input and list selections leave through action and sendMessage, and in local
 * mode sendMessage feeds messages back into the same dispatcher instead of the socket. When param0
 * names a file, init replays its lines to the whiteboard as a .z1, .z2/.z4, .z3 sequence; if the
 * connection fails, the text panel is removed and only graphics remain.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ComponentEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class virtclien extends Applet implements Runnable
{	
	/**
	 * Filled by action when Enter is pressed in the editable control field.
	 */
	public String textoActivoFichero="";
    /**
     * Set only through virtclien(boolean), which main uses; when true, getParameter reads system
     * properties instead of applet parameters.
     */
    private boolean isStandalone = false;

	String ficheroParam=null;
	String parametro1=null;
	/**
	 * Set by init when param0 is non-empty; init then calls openFile() as its last step.
	 */
	private boolean representarFicheroLibro=false;
    /**Get a parameter value*/
    public String getParameter(String key, String def) {
        // Falls back to def when the source has no value, so a missing param0 yields "" and no
        // file is opened.
        return isStandalone ? System.getProperty(key, def) :
            (getParameter(key) != null ? getParameter(key) : def);
    }

	/**
	 * Fixed preferred size of 240 by 300 until setPreferredSize replaces it.
	 */
	Dimension dim=new Dimension(240,300);

    public void setPreferredSize(Dimension newDim)
    {
      dim=newDim;
    }
    public Dimension getPreferredSize()
    {
      return dim;
    }
 /****************************************************************************/   
    public void openFile() {
    	try{
    		System.out.println("IS");
    		InputStream is=null;
    		// Resolves the param0 path against the page's document base.
    		is= new URL(getDocumentBase(), ficheroParam).openStream();
			System.out.println("IS -> "+is);
			if(is!=null){
				// Passes the stream together with the number of bytes available at this moment.
				Vector v=conRWPDA.openFileAndGetBasicVectorOfLines(is,is.available());
				if(v!=null)
					openFile(v);
			}
		}catch (Exception ex){System.out.println("IS -> "+ex);}
    }//Metodo openFile
   
	public void openFile(Vector v){
		   	String linea = "";
		    try{
		    	if(v!=null){
		    		System.out.println("Vector v size "+v.size());
		    		// The buffer-init code must come before any data line, and .z3 after all of
		    		// them, so the board paints once the buffer is complete.
		    		procesarCadenaLeida(".z1:");
		    		linea="";
		    		for(int i=0;i<v.size();i++){
		    			linea=(String)v.elementAt(i);
		    			System.out.println(" -> "+linea);
				       	if(linea.indexOf("@")==0) {
				       		System.out.println(" -> "+linea);
				       		procesarCadenaLeida(".z4:"+linea);
				       	}
				       	else
				       		procesarCadenaLeida(".z2:"+linea);
			      	}//for
			    	procesarCadenaLeida(".z3:");
			    }//if
		    }catch(Exception ex){System.out.println("OPENFILE ex");}
		}//Metodo openFile(Vector v)
/****************************************************************************/		
    //Get Applet information
    public String getAppletInfo() {
        return "Aula Virtual 1999 contacto@aula.example";
    }//Fin metodo getAppletInfo

    //Get parameter info
    public String[][] getParameterInfo() {
        // param0 is the whiteboard file; param1 is read into parametro1 by init.
        String[][] pinfo =
        {{"param0",  "String", ""},
        {"param1",  "String", ""},};
        return pinfo;
    }//fin metodo getParameterInfo

 /****************************************************************************/ 	
	Thread hilo=null;
	/**
	 * run connects to the code base host on this port.
	 */
	final int puerto = 7000;
	TextField campo_entrada;
	TextField campo_control;
	TextArea  campo_salida;
	private String miUserName;
	private int miGrupo;
	private String username;

	public String getCampo_entrada(){
		return campo_entrada.getText();
	}
	/**
	 * Runs jbInit, and so inicia, at construction, so every component exists before the browser
	 * calls init or start.
	 */
	public virtclien()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}//Fin del constructor
	//Construct the applet
    public virtclien(boolean b)
	{
		// Set before jbInit so later parameter lookups read system properties.
		isStandalone = b;
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}//Fina del constructor
	
	public void limpiarTexto(){
		campo_salida.setText("");
		
	}//FIn limpiarTexto
	
	String message="";
	List lista_usuarios;
	VPizarra pizarra;
	VHerramChat controles;
	VHerramServer controlesServer;
	DataInputStream recibido;
	DataOutputStream salida;
	Socket cli_socket;
    /**
     * Sends the input text as a private "@:.m:" message to username, the name last picked in the
     * user list by action; it is null until a name is picked.
     */
    public void PrivateTexto() 
    {
      message=campo_entrada.getText();
      sendMessage("@:.m:"+username+":"+message);
    }

	public VPizarra getPizarra()
      {
        return pizarra;
      }

	String cadena_leida;
	boolean seguir = true;
	/**
	 * app and f are set only by main.
	 */
	static virtclien app;
	static Frame f;
	
	void limpiarUsuarios(){
		lista_usuarios.removeAll();
	}
	void addUsuario(String user){
		// Sound 1 is played once for each user added.
		playSonido(1);
		lista_usuarios.add(user);
	}	
 /****************************************************************************/
	private boolean root= false;
	/**
	 * root becomes true after the user types ".raiz"; it shows the server controls, lets typed
	 * text and '@' messages reach the socket in local mode, and echoes every dot code to the
	 * control field.
	 */
	public boolean isRoot(){
	  return root;
	}
	       
	public void setRoot(boolean ns){
	  root=ns;
	}
	void switchMenu(){
		pizarra.switchPanHerram();
	}
 /*****************************************************************************/
	//Main method besides apllet
	public static void main(String[] args){
		// main calls start directly but not init, so the param0 file step does not run in
		// standalone mode.
		f = new Frame("VIRTual AULA");
        app = new virtclien(true);
        f.add("Center" , app);
        f.resize(400,300);
        f.show();
        app.start();
	}

 /*****************************************************************************/
      
    //Component initialization
    Panel panelControl= new Panel();
    Panel panelTexto  = new Panel();
    Panel panelGraf  = new Panel();
    Panel panel   = new Panel(); 
    Label rotuloUser;
    /**
     * Guards inicia so that a second call returns early.
     */
    private boolean iniciado=false;
	public void init()
    {
       try{
       		ficheroParam  = this.getParameter("param0", "");
       		parametro1 = this.getParameter("param1", "");
       		System.out.println("Parametro param0 :"+ficheroParam+":");
       		// With a file, the text panel is left out and only the whiteboard shows.
       		if(ficheroParam!=null && ficheroParam.length() >0){
       			representarFicheroLibro=true;
       		}else
       			panel.add(panelTexto);
       }
       catch (Exception e)
       		{e.printStackTrace();}
       if(representarFicheroLibro)
       openFile();	
    }
    
    
    public void inicia()
    {
    	if(iniciado)
      		return;
      	iniciado=true;
      	
	  	campo_control  = new TextField("");
      	campo_entrada = new TextField();
      	campo_salida  = new TextArea();
		// Four visible rows, single selection.
		lista_usuarios = new List(4,false);
		pizarra=new VPizarra(this,false);
		controles=new VHerramChat(this);
		controlesServer=new VHerramServer(this);
		         
		campo_salida.setEditable(false);
		campo_control.setEditable(true);
		
		panelControl= new Panel();
		Panel panelControlServer= new Panel();
		Panel panelTextoInOut= new Panel();
		Panel panelTextoIn= new Panel();
		Panel panelTextoIngrid= new Panel();
		Panel panelTextoControl= new Panel();
		//se enganchan todos los paneles
		panelTextoIngrid.setLayout(new GridLayout(1,1));
	    panelTextoIngrid.add(campo_entrada);
		panelTextoInOut.setLayout(new BorderLayout());
		panelTextoIn.setLayout(new BorderLayout());
		panelTextoControl.add(lista_usuarios);
		panelTextoControl.add(controles);
		panelControlServer.add(controlesServer);
		
		rotuloUser=new Label("User >");
		rotuloUser.setForeground(Color.red);
		panelTextoIn.add("West",rotuloUser);
		panelTextoIn.add("Center",panelTextoIngrid);
		
		panelTextoInOut.add("North",panelTextoIn);
		panelTextoInOut.add("Center",campo_salida);
		
      	panelControl.add(panelTextoControl);
      	panelControl.add(panelControlServer);
		
		panelTexto.setLayout(new GridLayout(2,1));
		panelTexto.add(panelTextoInOut);
		panelTexto.add(panelControl);
		
	    panelGraf.setLayout(new GridLayout(1,1));
		panelGraf.add(pizarra);
		
		panel.setLayout(new GridLayout(1,1));
		panel.add(panelGraf);
		
		setLayout(new BorderLayout());
		add("South",campo_control);
		add("Center",panel	);
		repaint();
      	// Server controls stay hidden until ".raiz" is typed.
      	controlesServer.setVisible(false);
	}//Fin metodo inicia

	//El hilo de conexion arranca cuando el navegador arranca el applet, ya con su code base
	public void start()
	{
		// hilo is null when no connection thread exists; run clears it in finally, so a later
		// start or a "..r" code can open a new connection.
		if(hilo==null){
			hilo=new Thread(this);
			hilo.start();
		}
	}//Fin metodo start
	      
	public void verSoloGraficos(){
	    panel.remove(panelTexto);
	    // validate relays out the panel first so that recalculaDimension works with the new space.
	    validate();
	    repaint();
		pizarra.recalculaDimension();
	}//Fin metodo verSoloGraficos

	/**
	 * Codes -1 to 2 map to clips under audio/ in the code base; any other number plays nothing,
	 * and exceptions are swallowed so sound never interrupts the caller.
	 */
	public void playSonido(int numero){
		try{  		 
			switch(numero){
				case -1: play(getCodeBase(), "audio/spacemusic.au");break;
				case 0: play(getCodeBase(), "audio/0.au");break;
				case 1: play(getCodeBase(), "audio/computer.au");break;
				case 2: play(getCodeBase(), "audio/drip.au");break;
			}			
		}catch (Exception e){}
	}//Metodo playSonido
    public void run(){
    	// Remote mode is set before connecting; the catch block turns it off if the connection or
    	// the read loop fails.
    	setModoRemoto(true);
		try{
			cli_socket = new Socket(getCodeBase().getHost(), puerto);
			salida = new DataOutputStream(new BufferedOutputStream(cli_socket.getOutputStream()));
			recibido = new DataInputStream(new BufferedInputStream(cli_socket.getInputStream()));
			while(seguir){
				// readLine returns null at end of stream, and the dispatcher's length() call on it
				// then throws, which lands in the catch below.
				cadena_leida = recibido.readLine();
				procesarCadenaLeida(cadena_leida);
			}//FIN del while
		}catch(Exception e){
			//IRSE FUERA DE RED Y PONERSE EN SERVIDOR LOCAL
			campo_entrada.setEditable(false);
			campo_salida.setText("Sin conexion: ");
			setModoRemoto(false);
			verSoloGraficos();
		}finally{
			cerrar_socket();
			hilo=null;
		}
  }//Fin metodo run

	/**
	 * While true, sendMessage writes everything to the socket; while false, it dispatches most
	 * messages locally.
	 */
	private boolean modoRemoto=true;
	public void setModoRemoto(boolean nm){
	    modoRemoto=nm;
	}
	public boolean isModoRemoto(){
	    return modoRemoto;
	}
	/**
	 * The first token is the code itself and is skipped; the rest are names, so ".u:a:b" clears
	 * the list and adds a and b.
	 */
	void procesarUsuarios(String str){
		String username=null;
		limpiarUsuarios();
		StringTokenizer strok = new StringTokenizer(str, ":");
		username=strok.nextToken();
		while (strok.hasMoreTokens()) {
			username=strok.nextToken();
			addUsuario(username);
		}//while
	}//Fin de procesarUsuarios
	/**
	 * Ignores empty lines; lines without a leading '.' are chat text, appended with sound 0. For
	 * dot lines the second character selects m (mouse), u (users), z (file buffer), a/c/s/w
	 * (geometry), '.' (mode switch), and anything else is parsed as a login line.
	 */
	void procesarCadenaLeida(String cad_leida){
		if (cad_leida.length() > 0){
			if (!String.valueOf(cad_leida.charAt(0)).equals(".")){
				campo_salida.appendText( cad_leida + "\r\n");
				playSonido(0);
			}//if
			else{
				if (String.valueOf(cad_leida.charAt(1)).equals("m")) {
					//Es un mensaje de codigo de raton
					pizarra.procesaMessageRaton(cad_leida);
				}else{
					if (String.valueOf(cad_leida.charAt(1)).equals("u")) {
						//Es un mensaje de usuarios
						campo_control.setText(cad_leida);
						procesarUsuarios(cad_leida);
					}else{
						// The third character picks 1 for init buffer, 2 for data after ".z2:", 3
						// for paint, 4 for control text; any other digit returns early and skips
						// the root echo below.
						if (String.valueOf(cad_leida.charAt(1)).equals("z")){
							if (String.valueOf(cad_leida.charAt(2)).equals("1"))
							{
								pizarra.procesaMessageBDInitBuff();
							}
							else{
								if(String.valueOf(cad_leida.charAt(2)).equals("2"))
								{
									pizarra.procesaMessageBD(cad_leida.substring(4));
								}else if (String.valueOf(cad_leida.charAt(2)).equals("3"))
								{
									pizarra.procesaMessageBDPaintBuff();
								}
								else if (String.valueOf(cad_leida.charAt(2)).equals("4"))
								{
									//CODIGO 4 MENSAJES DEL WHITEBOARD DE SELECCION Y ACCIONES A TRAVES DE UN MENSAJE
									System.out.println("Codigo de control 4.1");
										campo_control.setText(cad_leida.substring(4));
									System.out.println("Codigo de control 4.2");
										
								}//FIn else
								else
									return;
							}//FIn else
							
						}else{
							if (String.valueOf(cad_leida.charAt(1)).equals("a"))
							{
								pizarra.procesaMessageAddGeom(cad_leida);
							}//FIn if
							else{
								if (String.valueOf(cad_leida.charAt(1)).equals("c"))
								{
									pizarra.procesaMessageAddGeom(cad_leida);
								}//FIn if
								else{
									if (String.valueOf(cad_leida.charAt(1)).equals("s"))
									{
										pizarra.procesaMessageAddGeom(cad_leida);
									}//FIn if
									else{
										if (String.valueOf(cad_leida.charAt(1)).equals("w"))
										{
											pizarra.procesaMessageAddGeom(cad_leida);
										}//FIn if
										else{
											// "..l" switches to local mode; "..r" only sets remote
											// mode if a thread exists, otherwise starts a new one,
											// whose run sets remote mode itself.
											if(String.valueOf(cad_leida.charAt(1)).equals("."))// .l local .r remoto
											{
												if(String.valueOf(cad_leida.charAt(2)).equals("l"))
												{
													playSonido(0);
													setModoRemoto(false);
												}
												else if(String.valueOf(cad_leida.charAt(2)).equals("r"))
												{
													playSonido(0);
													if(hilo!=null)
														setModoRemoto(true);
													else{
														hilo=new Thread(this);
														hilo.start();
													}
												}
											}
											else{
												// A login line such as ".OK:u1:3" stores "u1" as
												// this user's name and 3 as the group, and shows the
												// name in the label.
												StringTokenizer strOk = new StringTokenizer(cad_leida, ":");
												
												if(strOk.nextToken().equals(".OK")){
													miUserName=strOk.nextToken(); 
													miGrupo=Integer.parseInt(strOk.nextToken()); 
													rotuloUser.setText(miUserName);
													playSonido(1);
												}//FIn if
												else
													System.out.println("Codigo de control no disponible: "+cad_leida);
											}//FIn else
										}//FIn else
									}//FIn else
								}//FIn else
							}//FIn else
						}//Fin else
					}//FIn else
				}//FIn else
				
				// Runs for every dot code that did not return early above.
				if(isRoot()){
				    campo_control.setText(cad_leida);
				}//FIn if
			}//FIn if
		}//FIN if
	}//Fin metodo procesarCadenaLeida
   	public void addInfo(String str){
		campo_control.setText(str);
	}  
	void procesaMessageRaton(String str){
      pizarra.procesaMessageRaton(str);
	}//FIn procesaMessageRaton
   	/**
   	 * The text is trimmed first. In local mode it is dispatched locally unless the user is root
   	 * and it starts with '@', in which case it goes to the socket; in remote mode it always goes
   	 * to the socket. A null output stream before connecting only logs, while an IOException stops
   	 * the read loop.
   	 */
   	void sendMessage(String str){
		try{
			String cadena= str;
			cadena = cadena.trim();
			if(!isModoRemoto()){
				if(!isRoot() || !String.valueOf(cadena.charAt(0)).equals("@"))
					procesarCadenaLeida(cadena);
				else{
					salida.writeBytes(cadena + "\r\n");
					salida.flush();
				}//FIn else
			}else{
				salida.writeBytes(cadena + "\r\n");
				salida.flush();
			}//FIn else
		}catch(NullPointerException NPe){
			System.out.println("No hay conexion aun...");
		}catch(IOException IOe){
			campo_entrada.setEditable(false);
			seguir=false;
		}
	}//Fin metodo sendMessage
	/**
	 * Old AWT event hook. Enter in the control field stores its text; Enter in the input field
	 * sends it to the socket only for root or in remote mode, clears the field, and treats ".raiz"
	 * as a root grant and ".s" as a stop request. A list selection makes that name the
	 * private-message target, and for root also sends ".jui:" plus the name and fills the server
	 * name field.
	 */
	public boolean action(Event evt, Object obj){
		try {
				if ((evt.target==campo_control)&&(campo_control.isEditable())){
					textoActivoFichero=(String)obj;
				}else if ((evt.target==campo_entrada) && (campo_entrada.isEditable())) {
					String cadena = (String) obj;
					cadena = cadena.trim();
					if(isRoot() || isModoRemoto()){
						salida.writeBytes(cadena + "\r\n");
						salida.flush();
					}//FIn if
					campo_entrada.setText("");
					if(cadena.equals(".raiz")){
						setRoot(true);
						controlesServer.setVisible(true);
						validate();
						repaint();
						
					}else if (cadena.equals(".s")) {
						campo_entrada.setEditable(false);
						seguir=false;
					}
					// Returning here keeps the list branch from running for input events.
					return true;
				}//else if
		}//Fin try
		catch (IOException IOe)
		{
			campo_entrada.setEditable(false);
			seguir = false;
		}
		if(evt.target==lista_usuarios){
			String name="";
			name = ((List)evt.target).getSelectedItem();
			if(isRoot()){
				sendMessage(".jui:"+name+":");
				controlesServer.setNameField(name);
			}
			if( name != null ) { 
					username = name; 
					campo_control.setText(name); 
					return true;
			}//FIn if        			
		}//FIn if        			
		
		return true;		
	}//Fin metodo action
    /**
     * Closes the socket, then both streams, only once the socket was created.
     */
    public void cerrar_socket(){
		try{
			if (cli_socket != null){
				cli_socket.close();
				recibido.close();
				salida.close();
			}//FIn if
		}//FIn try
		catch (IOException ion){}
	}//Fin metodo cerrar_socket

	public void destroy()//Finalizar el Hilo de ejecucion creado
	{
		// Closing the socket first ends any read blocked in run before the thread is stopped.
		if(hilo!=null && hilo.isAlive())
		{
			cerrar_socket();
			hilo.stop();
		}
    }//Fin destroy
	
    //Component initialization
	private void jbInit() throws Exception 
	{
    	// Both constructors go through here, so inicia builds the interface before init runs.
    	inicia();
	}//FIn jbInit

    void this_componentResized(ComponentEvent e) {}
}//Fin del APPLET
