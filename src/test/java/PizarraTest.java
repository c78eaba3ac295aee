/*
 * Works on Tablero's standalone client, which has no server, and reaches its AWT widgets directly.
 * The menu test walks the component tree that switchMenu shows in the board's south slot. It finds
 * the colour mixer there, moves its red bar and reads the current-colour button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.util.ArrayList;
import java.util.List;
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
		// A press and release at (30,40), then .aap, add the point as record 0:30.0:40.0.
		t.envia(".md:30:40:2", ".mu:30:40", ".aap");
		Vector bd = t.registros();
		assertTrue(bd.toString(), bd.contains("0:30.0:40.0"));
	}

	@Test
	public void menuShowsTheToolsOnTheFirstClickAndHidesThemOnTheSecond() throws Exception {
		t.app.switchMenu();
		Component herramientas = ((BorderLayout) t.app.getPizarra().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
		assertTrue(herramientas.isShowing());
		// The colour mixer shows, and its red bar recolours the current-colour button.
		Container colores = (Container) componentes((Container) herramientas).stream().filter(c -> c instanceof VHerramColor).findFirst().get();
		Scrollbar rojo = (Scrollbar) componentes(colores).stream().filter(c -> c instanceof Scrollbar).findFirst().get();
		// The current-colour button is the one whose action command is "?".
		Button actual = (Button) componentes(colores).stream().filter(c -> c instanceof Button && "?".equals(((Button) c).getActionCommand())).findFirst().get();
		assertTrue(rojo.isShowing());
		rojo.setValue(200);
		// setValue alone fires no AdjustmentEvent, so one is dispatched by hand for the mixer to
		// react.
		rojo.dispatchEvent(new AdjustmentEvent(rojo, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 200));
		assertEquals(new Color(200, 0, 0), actual.getBackground());
		// A second switchMenu hides the same tools again.
		t.app.switchMenu();
		assertFalse(herramientas.isShowing());
	}

	/** Every component inside c, depth first. */
	static List<Component> componentes(Container c) {
		// Each child is listed before its own children, a pre-order walk, and the filters that use
		// it take only the first match.
		List<Component> todos = new ArrayList<>();
		for (Component h : c.getComponents()) {
			todos.add(h);
			if (h instanceof Container)
				todos.addAll(componentes((Container) h));
		}
		return todos;
	}
}
