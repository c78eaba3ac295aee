import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * The client's board, started standalone as its main does: with no host it falls to local mode,
 * so board commands sent with sendMessage reach its VTableroGeo at once.
 */
public class PizarraTest {

	static virtclien abre() throws Exception {
		virtclien.main(new String[0]);
		virtclien app = virtclien.app;
		for (int i = 0; i < 50 && app.isModoRemoto(); i++)
			Thread.sleep(100);
		assertFalse(app.isModoRemoto());
		return app;
	}

	@After
	public void cierra() {
		virtclien.f.dispose();
	}

	@Test
	public void standaloneFallsToLocalModeAndPuntoAddsAPoint() throws Exception {
		virtclien app = abre();
		assertTrue(app.campo_salida.getText().contains("Sin conexion"));
		app.sendMessage(".md:30:40:2");
		app.sendMessage(".mu:30:40");
		app.sendMessage(".aap");
		Vector bd = app.getPizarra().verBD();
		assertTrue(bd.toString(), bd.contains("0:30.0:40.0"));
	}

	@Test
	public void menuShowsTheToolsOnTheFirstClickAndHidesThemOnTheSecond() throws Exception {
		virtclien app = abre();
		app.switchMenu();
		Component herramientas = ((BorderLayout) app.getPizarra().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
		assertTrue(herramientas.isShowing());
		app.switchMenu();
		assertFalse(herramientas.isShowing());
	}
}
