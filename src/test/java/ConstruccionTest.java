import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The construction tools, picked by clicks on a cleared board. Each element's place is checked by
 * picking it where its geometry puts it.
 */
public class ConstruccionTest {
	@Rule
	public final Tablero t = new Tablero();

	@Before
	public void limpia() {
		t.envia(".clr");
	}

	String ultimo() {
		return (String) t.elementos().lastElement();
	}

	@Test
	public void medioBariBa4AndLinea() throws Exception {
		t.puntos(100, 100, 200, 100, 100, 200, 200, 200);
		t.usa(".amp", 100, 100, 200, 100);
		assertEquals("1:0:1", t.elementoEn(150, 100));
		t.usa(".abp", 100, 100, 200, 100, 100, 200);
		assertEquals("2:0:1:2", t.elementoEn(133, 133));
		t.usa(".acp", 100, 100, 200, 100, 100, 200, 200, 200);
		assertEquals("3:0:1:2:3", t.elementoEn(150, 150));
		t.usa(".al2", 100, 100, 200, 200);
		assertEquals("4:0:3:", t.elementoEn(170, 170));
		// A line ending on the Ba4 is drawn.
		t.usa(".al2", 200, 100, 150, 150);
		t.pinta();
		assertEquals("4:1:6:", ultimo());
	}

	@Test
	public void cenRadDiamAndCirc3P() throws Exception {
		t.puntos(100, 100, 200, 100, 100, 200);
		t.usa(".acc", 100, 100, 200, 100);
		assertEquals("5:0:1", t.elementoEn(171, 171));
		t.usa(".acd", 100, 100, 200, 100);
		assertEquals("6:0:1", t.elementoEn(150, 150));
		// Centre (150,150), radius 70.7: two picks on the ring fix both.
		t.usa(".ac3", 100, 100, 200, 100, 100, 200);
		assertEquals("7:0:1:2", t.elementoEn(150, 221));
		assertEquals("7:0:1:2", t.elementoEn(79, 150));
	}

	@Test
	public void inter2rOfTwoLines() throws Exception {
		t.puntos(100, 100, 200, 200, 200, 100, 100, 200);
		t.usa(".al2", 100, 100, 200, 200);
		t.usa(".al2", 200, 100, 100, 200);
		t.usa(".air", 120, 120, 180, 120);
		assertEquals("8:0:1:2:3", t.elementoEn(150, 150));
	}

	@Test
	public void inter2cOfTwoCircles() throws Exception {
		t.puntos(100, 100, 200, 100);
		t.usa(".acc", 100, 100, 200, 100);
		t.usa(".acc", 200, 100, 100, 100);
		t.usa(".aic", 100, 0, 300, 100);
		// Radius 100 round A and B, 100 apart: the crossing at 60 degrees from AB.
		assertEquals("10:2:3", t.elementoEn(150, 187));
	}

	@Test
	public void interRcOfALineAndACircle() throws Exception {
		t.puntos(100, 100, 300, 100, 200, 130, 200, 180);
		t.usa(".al2", 100, 100, 300, 100);
		t.usa(".acc", 200, 130, 200, 180);
		t.usa(".ai2", 130, 100, 200, 80);
		// Centre 30 from the line, radius 50: 40 from the foot (200,100), towards A.
		assertEquals("11:0:1:5", t.elementoEn(160, 100));
		// Radius 20 misses the line: no point, so a click where one was finds the line.
		t.envia(".md:200:180:2", ".mm:200:160", ".mm:200:150", ".mu:200:150");
		assertEquals("4:0:1:", t.elementoEn(178, 100));
	}

	@Test
	public void perpPerpEndParalelaAndCotaParalela() throws Exception {
		t.puntos(100, 100, 300, 100, 150, 200);
		t.usa(".al2", 100, 100, 300, 100);
		t.usa(".app", 150, 200, 250, 100);
		assertEquals("9:2:0:1", t.elementoEn(150, 100));
		t.usa(".ape", 150, 200, 250, 100);
		assertEquals("12:2:0:1", t.elementoEn(150, 300));
		t.usa(".apa", 150, 200, 250, 100);
		assertEquals("13:2:0:1", t.elementoEn(250, 200));
		// Q (110,200): the cota is AB moved a quarter turn by a tenth of Q's x gap from A, to
		// (100,300)-(300,300), where a click picks it.
		t.puntos(110, 200);
		t.usa(".apc", 110, 200, 250, 100);
		assertEquals("14:7:0:1", t.elementoEn(200, 300));
	}

	@Test
	public void tangentFromAPointTouchesTheCircleAtRightAngles() throws Exception {
		t.puntos(200, 200, 200, 150, 200, 300);
		t.usa(".acc", 200, 200, 200, 150);
		t.usa(".at1", 250, 200, 200, 300);
		assertEquals("100:3:2", t.elementoEn(178, 262));
		// Radius 50, P 100 from the centre O: OT is at right angles to TP where OT turns 60
		// degrees from OP, so T = (200 - 43.3, 225), the helper point after the tangent.
		assertEquals("99:4", t.elementoEn(157, 225));
	}

	@Test
	public void rTanPcAndInversionWithoutTheirCircleLeaveTheBoardAsItWas() throws Exception {
		t.envia(".stl:true");
		t.puntos(100, 100, 300, 100, 200, 200);
		t.usa(".al2", 100, 100, 300, 100);
		t.puntos(200, 300);
		Vector antes = t.registros();
		// One line or two points meet r tan Pc's count and three points meet Inversion's, with no
		// circle.
		t.usa(".at1", 250, 100);
		t.usa(".at1", 100, 100, 200, 200);
		t.usa(".ati", 100, 100, 300, 100, 200, 300);
		assertEquals(antes, t.registros());
	}

	@Test
	public void pickingRules() throws Exception {
		t.puntos(100, 100, 200, 100, 100, 200, 200, 200);
		t.usa(".al2", 100, 100, 200, 100);
		// A point is found before the line it lies on.
		t.usa(".amp", 100, 100, 100, 200);
		assertEquals("1:0:2", ultimo());
		// A line weighs as two points.
		t.usa(".amp", 150, 100);
		assertEquals("1:0:1", ultimo());
		// Linea ignores lines.
		t.usa(".al2", 170, 100, 100, 200, 200, 200);
		assertEquals("4:2:3:", ultimo());
		// Inter 2c ignores lines.
		t.usa(".acc", 100, 100, 200, 100);
		t.usa(".acc", 200, 100, 100, 100);
		t.usa(".aic", 170, 100, 100, 0, 300, 100);
		assertEquals("10:8:9", ultimo());
		// Repetir keeps the tool armed for the next element.
		t.envia(".sc1");
		t.usa(".amp", 100, 100, 200, 100, 100, 200, 200, 200);
		t.envia(".sc0");
		assertEquals("[1:0:1, 1:2:3]", t.elementos().subList(11, 13).toString());
	}
}
