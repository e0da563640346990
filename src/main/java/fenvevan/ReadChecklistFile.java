/*
 * Prints the filled-in rows of a client's checklist workbook to standard output as ';;;'-separated
 * records. The single argument, with quotes stripped, holds a client id and an id separated by
 * ';;;'. These name the file <clientId>_<id>.xlsx in the working directory, and only its first
 * sheet is read. Each record ends with ten underscores, which mark where one record stops and the
 * next begins.
 */
package fenvevan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ReadChecklistFile {
    
    public ReadChecklistFile(String iStrClientIdAndId){
        iStrClientIdAndId = iStrClientIdAndId.replaceAll("\"", ""); 
        FileInputStream inputStream = null;
        try {
            String mStrClientId = iStrClientIdAndId.split(";;;")[0];
            String mStrId = iStrClientIdAndId.split(";;;")[1];
            File xlsxFile = resolveInWorkingDir(mStrClientId+"_"+mStrId+".xlsx");
            inputStream = new FileInputStream(xlsxFile);
            // Create a Workbook
            Workbook wb = WorkbookFactory.create(inputStream); // will automatically decide between xls / xlsx
            Sheet sh = wb.getSheetAt(0);
            // Value cells are read as Excel shows them, so a number or a formula's cached result
            // prints as text.
            DataFormatter mFormatter = new DataFormatter();
            mFormatter.setUseCachedValuesForFormulaCells(true);
            // Reading starts at row index 2 and stops at the first row that is missing, has no
            // first cell, or has an empty first cell, so a gap hides every row after it.
            int rowIdx = 2;
            while(true){
                if(sh.getRow(rowIdx)==null){
                    break;
                }else if(sh.getRow(rowIdx).getCell(0)==null){
                    break;
                }else if(sh.getRow(rowIdx).getCell(0).getStringCellValue().equals("")){
                    break;
                }
                String strResponse = "";
                String strScore = "";
                String strStatus = "";
                // An absent response, score or status cell leaves its field empty. A row with Q1
                // in column 0, Yes in column 1 and 5 in column 2 prints Q1;;;Yes;;;5;;;__________.
                if(sh.getRow(rowIdx).getCell(1)!=null){
                    strResponse = mFormatter.formatCellValue(sh.getRow(rowIdx).getCell(1));
                }
                if(sh.getRow(rowIdx).getCell(2)!=null){
                    strScore = mFormatter.formatCellValue(sh.getRow(rowIdx).getCell(2));
                }
                if(sh.getRow(rowIdx).getCell(3)!=null){
                    strStatus = mFormatter.formatCellValue(sh.getRow(rowIdx).getCell(3));
                }                                
                System.out.println(sh.getRow(rowIdx).getCell(0).getStringCellValue()+";;;"+strResponse+";;;"+strScore+";;;"+strStatus+"__________");
                rowIdx = rowIdx + 1;
            }                      
            wb.close();
            inputStream.close();
        }catch(FileNotFoundException ex){
            Logger.getLogger(ReadChecklistFile.class.getName()).log(Level.SEVERE, null, ex);
        }catch(IOException ex){
            Logger.getLogger(ReadChecklistFile.class.getName()).log(Level.SEVERE, null, ex);
        }catch(EncryptedDocumentException ex){
            Logger.getLogger(ReadChecklistFile.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            try{
                if(inputStream != null){
                    inputStream.close();
                }
            }catch(IOException ex){
                Logger.getLogger(ReadChecklistFile.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
  
    /**
     * Throws FileNotFoundException when the canonical path of the name lies outside the canonical
     * working directory, so ids that would reach files elsewhere are refused.
     */
    private static File resolveInWorkingDir(String iStrName) throws IOException {
        File mBaseDir = new File("").getCanonicalFile();
        File mFile = new File(iStrName);
        if(!mFile.getCanonicalFile().toPath().startsWith(mBaseDir.toPath())){
            throw new FileNotFoundException(iStrName);
        }
        return mFile;
    }

    public static void main(String[] args) {
        new ReadChecklistFile(args[0]);
    }
}
