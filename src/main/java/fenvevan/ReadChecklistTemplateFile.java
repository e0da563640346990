/*
 * Prints the items of a checklist template workbook to standard output, one ';;;'-separated record
 * per item followed by ten underscores. The single argument, with quotes stripped, is the
 * checklist id, which names the file <id>.xlsx in the working directory. For each item the record
 * holds the text in column 0 and the formatted values of the next five columns. Only the first
 * sheet is read.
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

public class ReadChecklistTemplateFile {
    
    public ReadChecklistTemplateFile(String iStrChecklistId){
        iStrChecklistId = iStrChecklistId.replaceAll("\"", ""); 
        FileInputStream inputStream = null;
        try {
            File xlsxFile = resolveInWorkingDir(iStrChecklistId+".xlsx");
            inputStream = new FileInputStream(xlsxFile);
            // Create a Workbook
            Workbook wb = WorkbookFactory.create(inputStream); // will automatically decide between xls / xlsx
            Sheet sh = wb.getSheetAt(0);
            // Value cells are read as Excel shows them, so a number or a formula's cached result
            // prints as text.
            DataFormatter mFormatter = new DataFormatter();
            mFormatter.setUseCachedValuesForFormulaCells(true);
            // Rows start at index 1, one row earlier than in ReadChecklistFile. They end at the
            // first missing row, missing first cell or empty first cell.
            int rowIdx = 1;
            while(true){
                if(sh.getRow(rowIdx)==null){
                    break;
                }else if(sh.getRow(rowIdx).getCell(0)==null){
                    break;
                }else if(sh.getRow(rowIdx).getCell(0).getStringCellValue().equals("")){
                    break;
                }
                String strMaxScore          = "";
                String strStatuses          = "";
                String strCategory          = "";
                String strFieldType         = "";
                String strImportant         = "";
                // A value column with no cell prints as an empty field, so every record has six
                // fields. An item with max score 10 and nothing else prints
                // Item;;;10;;;;;;;;;;;;__________.
                if(sh.getRow(rowIdx).getCell(1)!=null){
                    strMaxScore = mFormatter.formatCellValue(sh.getRow(rowIdx).getCell(1));
                }
                if(sh.getRow(rowIdx).getCell(2)!=null){
                    strStatuses = mFormatter.formatCellValue(sh.getRow(rowIdx).getCell(2));
                }
                if(sh.getRow(rowIdx).getCell(3)!=null){
                    strCategory = mFormatter.formatCellValue(sh.getRow(rowIdx).getCell(3));
                }
                if(sh.getRow(rowIdx).getCell(4)!=null){
                    strFieldType = mFormatter.formatCellValue(sh.getRow(rowIdx).getCell(4));
                }
                if(sh.getRow(rowIdx).getCell(5)!=null){
                    strImportant = mFormatter.formatCellValue(sh.getRow(rowIdx).getCell(5));
                }                                
                System.out.println(sh.getRow(rowIdx).getCell(0).getStringCellValue()+";;;"+strMaxScore+";;;"+strStatuses+";;;"+strCategory+";;;"+strFieldType+";;;"+strImportant+"__________");
                rowIdx = rowIdx + 1;
            }                      
            wb.close();
            inputStream.close();
        }catch(FileNotFoundException ex){
            Logger.getLogger(ReadChecklistTemplateFile.class.getName()).log(Level.SEVERE, null, ex);
        }catch(IOException ex){
            Logger.getLogger(ReadChecklistTemplateFile.class.getName()).log(Level.SEVERE, null, ex);
        }catch(EncryptedDocumentException ex){
            Logger.getLogger(ReadChecklistTemplateFile.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            try{
                if(inputStream != null){
                    inputStream.close();
                }
            }catch(IOException ex){
                Logger.getLogger(ReadChecklistTemplateFile.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
  
    /**
     * Throws FileNotFoundException when the canonical path of the name lies outside the canonical
     * working directory, so a checklist id cannot reach files elsewhere. The returned File keeps
     * the name relative to the working directory.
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
        new ReadChecklistTemplateFile(args[0]);
    }
}
