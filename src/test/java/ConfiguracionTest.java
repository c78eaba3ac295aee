/*
 * Writes temporary configuration files and checks two things: a whole server started from one, and
 * ServerConfiguration's parser on its own. Parsed values are read back through the getters, and
 * actualizado is expected true after a clean read and false after a bad port.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A server started with -CONFIG, and the rules of ServerConfiguration's file.
 */
public class ConfiguracionTest {

	static File fichero(String texto) throws Exception {
		File f = File.createTempFile("virtaula", ".cfg");
		f.deleteOnExit();
		Files.write(f.toPath(), texto.getBytes());
		return f;
	}

	@Test
	public void configFileSetsPortAndLogFile() throws Exception {
		File log = File.createTempFile("virtaula", ".log");
		// Only the file's name is kept, so whatever it holds afterwards was written by the server.
		log.delete();
		log.deleteOnExit();
		File cfg = fichero("# servidor de prueba\nserverPort 7012\nlogFile " + log + "\n");
		ClienteChat.arrancaServidor(7012, "-CONFIG", cfg.getPath());
		ClienteChat.entra(7012, "lola");
		String texto = new String(Files.readAllBytes(log.toPath()));
		assertTrue(texto, texto.contains("Autenticado: /127.0.0.1:lola"));
		// The hh:mm:ss pattern matches the time inside the Date text that datedLog puts before
		// each message.
		assertTrue(texto, texto.matches("(?s).*\\d\\d:\\d\\d:\\d\\d.* Nueva conexion /127.0.0.1.*"));
	}

	@Test
	public void commentsBlankLinesAndNamesWithoutValueAreSkipped() throws Exception {
		ServerConfiguration c = new ServerConfiguration();
		c.processConfigurationFile(fichero("\n  # serverPort 1\nserverPort \n\tlogFile a.log\n").getPath());
		assertTrue(c.actualizado);
		// The commented line and the valueless serverPort leave the port at its default of 7000.
		assertEquals(7000, c.getServerPort());
		assertEquals("a.log", c.getLogFile());
	}

	@Test
	public void badPortStopsTheReading() throws Exception {
		ServerConfiguration c = new ServerConfiguration();
		c.processConfigurationFile(fichero("serverPort siete\nlogFile a.log\n").getPath());
		assertFalse(c.actualizado);
		// Reading stops at the bad port, so logFile, on the next line, keeps its empty default.
		assertEquals("", c.getLogFile());
	}
}
