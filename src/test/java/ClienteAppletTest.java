/*
 * Drives real virtclien applets by handing AWT 1.0 Events straight to their action method, then
 * polls their widgets until the server's replies show up. One server on port 7000 is started once
 * for the whole class, so each test logs in names of its own. The entra helper sets the stub, runs
 * init and start, answers the name prompt and waits until the name is in the user list. Only then
 * may a test type or press buttons.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Event;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * virtclien taken through an applet's lifecycle, as a browser's plug-in does, against a server on
 * port 7000 of its code base's host.
 */
public class ClienteAppletTest {

	/** The test's own host: its code base is on this machine. */
	static class Anfitrion implements AppletStub {
		final URL documento;
		final String param0;

		Anfitrion(URL documento, String param0) {
			this.documento = documento;
			this.param0 = param0;
		}

		public boolean isActive() { return true; }
		public URL getDocumentBase() { return documento; }
		/**
		 * The code base stays on the loopback host even when the document base is a local folder,
		 * as in the param0 test.
		 */
		public URL getCodeBase() {
			try {
				return new URL("http://127.0.0.1/");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		/**
		 * Only param0 is answered; any other parameter gives null, and a null param0 leaves the
		 * example board in place.
		 */
		public String getParameter(String name) { return name.equals("param0") ? param0 : null; }
		public AppletContext getAppletContext() { return null; }
		public void appletResize(int width, int height) { }
	}

	@BeforeClass
	public static void arranca() throws Exception {
		ClienteChat.arrancaServidor(7000);
	}

	static void espera(BooleanSupplier condicion) throws InterruptedException {
		// Polls up to 50 times at 100 ms, about five seconds, then asserts once more so a
		// condition that never holds fails the test instead of passing silently.
		for (int i = 0; i < 50 && !condicion.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condicion.getAsBoolean());
	}

	static void esperaSalida(virtclien app, String texto) throws InterruptedException {
		espera(() -> app.campo_salida.getText().contains(texto));
	}

	static void escribe(virtclien app, String linea) {
		// The input field is the event's target, as AWT 1.0 does on Enter, so no window or
		// keyboard focus is needed.
		app.action(new Event(app.campo_entrada, Event.ACTION_EVENT, linea), linea);
	}

	static void pulsa(Button boton) {
		// The event goes to the button's parent, and the label is both the event's argument and
		// the command it names.
		boton.getParent().action(new Event(boton, Event.ACTION_EVENT, boton.getLabel()), boton.getLabel());
	}

	/** An applet started by its host, logged in with this name. */
	static virtclien entra(String nombre) throws Exception {
		virtclien app = new virtclien();
		app.setStub(new Anfitrion(new URL("http://127.0.0.1/"), null));
		app.init();
		app.start();
		esperaSalida(app, "Nombre usuario: ");
		escribe(app, nombre);
		espera(() -> Arrays.asList(app.lista_usuarios.getItems()).contains(nombre));
		return app;
	}

	/** Picks a user in the applet's list, as a double click does. */
	static void eligeUsuario(virtclien app, String nombre) throws Exception {
		espera(() -> Arrays.asList(app.lista_usuarios.getItems()).contains(nombre));
		// The list's selection is set first, so it agrees with the name the action event then
		// carries.
		app.lista_usuarios.select(Arrays.asList(app.lista_usuarios.getItems()).indexOf(nombre));
		app.action(new Event(app.lista_usuarios, Event.ACTION_EVENT, nombre), nombre);
	}

	@Test
	public void appletLogsInChatsClearsAndQuits() throws Exception {
		virtclien app = entra("ana");
		assertEquals("ana", app.rotuloUser.getText());
		escribe(app, "hola desde el applet");
		esperaSalida(app, "ana> hola desde el applet");
		// Button 0 empties the output area; .s then makes the input read-only, and hilo becomes
		// null once the connection is gone.
		pulsa(app.controles.getButtom(0));
		assertEquals("", app.campo_salida.getText());
		escribe(app, ".s");
		assertFalse(app.campo_entrada.isEditable());
		espera(() -> app.hilo == null);
	}

	@Test
	public void privateButtonSendsTheTextToTheUserPickedInTheList() throws Exception {
		ClienteChat bob = ClienteChat.entra(7000, "bob");
		virtclien app = entra("eva");
		eligeUsuario(app, "bob");
		app.campo_entrada.setText("solo para bob");
		pulsa(app.controles.getButtom(1));
		// The receiver sees "@ > text" with no sender name, while the sender's own area echoes it
		// as sender>receiver:text.
		assertEquals("@ > solo para bob", bob.espera("solo para bob"));
		esperaSalida(app, "eva>bob:solo para bob");
	}

	@Test
	public void raizShowsTheAdminButtonsAndDataAnswersWithTheUsersAddress() throws Exception {
		ClienteChat dani = ClienteChat.entra(7000, "dani");
		virtclien app = entra("jefa");
		assertFalse(app.controlesServer.isVisible());
		// The admin buttons stay hidden until .raiz; picking dani then fills their name field, and
		// button 2 asks for dani's address.
		escribe(app, ".raiz");
		assertTrue(app.controlesServer.isVisible());
		eligeUsuario(app, "dani");
		assertEquals("dani", app.controlesServer.getNameField());
		pulsa(app.controlesServer.getButtom(2));
		esperaSalida(app, "dani <desde> /127.0.0.1");
		dani.cierra();
	}

	@Test
	public void param0LoadsAConstructionFileFromTheDocumentBaseAndWithoutItTheExampleStays() throws Exception {
		File carpeta = Files.createTempDirectory("virtclien").toFile();
		carpeta.deleteOnExit();
		File fichero = new File(carpeta, "triangulo.txt");
		fichero.deleteOnExit();
		// The expected base keeps the file's 1002 record for element 0 and gains 1002 records for
		// elements 1 and 2, which the file lacked; the @ line lands in campo_control instead.
		Files.write(fichero.toPath(), "0:10.0:20.0\n1002:0:2:\n0:110.0:20.0\n4:0:1:\n@aviso\n".getBytes());
		virtclien app = new virtclien();
		app.setStub(new Anfitrion(carpeta.toURI().toURL(), "triangulo.txt"));
		app.init();
		Vector bd = app.getPizarra().verBD();
		assertEquals("[0:10.0:20.0, 1002:0:2:, 0:110.0:20.0, 1002:1:1:, 4:0:1:, 1002:2:2:]", bd.toString());
		assertEquals("@aviso", app.campo_control.getText());
		virtclien sinFichero = new virtclien();
		sinFichero.setStub(new Anfitrion(carpeta.toURI().toURL(), null));
		sinFichero.init();
		// With no param0 the board holds the same base as a fresh VPizarra.
		assertEquals(new VPizarra().verBD(), sinFichero.getPizarra().verBD());
	}
}
