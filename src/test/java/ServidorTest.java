/*
 * Starts one server for the class on port 7011 and talks to it through ClienteChat sockets. The
 * SERVER window tests reach virtaula.panel and dispatch AWT events to its widgets. Every test
 * shares that server, so each uses names of its own, because a name still online is refused.
 * Replies are matched by substring with espera, which skips lines that don't match, such as other
 * users' joins.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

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
		// A leading dot and a name already in use are each refused with the prompt repeated; luis
		// then gets .OK, a welcome, its address line and a list holding both names.
		c.envia(".x");
		c.espera("Primer caracter invalido");
		c.envia("ana");
		c.espera("Nombre en uso");
		c.envia("luis");
		c.espera(".OK:luis:0");
		c.espera(" Nuevo invitado ...  luis");
		c.espera("luis <desde> /127.0.0.1");
		c.espera(":ana:luis:");
		ana.espera(":ana:luis:");
	}

	@Test
	public void fiveFailedNamesGiveUserAndId() throws Exception {
		ClienteChat c = new ClienteChat(PUERTO);
		// Five refused names in a row, with a leading . or @ or empty, end with the server
		// assigning user_ followed by digits.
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
		// Dot lines reach every user, the sender too, with a colon and the sender's name appended;
		// .ubd is checked at usuariobd.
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

	@Test
	public void privateMessageReachesOnlyItsReceiverAndEchoesToTheSender() throws Exception {
		ClienteChat ines = ClienteChat.entra(PUERTO, "ines");
		ClienteChat juan = ClienteChat.entra(PUERTO, "juan");
		ClienteChat otra = ClienteChat.entra(PUERTO, "otra");
		// A private line has the form @:.m:receiver:text.
		ines.envia("@:.m:juan:solo para ti");
		assertEquals("@ > solo para ti", juan.espera("solo para ti"));
		assertEquals("ines>juan:solo para ti", ines.espera("solo para ti"));
		otra.envia("fin");
		String linea;
		// espera("") returns the next line each time; until otra's own chat line comes back, no
		// line may hold the private text.
		while (!(linea = otra.espera("")).equals("otra> fin"))
			assertFalse(linea, linea.contains("solo para ti"));
	}

	@Test
	public void dataAnswersTheAskerWithTheUsersAddress() throws Exception {
		ClienteChat raiz = ClienteChat.entra(PUERTO, "raiz");
		ClienteChat dora = ClienteChat.entra(PUERTO, "dora");
		// "@:d:name:" asks for a user's address, and the answer comes back to the asker.
		raiz.envia("@:d:dora:");
		assertEquals("dora <desde> /127.0.0.1", raiz.espera("dora <desde>"));
		dora.cierra();
	}

	@Test
	public void killKicksOnlyWhenTheSenderHasTypedRaiz() throws Exception {
		ClienteChat jefe = ClienteChat.entra(PUERTO, "jefe");
		ClienteChat lola = ClienteChat.entra(PUERTO, "lola");
		// This first kill changes nothing because jefe has not typed .raiz; after .raiz, seen by
		// others as .raiz:jefe, the same line sends lola Adios and closes her.
		jefe.envia("@:k:lola:");
		jefe.envia(".raiz");
		lola.espera(".raiz:jefe");
		jefe.envia("@:k:lola:");
		lola.espera(" Adios");
		assertTrue(lola.cerrado());
	}

	/** Selects the user in the SERVER window's list as a click does. */
	static PanelServer selecciona(String nombre) {
		PanelServer panel = virtaula.panel;
		// The list is refreshed first so a newly joined name is in it; select fires no ItemEvent,
		// so one is dispatched.
		panel.updateListaUsuarios();
		int i = java.util.Arrays.asList(panel.listaUsuarios.getItems()).indexOf(nombre);
		panel.listaUsuarios.select(i);
		panel.listaUsuarios.dispatchEvent(new ItemEvent(panel.listaUsuarios, ItemEvent.ITEM_STATE_CHANGED, i, ItemEvent.SELECTED));
		return panel;
	}

	@Test
	public void serverWindowLocalAndRemotoSetTheSelectedUsersBoard() throws Exception {
		ClienteChat mar = ClienteChat.entra(PUERTO, "mar");
		PanelServer panel = selecciona("mar");
		// Ticking Local sends "..l" to the selected user and Remoto "..r"; the ActionEvent, a
		// double click, reloads the user, and the checkbox shows the stored state.
		panel.checkboxLocal.dispatchEvent(new ItemEvent(panel.checkboxLocal, ItemEvent.ITEM_STATE_CHANGED, "Local", ItemEvent.SELECTED));
		assertEquals("..l", mar.espera(".."));
		panel.listaUsuarios.dispatchEvent(new ActionEvent(panel.listaUsuarios, ActionEvent.ACTION_PERFORMED, "mar"));
		assertTrue(panel.checkboxLocal.getState());
		panel.checkboxRemoted.dispatchEvent(new ItemEvent(panel.checkboxRemoted, ItemEvent.ITEM_STATE_CHANGED, "Remoto", ItemEvent.SELECTED));
		assertEquals("..r", mar.espera(".."));
		panel.listaUsuarios.dispatchEvent(new ActionEvent(panel.listaUsuarios, ActionEvent.ACTION_PERFORMED, "mar"));
		assertTrue(panel.checkboxRemoted.getState());
	}

	@Test
	public void serverWindowRemovesTheSelectedUserAndRefusesNewOnesWhenClosed() throws Exception {
		ClienteChat sol = ClienteChat.entra(PUERTO, "sol");
		PanelServer panel = selecciona("sol");
		// Remove says Adios to the selected user and closes it; unticking Aceptar usuarios makes
		// new connections get CERRANDO ... 1 and be closed.
		panel.Remove.dispatchEvent(new ActionEvent(panel.Remove, ActionEvent.ACTION_PERFORMED, "Remove"));
		sol.espera(" Adios");
		assertTrue(sol.cerrado());
		panel.checkboxAceptarUsuarios.setState(false);
		panel.checkboxAceptarUsuarios.dispatchEvent(new ItemEvent(panel.checkboxAceptarUsuarios, ItemEvent.ITEM_STATE_CHANGED, "Aceptar usuarios", ItemEvent.DESELECTED));
		try {
			ClienteChat tarde = new ClienteChat(PUERTO);
			tarde.espera("CERRANDO ... 1");
			assertTrue(tarde.cerrado());
		} finally {
			// The finally block reopens the server to new users, since the other tests share it;
			// despues logging in afterwards shows it worked.
			panel.checkboxAceptarUsuarios.setState(true);
			panel.checkboxAceptarUsuarios.dispatchEvent(new ItemEvent(panel.checkboxAceptarUsuarios, ItemEvent.ITEM_STATE_CHANGED, "Aceptar usuarios", ItemEvent.SELECTED));
		}
		ClienteChat.entra(PUERTO, "despues");
	}
}
