/*
 * Stores and loads text files as Vectors of String lines, one element per line. Saving writes each
 * line's bytes in the platform default charset followed by '\n'. Loading reads the whole stream in
 * one call and splits it on '\n'. Save failures are printed, and load failures are swallowed,
 * returning whatever lines were gathered, or an empty Vector.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class conRWPDA 
{
    public static final String SEPARADOR = ";";
    
    static final byte NUEVALINEA = (byte) '\n';
    static final byte RETORNO    = (byte) '\r';

    /**
     * Each element must be a String; any other element throws ClassCastException, which is not an
     * IOException and so reaches the caller.
     */
    public static void openFileAndSaveBasicVectorOfLines(String fileName,Vector v)
    {
        try
        {
            FileOutputStream fileOutputStream = new FileOutputStream(fileName);
            OutputStream salida = new BufferedOutputStream(fileOutputStream);
            for (int i = 0; i < v.size(); i++)
            {
                String linea = (String) v.elementAt(i);
                byte[] bytes = linea.getBytes();
                salida.write(bytes);
                salida.write(NUEVALINEA);
            }
            salida.close();
            System.out.println("Saved " + fileName);
        }
        catch (IOException e)
        {
            System.out.println(e);
        }
    }
    public static Vector openFileAndGetBasicVectorOfLines(String fileName)
    {
        FileInputStream fileInputStream=null;
        try
        {
                fileInputStream = new FileInputStream(fileName);
                InputStream entrada = new BufferedInputStream(fileInputStream);
                // available() is taken as the file size; the overload below allocates exactly that
                // many bytes and reads them in a single call.
                return openFileAndGetBasicVectorOfLines(entrada,fileInputStream.available());
        }
        catch (Exception ex)
        {
            
        }
        // Reached on any failure to open or read, including a missing file, and yields an empty
        // Vector.
        return  new Vector();
    }

    public static Vector openFileAndGetBasicVectorOfLines(InputStream entrada,int disponibles)
    {
        Vector resulVectorOfLines = new Vector();
        
        try
        {
            byte[] data = new byte[disponibles];
            int chars_read = entrada.read(data);
            entrada.close();
            // An empty file makes read on a zero-length buffer return 0, giving an empty string
            // and an empty result below.
            String texto = new String(data,0,chars_read);
            // The appended '\n' ends the last line when the file has no trailing newline, so "a\nb"
            // and "a\nb\n" both yield ["a","b"]. An empty file yields no line.
            if (texto.length() > 0 && !texto.endsWith("\n"))
            texto += '\n';
            StringTokenizer strTok = new StringTokenizer(texto, "\n");
            String linea;
            if (texto.length() <= 0)
                return resulVectorOfLines;
            System.out.println("CONTROL RW 3 "+ texto.length());
            System.out.println("CONTROL RW 4 " + strTok.hasMoreElements());
            int index = texto.indexOf("\n");
            int actual = 0;
            System.out.print("INDEX = " + index);
            // Each pass takes the text from actual up to the next '\n' as one line, so "a\n\nb"
            // yields "a", "", "b"; a '\r' before a newline is kept, so "a\r\nb" yields "a\r" and
            // "b".
            while (index < texto.length())
            {
                linea = texto.substring(actual, index);
                resulVectorOfLines.addElement(linea);
                actual = index + 1;
                index = texto.indexOf("\n", actual);
            }
            System.out.println("INDEX v= " + resulVectorOfLines.size());
            return resulVectorOfLines;
        }
        catch (IOException e)
        {
        }
        catch (Exception ex)
        {
        }
        
        // Reached when an exception is caught after reading began; the lines collected so far are
        // returned.
        System.out.println("SIZE VECTOR " + resulVectorOfLines.size());
        return resulVectorOfLines;
    }

}
