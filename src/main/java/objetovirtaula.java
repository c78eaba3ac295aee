/*
 * Serves one connected chat client on its own thread. The constructor wraps the socket's streams
 * and starts the thread. Its run method first negotiates a user name and then loops without end,
 * reading lines, trimming them and passing them to virtaula's static handlers. Outgoing text goes
 * out through enviar_cad. Any exception while reading or writing removes the user from virtaula,
 * closes the socket and stops the thread, so the connection lives exactly as long as the thread.
 * clienteActivado turns true only after a name has been accepted.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

class objetovirtaula implements Runnable
{
    private Thread hilo = null;
    private Socket sock = null;
    private DataOutputStream salida = null;
    private DataInputStream recibido = null;
    private String buffer;
    public String dir_usu;
    public String nombre_usu;
    public int id_hilo;
    public int id_grupo;
    public boolean root = false; // tras ".raiz", puede expulsar a otros
    private boolean remoto = true; // el cliente arranca en modo remoto
    public boolean isRemoto()
	{
		return remoto;
	}

	public void setRemoto(boolean nr)
	{
		remoto = nr;
	}

    public String getIPInfo()
    { return sock.getInetAddress().toString();     }
    
    /**
     * If the streams cannot be obtained, the thread is never started and the exception is only
     * printed.
     */
    objetovirtaula(int indice, Socket sock, String dir_conex)
    {
        this.sock = sock;
        id_hilo = indice;
        dir_usu = new String(dir_conex);
        try
        {
        	salida = new DataOutputStream(sock.getOutputStream());
            recibido = new DataInputStream(sock.getInputStream());
            hilo = new Thread(this);
            // run may begin reading as soon as this line executes, which is why every field it
            // uses is assigned above.
            hilo.start();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    private boolean clienteActivado=false;
    public boolean isClienteActivado()
    {
        return clienteActivado;
    }
        /**
         * Counts only rejected names, that is empty ones or ones starting with '.' or '@'; a name
         * already in use does not count, so that path can repeat without limit.
         */
        int maxNErroresAcceso=5;        
    /**
     * Prompts until a name is accepted or five rejected attempts have piled up; in the latter case
     * the name becomes "user_" plus the thread index, e.g. "user_3". An IOException leaves the
     * name null, unless the limit was already reached, and the ".OK:name:0" reply is sent either
     * way.
     */
    public String generaNombreUsuario()
    {
        String nombre=null;
        boolean centinela;
        int intentos=0;
        try
        {
        centinela=true;
        while(centinela && intentos < maxNErroresAcceso)
        {
            virtaula.mandaMensajeUno("Nombre usuario: ",id_hilo);
            nombre= recibido.readLine();
            // The else further down belongs to this length check, so an empty line counts as a
            // rejected attempt and prompts again.
            if (nombre.length() > 0)
            if ((String.valueOf(nombre.charAt(0)).equals(".")) ||
                (String.valueOf(nombre.charAt(0)).equals("@")))
            {
                intentos++;
                virtaula.mandaMensajeUno("Primer caracter invalido (. @)",id_hilo);
            }
            else
            {
                if ( virtaula.isNombreEnChat(nombre))
                {
                    virtaula.mandaMensajeUno("Nombre en uso. Pruebe otro",id_hilo);
                }
                else
                {
                    
                    centinela=false;
                    break;
                }
            }
            else
            {
                intentos++;
                virtaula.mandaMensajeUno("Nombre usuario: ",id_hilo);
            }
        }	    
        }
        catch(IOException e)
        {
    	    nombre=null;
        }        	
            if (intentos >= maxNErroresAcceso)
            {
                    nombre = "user_" + String.valueOf(id_hilo);
            }
            id_grupo=0;
            virtaula.mandaMensajeUno(".OK:" + nombre + ":" + id_grupo,id_hilo);
            id_grupo=0;
            return nombre;
    }
    public void run()
    {
        try 
        {
            nombre_usu= generaNombreUsuario();
            // A null name from generaNombreUsuario is treated as a refused login.
            if (nombre_usu!=null)
            {
                virtaula.logger.logMsg("Autenticado: " + dir_usu + ":" + nombre_usu);
                clienteActivado = true;
                
                virtaula.mandaMensajeTodos(" Nuevo invitado ...  " + nombre_usu);
                virtaula.lista_usuario(id_hilo);
                virtaula.lista_usuario_vector();
                // Escuchando
                while (true)
                {
                    // readLine returns null at end of stream, and tratar_buffer then throws on it;
                    // that exception reaches the catch below, which performs the cleanup.
                    buffer = recibido.readLine();
                    buffer=tratar_buffer(buffer);
                    virtaula.manejaMensaje(nombre_usu,id_hilo, buffer);
                }
            }
            else
            {
                // No estas autorizado ...
                virtaula.borrar_usu(id_hilo,nombre_usu);
                cerrarSocket();
                cerrarThread();
            }
        }
        catch(Exception e)
        {
            virtaula.borrar_usu(id_hilo,nombre_usu);
            cerrarSocket();
            cerrarThread();
        }
    }
    public void manejaMensaje(String buff)
    {
        virtaula.manejaMensaje(nombre_usu,id_hilo, buff);
    }
    public String tratar_buffer(String buffer)
    {
        // Truncation happens before trimming, so leading spaces count toward the limit; a
        // 100-character line keeps characters 0 to 78.
        if (buffer.length() > 79)
            buffer= buffer.substring(0,79);
        buffer=buffer.trim();
        return buffer;
    }
    public void enviar_cad(String cad_usu)
    {
        try 
        	{
            // Each message is framed by CRLF on both sides; writeBytes keeps only the low byte of
            // each char.
            salida.writeBytes("\r\n"+ cad_usu + "\r\n");
            salida.flush();
        	}
        catch (Exception e) 
        {
           virtaula.borrar_usu(id_hilo,nombre_usu);
           cerrarSocket();
           cerrarThread();
        }
    }
    public void cerrarSocket()
    {
        try 
        {
            // The streams are closed only when a socket exists, and only after the socket itself.
            if (sock != null)
            {
                sock.close();
                salida.close();
                recibido.close();
            }
        }
        catch (Exception e)
        {
            System.out.println("Error al cerrarSocket ... ");
            e.printStackTrace();
        }
    }
    public void cerrarThread()
    {
        try
        {
            // When this runs from the catch in run, it stops the very thread that is executing it.
            if (hilo.isAlive())
            hilo.stop();
        }
        catch(Exception e)
        {
            System.out.println("Error al cerrarHilo ... ");
            e.printStackTrace();
        }
    }


}
