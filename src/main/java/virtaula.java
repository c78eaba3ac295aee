/*
 * Runs a multi-user chat and whiteboard server. main opens a ServerSocket, shows a control window
 * and accepts clients forever, wrapping each socket in an objetovirtaula kept in the shared static
 * Vector v. Client lines reach manejaMensaje, which answers control strings, hands lines starting
 * with "@" to procesaMensajeServer and broadcasts the rest. Every method touching v except
 * getObjeto is static synchronized on the class, and main takes the same lock when adding a user.
 * Users are found by id_hilo, a counter main raises on each connection, or by nombre_usu.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class virtaula {

	/**
	 * Replaced in processCommandLine when the configuration gives a log file; registrar skips
	 * logging while it is null.
	 */
	static Logger logger = new Logger();

	public static synchronized void echoLog( boolean b ) {
		logger.echoLogToConsole = b;
	}

	public static synchronized void registrar( String str ) {
		if(logger != null ) {
			logger.datedLog( str );
		}
	}

	/**
	 * Filled by processCommandLine; main takes the port from it only when its actualizado flag is
	 * set.
	 */
	ServerConfiguration config= new ServerConfiguration();

	/**
	 * Created in main before the accept loop; any static method here that enumerates it earlier
	 * throws NullPointerException.
	 */
	static Vector v;

	public static final String MSG_CONECTADO_NEW_USER = " Nuevo invitado ...  ";

	/**
	 * Control strings are matched with equals against the whole line, so ".s " with a trailing
	 * space is not a quit.
	 */
	public static final String CADENA_SALIR = new String(".s");
	public static final String CADENA_LISTA_USU = new String(".u");
	public static final String CADENA_LISTA_USU_VECTOR = new String(".ul");
	public static final String CADENA_LISTA_USU_VECTOR_ALL = new String(".ua");

	// NOTA la siguiente cadena de control se usa para intercambiar el vector de geometria desde la BD.
	public static final String CADENA_LISTA_USU_GEOM_BD= new String(".ubd");

	/**
	 * It has a return type, so this is an ordinary method, not a constructor.
	 */
	public void virtaula() {
	}

	/**
	 * When false, main sends each new socket a countdown and closes it instead of adding it to v.
	 */
	boolean aceptarNewUser=true;

	public boolean isAceptarNewUser() {
		return aceptarNewUser;
	}

	public void setAceptarNewUser(boolean aceptarNewUser) {
		this.aceptarNewUser = aceptarNewUser;
	}

	static Frame frame;
	static PanelServer panel;

	ServerSocket sock_virtaula;

	public void eliminarUsuario(String nombreusu) {
		// Names not present in v are ignored.
		if (isNombreEnChat(nombreusu))
			salir_usu(getId_hilo_usuario(nombreusu));

	}

	/**
	 * Returns the first entry with that name or null. It is not synchronized, so its callers here
	 * hold the class lock; a null nombre throws NullPointerException.
	 */
	public static objetovirtaula getObjeto(String nombre) {
		objetovirtaula OB;
		Enumeration e = v.elements();
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			if (nombre.equals(OB.nombre_usu)) {
				return OB;
			}
		}
		return null;
	}

	public static synchronized void procesaMensajeServer(String nombre_usu,int id_hilo,String cad) {
		// StringTokenizer merges adjacent colons, so "@:m:ana:hola" gives fields "@", "m", "ana",
		// "hola", while "@::ana" yields only two. Text after a further colon is cut:
		// "@:m:ana:hola:que" sends just "hola".
		StringTokenizer strok=new StringTokenizer(cad,":");
		int i=-1;
		String[] substring=new String[100];
		// Fields past the hundredth are left unread.
		while (strok.hasMoreTokens() && i < 99) {
			i++;
			substring[i]=strok.nextToken();
		}
		// Fewer than three fields means there is no target name, so the line is dropped.
		if (i<2) return;
		if (substring[0].equals("@")) {
			String nombreusu=substring[2];
			if ((substring[1].equals("@")) ) { // Linea de respuesta
			} else if (substring[1].equals("k")) {
				// kick user, only from a user who has typed ".raiz"
				objetovirtaula OB = getObjeto(nombre_usu);
				// Only a sender whose root flag was set by ".raiz" in manejaMensaje can remove
				// another user.
				if (OB != null && OB.root && isNombreEnChat(nombreusu)) salir_usu(getId_hilo_usuario(nombreusu));
			} else if (substring[1].equals("m")) {
				// manda mensaje a un usuario en particular
				if (isNombreEnChat(nombreusu)) {
					// The target receives "@ > text" and the sender gets back ">target:text".
					mandaMensajeUno("@ > "+substring[3],getId_hilo_usuario(nombreusu));
					mandaMensajeUno((">"+nombreusu+":"+substring[3]),id_hilo);
				}
			} else if (substring[1].equals(".m")) {// son peticiones desde el cliente.
				// manda mensaje a un usuario en particular
				if (isNombreEnChat(nombreusu)) {
					mandaMensajeUno("@ > "+substring[3],getId_hilo_usuario(nombreusu));
					// Same as "m", but the echo names the sender too: "sender>target:text".
					mandaMensajeUno((nombre_usu+">"+nombreusu+":"+substring[3]),id_hilo);
				}
			} else if (substring[1].equals("d")) {
				// datos de un usuario en particular, como en lista_usuario
				objetovirtaula OB = getObjeto(nombreusu);
				// The reply has the same format as a line of lista_usuario.
				if (OB != null) mandaMensajeUno((OB.nombre_usu + " <desde> "+OB.dir_usu),id_hilo);
			} else if (substring[1].equals("l")) {
				// pasa ese usuario a pizarra local
				mandaMensajeUno("..l",getId_hilo_usuario(nombreusu));
			} else if (substring[1].equals("r")) {
				// pasa ese usuario a pizarra remota
				mandaMensajeUno("..r",getId_hilo_usuario(nombreusu));
			} else {
				// tengo cadena no controlada todavia...
				System.out.println("Cadena "+substring[0]);
			}
		} else {
			// Reached when the first field is not "@".
			System.out.println("Cod no controlado");
		}
	}


	public static synchronized void manejaMensaje(String nombre_usu, int id_hilo,String cad) {
		try {
			// Exact control strings are tested before the generic "." case; otherwise ".u" or ".s"
			// would be broadcast.
			if (cad.equals(CADENA_SALIR)) {
				salir_usu(id_hilo);
			} else if (cad.equals(CADENA_LISTA_USU_GEOM_BD)) {
				lista_usuario_geom_bd(id_hilo, cad);
			} else if (cad.equals(CADENA_LISTA_USU)) {
				lista_usuario(id_hilo);
				lista_usuario_vector(id_hilo);
			} else if (cad.equals(CADENA_LISTA_USU_VECTOR)) {
				lista_usuario_vector(id_hilo);
			}  else if (cad.equals(CADENA_LISTA_USU_VECTOR_ALL)) {
				lista_usuario_vector();
			} else if (cad.length() > 0) {
				if ((String.valueOf(cad.charAt(0)).equals(".")) ) {// son peticiones desde el cliente.
					// ".raiz" grants root and is also broadcast like any other dot command.
					if (cad.equals(".raiz")) getObjeto(nombre_usu).root = true;
					// An unknown dot command goes to everyone with the sender appended, for
					// example ".raiz" from ana becomes ".raiz:ana".
					mandaMensajeTodos((cad + ":" + nombre_usu));
				} else if ((String.valueOf(cad.charAt(0)).equals("@")) ) { // Linea de respuesta
					procesaMensajeServer(nombre_usu,id_hilo,cad);
				} else {
					// Ordinary chat, for example "hola" from ana reaches all as "ana> hola".
					mandaMensajeTodos((nombre_usu + "> " +  cad));
				}
			}
		} catch (StringIndexOutOfBoundsException e) {
			// Only StringIndexOutOfBoundsException is caught here; other exceptions reach the
			// caller.
			mandaMensajeUno("Por Dios, una silaba al menos ...", id_hilo);
		}

	}

	public static synchronized void mandaMensajeTodos(String cad) {

		Enumeration e = v.elements();
		objetovirtaula OB;
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			// Only activated clients get broadcasts, while mandaMensajeTodosExcepto and
			// mandaMensajeUno send regardless.
			if(OB.isClienteActivado()) {
				OB.enviar_cad(cad);
			}
		}
	}

	public static synchronized void actualizaUsuariosTodos() {
		lista_usuario_vector();
	}

	public static synchronized void mandaMensajeTodosExcepto(String cad,int id_hilo) {
		Enumeration e = v.elements();
		objetovirtaula OB;
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			if (OB.id_hilo!=id_hilo) {
				OB.enviar_cad(cad);
			}
		}
	}

	public static synchronized void mandaMensajeUno(String cad,int id_hilo) {
		Enumeration e = v.elements();
		objetovirtaula OB;
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			// Ids come from an increasing counter, so at most one entry matches.
			if (OB.id_hilo==id_hilo) {
				OB.enviar_cad(cad);
			}
		}
	}

	/**
	 * Esta funcion manda el geom desde la bd de nuevo al cliente para que se pinte
	 */
	public static synchronized void lista_usuario_geom_bd(int id_hilo,String cad) {
		String nombre_usu;
		Enumeration e = v.elements();
		objetovirtaula OB;
		while(e.hasMoreElements()) {
			// The line is forwarded to every connection named "usuariobd".
			nombre_usu = "usuariobd";
			OB = (objetovirtaula) e.nextElement();
			if (nombre_usu.equals(OB.nombre_usu)) {
				mandaMensajeUno(cad,OB.id_hilo);
			}
		}
	}

	public static synchronized void lista_usuario(int id_hilo) {
		String mensaje="Usuarios Conectados \n\r"+
				"------------------- ";
		mandaMensajeUno(mensaje,id_hilo);
		// Besides replying, this refreshes the server window's user list.
		panel.updateListaUsuarios();
		Enumeration e = v.elements();
		objetovirtaula OB;
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			mandaMensajeUno((OB.nombre_usu + " <desde> "+OB.dir_usu),id_hilo);
		}
	}

	/**
	 * Returns -1 for an unknown name; ids start at 0 and only grow, so a send to -1 reaches no
	 * one.
	 */
	public static synchronized int getId_hilo_usuario(String nombre) { // qual es el hilo especifico de usuario
		objetovirtaula OB;
		Enumeration e = v.elements();
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			if (nombre.equals(OB.nombre_usu)) {
				return OB.id_hilo;
			}
		}
		return -1;
	}

	public static synchronized boolean isNombreEnChat(String nombre) { // Es nombre usuario en chat?
		objetovirtaula OB;
		// A null name returns false before any lookup.
		if (nombre==null) return false;
		Enumeration e = v.elements();
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			if (nombre.equals(OB.nombre_usu)) {
				return true;
			}
		}
		return false;
	}

	public static synchronized void lista_usuario_vector(int id_hilo) {
		// Builds ".ul:" and then each non-null name followed by ":", so users ana and luis give
		// ".ul:ana:luis:" and an empty v gives ".ul:".
		String mensaje=CADENA_LISTA_USU_VECTOR;
		mensaje=(mensaje+":");
		Enumeration e = v.elements();
		objetovirtaula OB;
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			if (OB.nombre_usu!=null) mensaje=(mensaje+OB.nombre_usu+":");
		}
		mandaMensajeUno(mensaje,id_hilo);
	}

	public static synchronized void lista_usuario_vector() {
		String mensaje=CADENA_LISTA_USU_VECTOR;
		mensaje=(mensaje+":");
		Enumeration e = v.elements();
		objetovirtaula OB;
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			if (OB.nombre_usu!=null) mensaje=(mensaje+OB.nombre_usu+":");
		}
		// Same list as above, but broadcast, so only activated clients receive it.
		mandaMensajeTodos(mensaje);
	}


	public static synchronized void salir_usu(int id_hilo_salir) {
		Enumeration e = v.elements();
		objetovirtaula OB;
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			if (OB.id_hilo==id_hilo_salir) {
				// The entry leaves v first, so lists sent afterwards omit it; the goodbye lines go
				// straight to OB before its socket and thread are closed.
				borrar_usu(id_hilo_salir,OB.nombre_usu);

				OB.enviar_cad(" Adios...........\n ");
				OB.enviar_cad(" Adios..********.\n ");
				OB.enviar_cad(" Adios..********.\n ");
				OB.enviar_cad(" Adios.....**....\n ");
				OB.enviar_cad(" Adios.....**....\n ");
				OB.enviar_cad(" Adios.**..**....\n ");
				OB.enviar_cad(" Adios..****.....\n ");
				OB.enviar_cad(" Adios...........\n ");
				OB.cerrarSocket();
				OB.cerrarThread();
			}
		}
		// The refreshed list is broadcast even when no entry had that id.
		lista_usuario_vector();
	}

	public static synchronized void borrar_usu(int id_hilo,String nombre_usu) {
		objetovirtaula OB;
		Enumeration e = v.elements();
		while(e.hasMoreElements()) {
			OB = (objetovirtaula) e.nextElement();
			if (OB.id_hilo==id_hilo) {
				v.removeElement(OB);
				// A connection that never got a name leaves without a notice or a panel refresh.
				if (nombre_usu!=null) {
					mandaMensajeTodosExcepto(("@ >"+nombre_usu+" se marcho..."),id_hilo);
					lista_usuario_vector();
					panel.updateListaUsuarios();
				}
			}
		}
		if(logger.echoLogToConsole)
			System.out.println("Numero de conexiones= "+Integer.toString(v.size()));
	}

	public void processCommandLine(String[] args) {
		// Only the first "-CONFIG" is handled; a missing file name after it just prints a notice.
		for (int i=0; i<args.length; i++) {
			if (args[i].equals("-CONFIG")) {
				if ((i+1)<args.length) {
					config.processConfigurationFile(args[i+1]);
					if(logger.echoLogToConsole)
					  System.out.println("argumento "+args[i+1]);
				} else {
					System.out.println("Falta argumento fichero configuracion");
				}
				break;
			}
		}
		String logFile = config.getLogFile();
		if ( logFile != ""  ) {
			logger=new Logger(logFile,config.echoToConsole());
		}
	} // processCommandLine

	//  crea hilo && acepta conexiones
	public static void main(String[] args) {
		// The default port applies when neither the configuration nor args[0] gives a valid one.
		int serv_puerto=7000;
		virtaula server = new virtaula();
		if (args.length>0) {
			server.processCommandLine(args);
		}
		try {
			v= new Vector();
			int cont_conex=0;

			if (server.config.actualizado) {
				serv_puerto = server.config.getServerPort();
				logger.echoLogToConsole = server.config.echoLogToConsole;
			} else {
				try {
					// With no argument or a non-number, for example "abc", parsing throws and the
					// port stays 7000; "8080" gives 8080.
					serv_puerto=Integer.parseInt(args[0]);
				} catch (Exception ex) {
					serv_puerto=7000;
				}
			}
			// A bind failure throws IOException, which ends up at the catch below and exits with
			// -1.
			server.sock_virtaula = new ServerSocket(serv_puerto);
			System.out.println("Server virtaula en puerto ... "+serv_puerto);

			frame=new Frame("SERVER");
			panel=new PanelServer(server);
			frame.add("Center",panel);
			frame.validate();
			frame.pack();
			frame.show();

			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent windowevent) {
					// Closing the server window ends the whole process, including all client
					// connections.
					System.exit(0);
				}
			});


			while (true) {
				// accept blocks until a client connects; the loop never ends normally.
				Socket cli_sock = server.sock_virtaula.accept();
				if (server.isAceptarNewUser()) {
					// The user's thread starts in the constructor. Holding the lock of the static
					// methods it calls keeps it waiting until the user stands in v and is logged, so a
					// user who leaves at once can't empty v before v.lastElement().
					synchronized (virtaula.class) {
						v.addElement(new objetovirtaula(cont_conex,cli_sock,cli_sock.getInetAddress().toString()));
					if(logger.echoLogToConsole) System.out.println("Total conexiones : " + Integer.toString(v.size()));
					logger.datedLog("Nueva conexion " + ((objetovirtaula)v.lastElement()).dir_usu +
							" user : " + ((objetovirtaula)v.lastElement()).nombre_usu );
					}
					cont_conex++;
				} else {
					// The rejected client still gets an objetovirtaula so it can be sent 20 lines,
					// counting "CERRANDO ... 20" down to "CERRANDO ... 1".
					objetovirtaula ob=new objetovirtaula(cont_conex,cli_sock,cli_sock.getInetAddress().toString());
					for (int i=0;i<20;i++)
						ob.enviar_cad("CERRANDO ... "+(20-i));
					ob.cerrarSocket();
					ob.cerrarThread();
					// Its thread removes its id from v on the way out, so the next user needs another.
					cont_conex++;
				}
			}
		} catch (IOException e) {
			// This also catches I/O errors from accept, though the message speaks of a busy port.
			System.out.println(" Ya hay alguien en ese puerto ... ");
			System.out.println(" Ejecute java virtaula <puerto> ");
			System.exit(-1);
		} catch (IndexOutOfBoundsException e) {
			// Exits with -1 without printing a message.
			System.exit(-1);
		}
	}

}
