/*
 * Fills one sheet of a working copy of a timestamped MIS report template with rows decoded from a
 * text payload, then saves the copy in place. The first argument carries the timestamp, the sheet
 * index and a column-filter flag. The second argument carries the rows, either as JSON-like object
 * text or as text split by markers. Sheet 0 must be filled first, because only that call copies
 * the template to the working copy that later calls reopen and extend.
 */
package fenvevan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class GenerateMISReport {
    
    public GenerateMISReport(String iStrTimestampAndTableIdx,String iStrData){
        // Expected format: timestamp;;;tableIdx;;;isColumnFilterTable
        iStrTimestampAndTableIdx = iStrTimestampAndTableIdx.replaceAll("\"", ""); 
        // The fields are read after quotes are stripped; with fewer than three ';;;' parts this
        // throws ArrayIndexOutOfBoundsException, which is outside the try.
        String mStrIsColumnFilterTable = iStrTimestampAndTableIdx.split(";;;")[2];
        int    intTableIdx             = Integer.parseInt(iStrTimestampAndTableIdx.split(";;;")[1]);     
        iStrTimestampAndTableIdx       = iStrTimestampAndTableIdx.split(";;;")[0];         
        // Object text loses its quotes and the outer [{ and }], so [{a:1,b:2},{a:3,b:4}] becomes
        // a:1,b:2},{a:3,b:4, ready to split on },{ into rows. Column-filter text instead has each
        // underscore turned into a space.
        if(!mStrIsColumnFilterTable.equals("true")){
            iStrData = iStrData.replaceAll("\"", "");            
            iStrData = iStrData.replaceAll("\\[\\{", "");    
            iStrData = iStrData.replaceAll("\\}\\]", "");    
        }else{
            iStrData = iStrData.replaceAll("_",   " ");            
        }
        FileInputStream inputStream = null;
        try {
            int i, j;            
            // Only sheet 0 refreshes the working copy from the template. Any other index writes
            // into the file left by earlier calls, so a missing working copy ends in
            // FileNotFoundException.
            if(intTableIdx == 0){
                FileUtils.copyFile(resolveInWorkingDir(iStrTimestampAndTableIdx+"__mis_report_template.xlsx"), 
                                   resolveInWorkingDir(iStrTimestampAndTableIdx+"__mis_report_template_avail.xlsx"));                
            }            
            File xlsxFile = resolveInWorkingDir(iStrTimestampAndTableIdx+"__mis_report_template_avail.xlsx");
            inputStream = new FileInputStream(xlsxFile);
            Workbook            wb      = WorkbookFactory.create(inputStream);
            // The sheet index picks which sheet of the workbook this call fills.
            Sheet               sh      = wb.getSheetAt(intTableIdx);
            String []           mArrStrRows = null;
            if(!mStrIsColumnFilterTable.equals("true")){
                mArrStrRows = iStrData.split("\\},\\{");
            }else{
                mArrStrRows = iStrData.split(">>--<<");
            }
            for(i=0;i<mArrStrRows.length;i++){
                // Data starts at row index 2, leaving the first two rows of the sheet untouched.
                Row row = sh.createRow(i+2);                        
                String[] mArrStrCols = null;
                if(!mStrIsColumnFilterTable.equals("true")){
                    mArrStrCols = mArrStrRows[i].split(",");                
                }else{
                    mArrStrCols = mArrStrRows[i].split("<<->>");
                }                
                for (j = 0 ; j < mArrStrCols.length ; j++){
                    Cell cell = row.createCell(j);                    
                    if(!mStrIsColumnFilterTable.equals("true")){                        
                        // Only the text after the first colon is kept: "time:10:30" gives
                        // "10:30". A pair without a colon gives an empty cell.
                        if(mArrStrCols[j].split(":").length>1){
                            // Both a real newline and the two-character text \n become '.. ',
                            // which keeps each cell value on one line.
                            String mStr = mArrStrCols[j].split(":", 2)[1].replaceAll("\\n", ".. ");                            
                            mStr = mStr.replace("\\n",".. ");
                            cell.setCellValue(mStr);
                        }else{
                            cell.setCellValue("");
                        }
                    }else{
                        cell.setCellValue(mArrStrCols[j]);
                    }
                }                 
                
            }                                 
            // The workbook is written back over the same file it was read from, so the next call
            // with a higher sheet index sees these rows.
            FileOutputStream os = new FileOutputStream(xlsxFile);
            wb.write(os);
            wb.close();
            os.close();
            System.out.println("Done");
        }catch(FileNotFoundException ex){
            System.out.println(ex.getMessage());
            Logger.getLogger(GenerateMISReport.class.getName()).log(Level.SEVERE, null, ex);
        }catch(IOException ex){
            Logger.getLogger(GenerateMISReport.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println(ex.getMessage());               
        }catch(EncryptedDocumentException ex){
            Logger.getLogger(GenerateMISReport.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println(ex.getMessage());            
        }catch(Exception ex){
            Logger.getLogger(GenerateMISReport.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println(ex.getMessage());            
        }finally{
            try{
                if(inputStream != null){
                    inputStream.close();
                }
            }catch(IOException ex){
                Logger.getLogger(GenerateMISReport.class.getName()).log(Level.SEVERE, null, ex);
            }
        }            
    }
  
    /**
     * Throws FileNotFoundException when the canonical path of the name falls outside the canonical
     * working directory, so names with ../ or an absolute path elsewhere are refused. The returned
     * File keeps the name as given, relative to the working directory.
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
        new GenerateMISReport(args[0],args[1]);
    }
}
