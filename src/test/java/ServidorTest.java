import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's jobs over real sockets, against virtaula.main started with its port as argument.
 */
public class ServidorTest {
	static final int PUERTO = 7011;

	@BeforeClass
	public static void arranca() throws Exception {
		ClienteChat.arrancaServidor(PUERTO, String.valueOf(PUERTO));
	}

	@Test
	public void loginRefusesBadAndUsedNamesThenAcceptsAGoodOne() throws Exception {
		ClienteChat ana = ClienteChat.entra(PUERTO, "ana");
		ClienteChat c = new ClienteChat(PUERTO);
		c.espera("Nombre usuario: ");
		c.envia(".x");
		c.espera("Primer caracter invalido");
		c.envia("ana");
		c.espera("Nombre en uso");
		c.envia("luis");
		c.espera(".OK:luis:0");
		c.espera(" Nuevo invitado ...  luis");
		c.espera("luis <desde> /127.0.0.1");
		assertTrue(c.espera(".ul:").contains(":ana:luis:"));
		assertTrue(ana.espera(".ul:").contains(":ana:luis:"));
	}

	@Test
	public void fiveFailedNamesGiveUserAndId() throws Exception {
		ClienteChat c = new ClienteChat(PUERTO);
		for (String nombre : new String[] { ".a", "@b", "", ".c", "@d" })
			c.envia(nombre);
		assertTrue(c.espera(".OK:").matches("\\.OK:user_\\d+:0"));
	}

	@Test
	public void chatLineReachesEveryUserWithTheSendersName() throws Exception {
		ClienteChat eva = ClienteChat.entra(PUERTO, "eva");
		ClienteChat teo = ClienteChat.entra(PUERTO, "teo");
		teo.envia("hola a todos");
		assertEquals("teo> hola a todos", eva.espera("hola a todos"));
		assertEquals("teo> hola a todos", teo.espera("hola a todos"));
	}

	@Test
	public void dotLinesReachEveryUserAndUbdOnlyTheBoardUser() throws Exception {
		ClienteChat bd = ClienteChat.entra(PUERTO, "usuariobd");
		ClienteChat rita = ClienteChat.entra(PUERTO, "rita");
		rita.envia(".md:10:20:2");
		assertEquals(".md:10:20:2:rita", bd.espera(".md:"));
		assertEquals(".md:10:20:2:rita", rita.espera(".md:"));
		rita.envia(".ubd");
		assertEquals(".ubd", bd.espera(".ubd"));
	}

	@Test
	public void salirSaysAdiosClosesAndLeavesTheList() throws Exception {
		ClienteChat otro = ClienteChat.entra(PUERTO, "otro");
		ClienteChat pepe = ClienteChat.entra(PUERTO, "pepe");
		pepe.envia(".s");
		pepe.espera(" Adios..****.....");
		assertTrue(pepe.cerrado());
		otro.espera("pepe se marcho");
		assertFalse(otro.espera(".ul:").contains(":pepe:"));
	}
}
