import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * A chat user on a raw socket, for the tests: sends lines and waits for the server's messages.
 */
class ClienteChat {
	private final Socket sock;
	private final BufferedReader entrada;
	private final OutputStream salida;

	/** Starts virtaula.main with these arguments in a background thread and waits for its port. */
	static void arrancaServidor(int puerto, String... args) throws Exception {
		Thread t = new Thread(() -> virtaula.main(args));
		t.setDaemon(true);
		t.start();
		for (int i = 0; i < 100; i++) {
			try {
				new Socket("127.0.0.1", puerto).close();
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new IOException("el servidor no escucha en " + puerto);
	}

	ClienteChat(int puerto) throws IOException {
		sock = new Socket("127.0.0.1", puerto);
		sock.setSoTimeout(5000);
		entrada = new BufferedReader(new InputStreamReader(sock.getInputStream(), "ISO-8859-1"));
		salida = sock.getOutputStream();
	}

	/** Connects and logs in with this name, waiting for the ".OK" reply and the user list. */
	static ClienteChat entra(int puerto, String nombre) throws IOException {
		ClienteChat c = new ClienteChat(puerto);
		c.espera("Nombre usuario: ");
		c.envia(nombre);
		c.espera(".OK:" + nombre + ":0");
		c.espera(".ul:");
		return c;
	}

	void envia(String linea) throws IOException {
		salida.write((linea + "\r\n").getBytes("ISO-8859-1"));
		salida.flush();
	}

	/** Reads lines until one contains the text, and returns it; fails after five seconds. */
	String espera(String texto) throws IOException {
		String linea;
		try {
			while ((linea = entrada.readLine()) != null) {
				if (linea.contains(texto))
					return linea;
			}
		} catch (SocketTimeoutException e) {
		}
		throw new AssertionError("no llego: " + texto);
	}

	/** True when the server closed the connection, once the pending lines are read. */
	boolean cerrado() throws IOException {
		try {
			while (entrada.readLine() != null)
				;
			return true;
		} catch (SocketTimeoutException e) {
			return false;
		}
	}

	void cierra() throws IOException {
		sock.close();
	}
}
