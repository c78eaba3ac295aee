/*
 * Two round trips through library statics: a Vector written to a temporary file by conRWPDA must
 * read back equal, and VMessages must turn command codes into their titles.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The library calls: conRWPDA's files of lines and VMessages' command names.
 */
public class BibliotecaTest {

	@Test
	public void conRWPDASavesAVectorOfLinesAndReadsItBack() throws Exception {
		File f = File.createTempFile("conRWPDA", ".txt");
		f.deleteOnExit();
		// The lines carry colons, inner spaces and a leading @, all of which must survive the
		// write and the read unchanged.
		Vector lineas = new Vector(Arrays.asList("0:10.0:20.0", "1001:0: A:", "@nota"));
		conRWPDA.openFileAndSaveBasicVectorOfLines(f.getPath(), lineas);
		Vector leidas = conRWPDA.openFileAndGetBasicVectorOfLines(f.getPath());
		assertEquals(lineas, leidas);
	}

	@Test
	public void getTextoComandoNamesACommandWithArgumentsAndReturnsAnUnknownOneUnchanged() {
		assertEquals("ETIQUETAR AUTOMATICAMENTE", VMessages.getTextoComando(".stl:true"));
		assertEquals("AÑADIR PARALELA COTA", VMessages.getTextoComando(".apc"));
		// A code it does not know comes back whole, arguments included.
		assertEquals(".xyz:1", VMessages.getTextoComando(".xyz:1"));
	}
}
