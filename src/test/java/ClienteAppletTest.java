import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Event;
import java.net.URL;

import org.junit.Test;

/**
 * virtclien taken through an applet's lifecycle, as a browser's plug-in does, against a server on
 * port 7000 of its code base's host.
 */
public class ClienteAppletTest {

	/** The test's own host: its code base and document base are on this machine. */
	static class Anfitrion implements AppletStub {
		public boolean isActive() { return true; }
		public URL getDocumentBase() { return getCodeBase(); }
		public URL getCodeBase() {
			try {
				return new URL("http://127.0.0.1/");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		public String getParameter(String name) { return null; }
		public AppletContext getAppletContext() { return null; }
		public void appletResize(int width, int height) { }
	}

	static void esperaSalida(virtclien app, String texto) throws InterruptedException {
		for (int i = 0; i < 50 && !app.campo_salida.getText().contains(texto); i++)
			Thread.sleep(100);
		assertTrue(app.campo_salida.getText(), app.campo_salida.getText().contains(texto));
	}

	static void escribe(virtclien app, String linea) {
		app.action(new Event(app.campo_entrada, Event.ACTION_EVENT, linea), linea);
	}

	@Test
	public void appletLogsInAndShowsItsChatLine() throws Exception {
		ClienteChat.arrancaServidor(7000);
		virtclien app = new virtclien();
		app.setStub(new Anfitrion());
		app.init();
		app.start();
		esperaSalida(app, "Nombre usuario: ");
		escribe(app, "ana");
		escribe(app, "hola desde el applet");
		esperaSalida(app, "ana> hola desde el applet");
	}
}
