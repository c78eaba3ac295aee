import java.net.Socket;

import org.junit.Test;

/**
 * A server of its own, whose list is empty when users who connect leave at once.
 */
public class ConexionTest {

	@Test
	public void usersWhoLeaveAtOnceDoNotStopTheServer() throws Exception {
		ClienteChat.arrancaServidor(7013, "7013");
		for (int i = 0; i < 40; i++) {
			Socket s = new Socket("127.0.0.1", 7013);
			s.setSoLinger(true, 0);
			s.close();
		}
		ClienteChat.entra(7013, "luz");
	}
}
