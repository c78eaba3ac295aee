import static org.junit.Assert.assertFalse;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.rules.ExternalResource;

/**
 * A client started standalone, as its main does. With no host it falls to local mode, so the
 * board commands it is sent reach its VTableroGeo at once, as a user's clicks and buttons do.
 * As a test's rule, it starts the client before each test and closes its window after it.
 */
class Tablero extends ExternalResource {
	virtclien app;
	private int etiquetas = 0;

	@Override
	protected void before() throws Exception {
		virtclien.main(new String[0]);
		app = virtclien.app;
		for (int i = 0; i < 50 && app.isModoRemoto(); i++)
			Thread.sleep(100);
		assertFalse(app.isModoRemoto());
	}

	@Override
	protected void after() {
		virtclien.f.dispose();
	}

	void envia(String... ordenes) {
		for (String orden : ordenes)
			app.sendMessage(orden);
	}

	VTableroGeo geo() {
		return (VTableroGeo) ((BorderLayout) app.getPizarra().getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}

	/** Paints the board as a repaint does, and returns what it shows. */
	BufferedImage pinta() throws Exception {
		BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> geo().paint(img.getGraphics()));
		return img;
	}

	/** A click on the board at x,y, after the repaint that a user sees before clicking. */
	void clic(int x, int y) throws Exception {
		pinta();
		envia(".md:" + x + ":" + y + ":2", ".mu:" + x + ":" + y);
	}

	/** Punto after a click at each x,y pair. */
	void puntos(int... xy) throws Exception {
		for (int i = 0; i < xy.length; i += 2) {
			clic(xy[i], xy[i + 1]);
			envia(".aap");
		}
	}

	/** A tool's command, then a click at each x,y pair. */
	void usa(String orden, int... xy) throws Exception {
		envia(orden);
		for (int i = 0; i < xy.length; i += 2)
			clic(xy[i], xy[i + 1]);
	}

	/** The board's records, as its "?" button sends them (verBD). */
	Vector registros() {
		return app.getPizarra().verBD();
	}

	/** The element records alone, without the colour and name records. */
	Vector elementos() {
		Vector v = registros();
		v.removeIf(r -> ((String) r).startsWith("1001:") || ((String) r).startsWith("1002:"));
		return v;
	}

	/**
	 * The record of the element that a pick at x,y finds, renaming it with C. Txt; null if none.
	 */
	String elementoEn(int x, int y) throws Exception {
		String nombre = "e" + (++etiquetas);
		envia(".ste:" + nombre);
		clic(x, y);
		Vector elementos = new Vector();
		for (Object o : registros()) {
			String r = (String) o;
			if (r.matches("1001:\\d+: " + nombre + ":"))
				return (String) elementos.elementAt(Integer.parseInt(r.split(":")[1]));
			if (!r.startsWith("1001:") && !r.startsWith("1002:"))
				elementos.addElement(r);
		}
		return null;
	}
}
