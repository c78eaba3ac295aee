import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Server log. Without a file it writes to the console alone; with one, each line is appended to
 * that file, and the console gets it too while echoLogToConsole is true.
 */
class Logger {

	boolean echoLogToConsole = true;
	private String fichero = null;

	public Logger() {
	}

	public Logger(String fichero, boolean echo) {
		this.fichero = fichero;
		echoLogToConsole = echo;
	}

	public synchronized void logMsg(String msg) {
		if (echoLogToConsole)
			System.out.println(msg);
		if (fichero == null)
			return;
		try {
			FileWriter salida = new FileWriter(fichero, true);
			salida.write(msg + System.lineSeparator());
			salida.close();
		} catch (IOException e) {
			System.out.println("Error escribiendo log " + fichero + ": " + e);
		}
	}

	public void datedLog(String msg) {
		logMsg(new Date() + " " + msg);
	}
}
