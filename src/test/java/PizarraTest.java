import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;

/**
 * The client started standalone: local mode, Punto and Menu.
 */
public class PizarraTest {
	@Rule
	public final Tablero t = new Tablero();

	@Test
	public void standaloneFallsToLocalModeAndPuntoAddsAPoint() throws Exception {
		assertTrue(t.app.campo_salida.getText().contains("Sin conexion"));
		t.envia(".md:30:40:2", ".mu:30:40", ".aap");
		Vector bd = t.registros();
		assertTrue(bd.toString(), bd.contains("0:30.0:40.0"));
	}

	@Test
	public void menuShowsTheToolsOnTheFirstClickAndHidesThemOnTheSecond() throws Exception {
		t.app.switchMenu();
		Component herramientas = ((BorderLayout) t.app.getPizarra().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
		assertTrue(herramientas.isShowing());
		t.app.switchMenu();
		assertFalse(herramientas.isShowing());
	}
}
