/*
 * Each test starts from Tablero's example construction of fifteen elements. It sends dot commands
 * and compares the element list or the record base before and after. The last test saves the base,
 * clears the board and replays each record between .z1 and .z3, as a receiving client would.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;

/**
 * Editing the board, and sharing it through its records, starting from the example construction.
 */
public class EdicionTest {
	static final int ROJO = Color.red.getRGB();
	@Rule
	public final Tablero t = new Tablero();

	@Test
	public void clearThenUndoBringsTheBoardBackAndDelRemovesTheLastElement() throws Exception {
		Vector ejemplo = t.elementos();
		assertEquals(15, ejemplo.size());
		// After .clr, .cls brings back all 15 elements; .cll then drops only the last one, leaving
		// the first 14.
		t.envia(".clr", ".cls");
		assertEquals(ejemplo, t.elementos());
		t.envia(".cll");
		assertEquals(ejemplo.subList(0, 14), t.elementos());
		t.envia(".clr");
		assertTrue(t.elementos().isEmpty());
	}

	@Test
	public void colourThenPickRecoloursAndTheCurrentColourButtonSetsTheBackground() throws Exception {
		// .scc:2 arms colour 2, and the pick at (200,150) recolours element 1, which shows up as a
		// 1002 record.
		t.usa(".scc:2", 200, 150);
		assertTrue(t.registros().contains("1002:1:2:"));
		// .scc:? then paints the background, read at (300,30) as cyan.
		t.envia(".scc:3", ".scc:?");
		assertEquals(Color.cyan.getRGB(), t.pinta().getRGB(300, 30));
	}

	@Test
	public void cTxtRenamesThePickAndAutoLabelsNewElements() throws Exception {
		t.usa(".ste:Z", 100, 150);
		assertTrue(t.registros().contains("1001:2: Z:"));
		t.envia(".clr", ".stl:true");
		t.puntos(50, 50, 150, 50);
		t.usa(".amp", 50, 50, 150, 50);
		Vector bd = t.registros();
		// With auto labels on, the points are named P1 and P2 and the midpoint M1, each through
		// its own 1001 record.
		assertTrue(bd.toString(), bd.contains("1001:0: P1:") && bd.contains("1001:1: P2:") && bd.contains("1001:2: M1:"));
	}

	@Test
	public void draggingAFreePointMovesWhatIsBuiltOnIt() throws Exception {
		t.envia(".clr");
		t.puntos(100, 100, 200, 100);
		t.usa(".amp", 100, 100, 200, 100);
		// The press on point 0, two moves and the release carry it to (100,300), and the midpoint
		// follows to (150,200).
		t.envia(".md:100:100:2", ".mm:100:200", ".mm:100:300", ".mu:100:300");
		assertEquals("0:100.0:300.0", t.elementos().firstElement());
		assertEquals("1:0:1", t.elementoEn(150, 200));
	}

	@Test
	public void panAndPointSizeChangeHowTheBoardIsDrawn() throws Exception {
		t.envia(".clr");
		t.puntos(100, 100);
		// A point at (100,100) reaches (99,99) but not (103,103); the pans shift the drawing until
		// it does, and .cip and .cdp grow and shrink the dot around (102,102).
		assertEquals(ROJO, t.pinta().getRGB(99, 99));
		assertNotEquals(ROJO, t.pinta().getRGB(103, 103));
		t.envia(".wri", ".wdo");
		assertEquals(ROJO, t.pinta().getRGB(103, 103));
		t.envia(".wle", ".wup", ".wri", ".wre");
		assertEquals(ROJO, t.pinta().getRGB(99, 99));
		assertNotEquals(ROJO, t.pinta().getRGB(102, 102));
		t.envia(".cip");
		assertEquals(ROJO, t.pinta().getRGB(102, 102));
		t.envia(".cdp");
		assertNotEquals(ROJO, t.pinta().getRGB(102, 102));
	}

	@Test
	public void recordsReplayedAsTheClientReceivesThemRebuildTheBoardWithNamesColoursBa4AndInversion() throws Exception {
		t.usa(".scc:2", 200, 150);
		t.usa(".ste:Ce", 100, 150);
		t.puntos(20, 340, 80, 340, 80, 390, 20, 390);
		t.usa(".acp", 20, 340, 80, 340, 80, 390, 20, 390);
		t.usa(".ati", 79, 100, 100, 50, 200, 150);
		Vector enviados = t.registros();
		// The saved base must hold the colour, the name, the Ba4 over points 15 to 18 and the
		// inversion before it is replayed.
		assertTrue(enviados.contains("1002:1:2:") && enviados.contains("1001:2: Ce:") && enviados.contains("3:15:16:17:18") && enviados.contains("501:7"));
		t.envia(".clr", ".z1:");
		for (Object r : enviados)
			t.envia(".z2:" + r);
		t.envia(".z3:");
		Vector recibidos = t.registros();
		// The name record's leading space becomes part of the name on replay.
		enviados.replaceAll(r -> ((String) r).replace(": ", ":  "));
		assertEquals(enviados, recibidos);
	}
}
