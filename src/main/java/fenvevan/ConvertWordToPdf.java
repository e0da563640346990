package fenvevan;

import java.util.logging.Level;
import java.util.logging.Logger;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/**
 * Runs a Word macro through the JACOB COM bridge, so it needs Windows with Word installed.
 */
public class ConvertWordToPdf 
{
    
    public ConvertWordToPdf()
    {
        
    }
    
    public ConvertWordToPdf(String iStrArg1)
    {
        String mStrMacroPath = "";
        iStrArg1 = iStrArg1.replaceAll("\"", "");
        // Quotes and square brackets are removed, so a bracketed list reaches the macro as plain
        // comma-separated text.
        iStrArg1 = iStrArg1.replaceAll("\\[", "").replaceAll("\\]", "");
        // derive the install directory from the class location, three levels up, as a Windows path
        String strClassPath = ConvertWordToPdf.class.getResource("ConvertWordToPdf.class").getPath();
        // The three trims drop the class file name and two directories. For example,
        // ".../app/classes/fenvevan/ConvertWordToPdf.class" becomes ".../app".
        strClassPath = strClassPath.substring(0, strClassPath.lastIndexOf("/"));
        strClassPath = strClassPath.substring(0, strClassPath.lastIndexOf("/"));
        strClassPath = strClassPath.substring(0, strClassPath.lastIndexOf("/"));
        strClassPath = strClassPath.replace("/", "\\");
        // Drops the "file:\" prefix of a path inside a jar, or the leading "\" of a classes
        // directory, so both "file:/C:/app/..." and "/C:/app/..." give "C:\app".
        strClassPath = strClassPath.substring(strClassPath.startsWith("file:") ? 6 : 1);
        // Only %20 is decoded; other percent escapes stay in the path.
        strClassPath = strClassPath.replace("%20", " ");
        mStrMacroPath = strClassPath + "\\lib\\convert_word_pdf.docm";  
        CallWordMacroToConvertFiles(iStrArg1,mStrMacroPath);
    }
    
    private static void CallWordMacroToConvertFiles(String iStrWordFiles, 
                                            String iStrWordMacroPath)
    {
        ActiveXComponent word = new ActiveXComponent("Word.Application");
        
        try 
        {
            Dispatch documents = word.getProperty("Documents").toDispatch();
            //open document
            Dispatch.call(documents, "Open", new Object[]{ iStrWordMacroPath }).toDispatch();
            System.out.println("Calling Dispatch.call()");
            
            Dispatch.call(word,
                    "Run",
                    new Variant("ConvertWordToPdf"), 
                    new Variant(iStrWordFiles));
         } 
        catch (Exception e) 
        {
            Logger.getLogger(ConvertWordToPdf.class.getName()).log(Level.SEVERE, null, e);
            System.out.println(e.getMessage());
        }
        finally 
        {
            // Quit runs in finally so the Word process is closed even when opening or running the
            // macro fails.
            word.invoke("Quit", new Variant[0]);
        }
        
    }
    
    public static void main(String[] args) {
        
        new ConvertWordToPdf(args[0]);
        
    }
    
}
