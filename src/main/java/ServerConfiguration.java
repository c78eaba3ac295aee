import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

// The ServerConfiguration stores and retrieves the configuration information
// used by the server.  The configuration information includes such parms as
// the server port id, the content path, and the log file path and name.
//
// The configuration information is read from a file whose name and path
// are passed to processConfigurationFile().

class ServerConfiguration
{
  /**
   * Set true only once the whole file was read without an exception.
   */
  public boolean actualizado = false;
  static final char CONFIG_COMMENT_CHAR = '#';

  //port no.
  int serverPort = 7000;

  //path for doc-root of the server (not ftp)
  String serverRoot = "";

  //path and filename for the log file (not ftp)
  String logFile = "";

  //whether or not server echos to console in addition to logfile
  boolean echoLogToConsole = true;

  public ServerConfiguration()
  {
  }

  public char getCommentChar()
  {
    return CONFIG_COMMENT_CHAR;
  }

  public int getServerPort()
  {
    return serverPort;
  }

  public String getLogFile()
  {
    return logFile;
  }

  public String getServerRoot()
  {
    return serverRoot;
  }

  public boolean echoToConsole()
  {
    return echoLogToConsole;
  }

  public void display()
  {
    System.out.println("logFile: "+logFile);
  }

  /**
   * A missing file keeps the defaults and leaves actualizado false. On any exception, the lines
   * already read stay applied.
   */
  public void processConfigurationFile(String fname)
  {
    try
    {
      File fhand = new File(fname);
      if (fhand.exists())
      {
        BufferedReader file = new BufferedReader(new FileReader(fhand));
        String line;
        try {
        while ((line=file.readLine()) != null)
        {
          processConfigurationLine(line);
          System.out.println("Procesando linea: "+line);
        }
        } finally {
        file.close();
        }
        actualizado=true;
      } else System.out.println("No existe fichero: " + fname);
    } catch (Exception e)
    {
      System.out.println("Error procesando logFile: "+logFile);
    }
  }

  // This method processes a single configuration parameter line in the
  // configuration file.  Note to add any new parms added to the
  // configuration file, you need to add code to handle them here.
  public void processConfigurationLine(String line) throws NumberFormatException
  {
    // Initialization and format.  If there was no text on the line,
    // then the line is ignored
    String param, arg;
    int pos;

    line = removeLeadingWhiteSpace(line);
    if (line.length() == 0)
      return;

    // Get the arg name and arg value using the leading space or
    // tab as a separator. (if there is no separator then don't do anything)
    int p1 = line.indexOf(' ');
    // Splits at the earliest space or tab. "serverPort 8080" gives param "serverPort" and arg
    // "8080". Further blanks stay in arg, so "logFile  a.log" gives " a.log".
    int p2 = line.indexOf('\t');
    if (p1 == -1) pos = p2;
    else if (p2 == -1) pos = p1;
    else if (p1 < p2) pos = p1;
    else
      pos = p2;

    // A name with no value, such as "serverPort " with one trailing blank, is ignored.
    if (pos == -1 || pos == line.length()-1) return;

    param = line.substring(0, pos);
    arg = line.substring(pos+1);

    System.out.println("Param "+param+" Arg "+arg);
    // Only recognize known arg names.
    if (param.equals("serverPort"))
    {
      // A non-numeric value throws NumberFormatException. That ends processConfigurationFile and
      // skips the remaining lines.
      serverPort = (new Integer(arg)).intValue();
    } else if (param.equals("serverRoot"))
    {
      serverRoot = arg;
      // "serverRoot /www" becomes "/www/".
      if (!serverRoot.equals(""))
      {
        char ch = serverRoot.charAt(serverRoot.length()-1);

        // A directory must end with / or \
        if ((ch != '/') && (ch != '\\'))
          serverRoot = serverRoot + "/";
      }
    } else if (param.equals("logFile"))
    {
      logFile = arg;
    }
    else if (param.equals("msg")) {

    }
  }

  // This strips the leading white space from a line.  This is
  // specific to accept a space or tab char as white space.
  // A line starting with the comment char is returned as empty.
  //
  // In:  line - line to strip leading white space from
  // Out:  line of text starting at first non-white space char.  An empty
  //       string may be returned.  A NULL is never returned.
  String removeLeadingWhiteSpace(String line)
  {
    // The loop only ends through a return. The comment char counts only as the first non-blank
    // character, so "logFile a.log # x" keeps "# x" in the argument.
    boolean finished = false;
    char ch;

    do
    {
      if (line.length()==0) return "";
      ch = line.charAt(0);
      if (ch == CONFIG_COMMENT_CHAR)
      {
        return "";
      } else if ((ch == ' ') || (ch == '\t'))
      {
        line = line.substring(1);
      } else
      {
        return line;
      }
    } while(!finished);
    return "";
  }

} // end class ServerConfiguration
