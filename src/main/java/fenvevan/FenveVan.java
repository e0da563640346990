/*
 * Fills the first sheet of an Excel inspection workbook with checklist rows, using Apache POI. The
 * two-argument constructor, reached from main, parses bracketed, delimited lists packed into two
 * command-line strings and echoes each list to standard output. It then copies a per-client
 * template to a working copy and writes one row per response: text cells, embedded pictures, and
 * hyperlink cells for videos and other files whose names carry that row's index. Every file path
 * in that constructor goes through fileInside, which keeps it inside a given base directory. I/O,
 * missing-file and encrypted-document failures are logged, and the constructor returns without
 * printing Done.
 */
package fenvevan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Holds no fields; each constructor does its whole job, and only the saved workbook is left
 * behind.
 */
public class FenveVan {
    
    /**
     * Copies existing_inspection_template.xlsx to existing_inspection.xlsx in the working
     * directory. It fills sheet rows 2 and 3 with sample text in columns A to D and one picture
     * each in column E, then saves over the copy, so the template itself is never written.
     */
    public FenveVan()
    {

        // Declared outside the try so the finally block can close it whatever fails after it is
        // opened.
        FileInputStream inputStream = null;    
        try 
        {

            // Copying first sends the edits to a fresh file on every run; an existing copy is
            // overwritten.
            FileUtils.copyFile(new File("existing_inspection_template.xlsx"),
                           new File("existing_inspection.xlsx"));
            File xlsxFile = new File("existing_inspection.xlsx");
            inputStream = new FileInputStream(xlsxFile);
            // WorkbookFactory picks the format from the stream content; an encrypted file raises
            // EncryptedDocumentException, which is caught below.
            Workbook workbook = WorkbookFactory.create(inputStream);
            Sheet sheet = workbook.getSheetAt(0);

            Row row = sheet.createRow(2);
            Cell cell = row.createCell(0);
            cell.setCellValue("Questionnaire 1");

            cell = row.createCell(1);
            cell.setCellValue("Response 1");

            cell = row.createCell(2);
            cell.setCellValue("Score 1");

            cell = row.createCell(3);
            cell.setCellValue("Status 1");

            // This cell stays empty; the picture anchored below sits over column E of this row.
            cell = row.createCell(4);
            //Get the contents of an InputStream as a byte[].

            InputStream inputStream1 = new FileInputStream("image-20220901132730-0-0.jpeg");
            byte[] bytes = IOUtils.toByteArray(inputStream1);
            //Adds a picture to the workbook
            int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_JPEG);
            //close the input stream
            inputStream1.close();
            //Returns an object that handles instantiating concrete classes
            CreationHelper helper = workbook.getCreationHelper();
            //Creates the top-level drawing patriarch.
            Drawing drawing = sheet.createDrawingPatriarch();

            //Create an anchor that is attached to the worksheet
            ClientAnchor anchor = helper.createClientAnchor();
            //create an anchor with upper left cell _and_ bottom right cell
            anchor.setCol1(4); //Column E
            anchor.setRow1(2); //Row 3
            anchor.setCol2(5); //Column F
            anchor.setRow2(3); //Row 4

            //Creates a picture
            drawing.createPicture(anchor, pictureIdx);
            
            
            
            // The second sample row repeats the same steps one row lower, with its picture
            // anchored one row down.
            row = sheet.createRow(3);
            cell = row.createCell(0);
            cell.setCellValue("Questionnaire 2");
            
            cell = row.createCell(1);
            cell.setCellValue("Response 2");

            cell = row.createCell(2);
            cell.setCellValue("Score 2");

            cell = row.createCell(3);
            cell.setCellValue("Status 2");

            cell = row.createCell(4);
            //Get the contents of an InputStream as a byte[].
            inputStream1 = new FileInputStream("image-20220901132730-0-1.jpeg");
            bytes = IOUtils.toByteArray(inputStream1);
            //Adds a picture to the workbook
            pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_JPEG);
            //close the input stream
            inputStream1.close();
            //Returns an object that handles instantiating concrete classes
            helper = workbook.getCreationHelper();
            //Creates the top-level drawing patriarch.
            drawing = sheet.createDrawingPatriarch();

            //Create an anchor that is attached to the worksheet
            anchor = helper.createClientAnchor();
            //create an anchor with upper left cell _and_ bottom right cell
            anchor.setCol1(4); //Column E
            anchor.setRow1(3); //Row 4
            anchor.setCol2(5); //Column F
            anchor.setRow2(4); //Row 5

            //Creates a picture
            drawing.createPicture(anchor, pictureIdx);
            

            // The workbook was already built from the input stream, so the same file can be
            // reopened here and its content replaced by the written workbook.
            FileOutputStream os = new FileOutputStream(xlsxFile);

            workbook.write(os);
            // The workbook is closed before the output stream; the input stream is closed later in
            // finally.
            workbook.close();
            os.close();
            System.out.println("Done");
        } 
        catch (FileNotFoundException ex) {
            // Each failure is only logged; the constructor still returns normally and Done is not
            // printed.
            Logger.getLogger(FenveVan.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (IOException ex) {
            Logger.getLogger(FenveVan.class.getName()).log(Level.SEVERE, null, ex);
        } catch (EncryptedDocumentException ex) {
            Logger.getLogger(FenveVan.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            // Closing in its own try keeps a close failure from escaping the constructor; it is
            // logged like the others.
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException ex) {
            Logger.getLogger(FenveVan.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    
    /**
     * iStrArg1 holds fields separated by ";;;": 0 image names, 1 questionnaires, 2 responses, 3
     * scores, 4 statuses, 5 video names, 6 other file names, then 7 a "true" flag and 8 a folder
     * suffix. Fields 7 and 8 are read only when some file matches a row. iStrArg2 holds client id,
     * checklist id and timestamp separated by ";;;".
     */
    public FenveVan(String iStrArg1, String iStrArg2)
    {
        // Double quotes are stripped from both arguments first, so quoted items reach the splits
        // below without them.
        iStrArg1 = iStrArg1.replaceAll("\"", "");
        iStrArg2 = iStrArg2.replaceAll("\"", "");
        // Fewer than seven fields throws ArrayIndexOutOfBoundsException in the lines below, before
        // anything is printed or written.
        String [] mArrStrArg1 = iStrArg1.split(";;;");
        // File-name lists are split on plain commas. With "[a-x-0.jpeg,b-x-1.jpeg]" the parts are
        // "[a-x-0.jpeg" and "b-x-1.jpeg]"; later code drops the "[" from the first part and every
        // "]".
        String [] mArrStrImages = mArrStrArg1[0].split(",");
        // Text lists are split on the marker "<-_-_->, " so commas inside answers survive. For
        // "[Fire exits?<-_-_->, Lights?<-_-_->]" the parts are "[Fire exits?" and
        // "Lights?<-_-_->]", which are later trimmed to "Fire exits?" and "Lights?".
        String [] mArrStrQuestionnaires = mArrStrArg1[1].split("<-_-_->, ");
        String [] mArrStrResponses = mArrStrArg1[2].split("<-_-_->, ");
        String [] mArrStrScores = mArrStrArg1[3].split("<-_-_->, ");
        String [] mArrStrStatuses = mArrStrArg1[4].split("<-_-_->, ");
        String [] mArrStrVideos = mArrStrArg1[5].split(",");        
        String [] mArrStrNonImageFiles = mArrStrArg1[6].split(",");        
        // Echoes every parsed list to standard output, trimmed the same way as the workbook code
        // below, before any file is touched.
        System.out.println("****************Videos****************************************");
        for(int intIdx = 0; intIdx<mArrStrVideos.length; ++intIdx)
        {  
            // Only the first part carries the opening "[", so substring(1) applies to it alone; an
            // empty field here throws StringIndexOutOfBoundsException.
            if(intIdx == 0)
            {
                System.out.println(mArrStrVideos[intIdx].replace("]", "").substring(1));
            }
            else
            {
                System.out.println(mArrStrVideos[intIdx].replace("]", ""));
            }
            System.out.println("********************************************************");
        }
        System.out.println("****************Files****************************************");        
        for(int intIdx = 0; intIdx<mArrStrNonImageFiles.length; ++intIdx)
        {  
            if(intIdx == 0)
            {
                System.out.println(mArrStrNonImageFiles[intIdx].replace("]", "").substring(1));
            }
            else
            {
                System.out.println(mArrStrNonImageFiles[intIdx].replace("]", ""));
            }
            System.out.println("********************************************************");
        }
        System.out.println("********************************************************");
        // iStrArg2 is split again at each use; without a second field the next line throws.
        System.out.println("Client_id: " + iStrArg2.split(";;;")[0]);
        System.out.println("Template Name: " + iStrArg2.split(";;;")[1]);
        System.out.println("****************Images****************************************");        
        for(int intIdx = 0; intIdx<mArrStrImages.length; ++intIdx)
        {            
            if(intIdx == 0)
            {
                System.out.println(mArrStrImages[intIdx].replace("]", "").substring(1));
            }
            else
            {
                System.out.println(mArrStrImages[intIdx].replace("]", ""));
            }
            System.out.println("********************************************************");
        }
        System.out.println("****************Questionnaires****************************************");        
        for(int intIdx = 0; intIdx<mArrStrQuestionnaires.length; ++intIdx)
        {
            if(intIdx == 0)
            {
                // Only the closing "<-_-_->]" of the last part needs removing, because the split
                // already consumed the marker before each comma.
                System.out.println(mArrStrQuestionnaires[intIdx].replace("<-_-_->]", "").substring(1));
            }
            else
            {
                System.out.println(mArrStrQuestionnaires[intIdx].replace("<-_-_->]", ""));
            }
            System.out.println("********************************************************");
        }
        System.out.println("****************Responses****************************************");        
        for(int intIdx = 0; intIdx<mArrStrResponses.length; ++intIdx)
        {
            if(intIdx == 0)
            {
                System.out.println(mArrStrResponses[intIdx].replace("<-_-_->]", "").substring(1));
            }
            else
            {
                System.out.println(mArrStrResponses[intIdx].replace("<-_-_->]", ""));
            }
            System.out.println("********************************************************");
        }
        System.out.println("****************Scores****************************************");        
        for(int intIdx = 0; intIdx<mArrStrScores.length; ++intIdx)
        {
            if(intIdx == 0)
            {
                System.out.println(mArrStrScores[intIdx].replace("<-_-_->]", "").substring(1));
            }
            else
            {
                System.out.println(mArrStrScores[intIdx].replace("<-_-_->]", ""));
            }
            System.out.println("********************************************************");
        }
        System.out.println("****************Statuses****************************************");        
        for(int intIdx = 0; intIdx<mArrStrStatuses.length; ++intIdx)
        {
            if(intIdx == 0)
            {
                System.out.println(mArrStrStatuses[intIdx].replace("<-_-_->]", "").substring(1));
            }
            else
            {
                System.out.println(mArrStrStatuses[intIdx].replace("<-_-_->]", ""));
            }
            System.out.println("********************************************************");
        }
        System.out.println("****************End***End*************************************");
        // Declared outside the try so the finally block can close it.
        FileInputStream inputStream = null;    
        try {            
            // iStrArg2 must have three fields; a missing timestamp throws
            // ArrayIndexOutOfBoundsException, which none of the catch blocks below handle.
            String mStrClientId = iStrArg2.split(";;;")[0];
            String strFileName = "existing_inspection_template_14001.xlsx";
            int intStartRowIdx = 2;
            String mStrChecklistId = iStrArg2.split(";;;")[1];
            String mStrTimestamp = iStrArg2.split(";;;")[2];
            // The name is checklist id, client id and timestamp joined by "_"; checklist "C7",
            // client "42" and timestamp "1700" give "C7_42_1700".
            strFileName = mStrChecklistId + "_" + mStrClientId + "_" + mStrTimestamp;
            
            // The template named after those ids is copied to a "_avail" file in the working
            // directory, and only that copy is filled and saved. A name that resolves outside the
            // working directory makes fileInside throw IOException, which is caught below.
            FileUtils.copyFile(fileInside(".", strFileName +  ".xlsx"), fileInside(".", strFileName +  "_avail.xlsx"));
            File xlsxFile = fileInside(".", strFileName +  "_avail.xlsx");
            inputStream = new FileInputStream(xlsxFile);
            Workbook workbook = WorkbookFactory.create(inputStream);
            Sheet sheet = workbook.getSheetAt(0);
            // One row per response. The questionnaire, score and status lists need at least as
            // many parts, or ArrayIndexOutOfBoundsException ends the constructor without saving.
            for(int intIdx = 0; intIdx<mArrStrResponses.length; ++intIdx)
            {
                // Rows start at intStartRowIdx, so response 0 goes to sheet row 2 (the third row),
                // response 1 to row 3, and so on; rows above keep what the template holds.
                Row row = sheet.createRow(intStartRowIdx + intIdx);
                Cell cell = row.createCell(0);
                String mStrQuestionnaire = "";
                String mStrResponse = "";
                String mStrScore = "";
                String mStrStatus = "";
                if(intIdx == 0)
                {                    
                    mStrQuestionnaire = mArrStrQuestionnaires[intIdx].replace("<-_-_->]", "").substring(1);
                    mStrResponse = mArrStrResponses[intIdx].replace("<-_-_->]", "").substring(1);
                    mStrScore = mArrStrScores[intIdx].replace("<-_-_->]", "").substring(1);
                    mStrStatus = mArrStrStatuses[intIdx].replace("<-_-_->]", "").substring(1);
                }
                else
                {
                    mStrQuestionnaire = mArrStrQuestionnaires[intIdx].replace("<-_-_->]", ""); 
                    mStrResponse = mArrStrResponses[intIdx].replace("<-_-_->]", ""); 
                    mStrScore = mArrStrScores[intIdx].replace("<-_-_->]", ""); 
                    mStrStatus = mArrStrStatuses[intIdx].replace("<-_-_->]", ""); 
                }
                cell.setCellValue(mStrQuestionnaire);

                cell = row.createCell(1);
                cell.setCellValue(mStrResponse);
                
                cell = row.createCell(2);
                // The placeholders "Select Score" and "Select Status" mean nothing was chosen, so
                // they are written as empty text.
                if(mStrScore.equals("Select Score")){ mStrScore = "";}
                cell.setCellValue(mStrScore);

                cell = row.createCell(3);
                if(mStrStatus.equals("Select Status")){ mStrStatus = "";}
                cell.setCellValue(mStrStatus);
                
                String mStrFileName = "";
                // Counts the pictures placed in this row. It sets each picture's column and later
                // shifts the video and file cells so they follow the pictures.
                int intIIdxActualImages = 0;
                String [] mArrStrImageName;
                // Every listed image is checked against every row; an image belongs to the row
                // whose index is in the third dash-separated part of its name.
                for(int intIIdx = 0; intIIdx<mArrStrImages.length; ++intIIdx)
                {
                    // A cell is created at column 4 plus the list position for each listed image,
                    // whether or not it matches; the picture itself is placed by
                    // intIIdxActualImages instead.
                    cell = row.createCell(intIIdx+4);
                    
                    if(intIIdx == 0)
                    {
                        mStrFileName = mArrStrImages[intIIdx].replace("]", "").substring(1);
                    }
                    else
                    {
                        mStrFileName = mArrStrImages[intIIdx].replace("]", "");
                    }
                    
                    // the third dash-separated part of the file name is the question index
                    mArrStrImageName = mStrFileName.split("-");                    
                    // The name needs at least three dash-separated parts and an integer in the
                    // third. Otherwise ArrayIndexOutOfBoundsException or NumberFormatException
                    // escapes the constructor. The index is zero-based, matching intIdx. An empty
                    // list "[]" gives one empty name, which is skipped.
                    if(!mStrFileName.isEmpty() && Integer.parseInt(mArrStrImageName[2]) == intIdx)
                    {
                        InputStream inputStream1 = null;
                        // Field 7 equal to "true" selects the folder with "__" and field 8
                        // appended, for example "42_1700__B" instead of "42_1700", both under
                        // file_to_process.
                        if(mArrStrArg1[7].equals("true"))
                        {
                            inputStream1 = new FileInputStream(fileInside("file_to_process", mStrClientId + "_" + mStrTimestamp + "__" + mArrStrArg1[8] + "/" + mStrFileName));
                        }
                        else
                        {
                            inputStream1 = new FileInputStream(fileInside("file_to_process", mStrClientId + "_" + mStrTimestamp + "/" + mStrFileName));
                        }
                        byte[] bytes = IOUtils.toByteArray(inputStream1);
                        // The bytes are registered as JPEG data; addPicture returns the index that
                        // createPicture uses below.
                        int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_JPEG);
                        // One stream is opened per matched image, so each is closed right after
                        // reading.
                        inputStream1.close();
                        CreationHelper helper = workbook.getCreationHelper();
                        Drawing drawing = sheet.createDrawingPatriarch();
            
                        ClientAnchor anchor = helper.createClientAnchor();
            
                        // The anchor spans exactly one cell. For the third picture of response 3,
                        // intIIdxActualImages is 2, so the anchor runs from column 6 to 7 and row
                        // 5 to 6, filling cell G6.
                        anchor.setCol1(intIIdxActualImages + 4);
                        anchor.setRow1(intStartRowIdx + intIdx);
                        anchor.setCol2(intIIdxActualImages + 5); 
                        anchor.setRow2(intStartRowIdx + intIdx + 1); 
            
                        drawing.createPicture(anchor, pictureIdx);
                        ++intIIdxActualImages;
                    }                         
                }
                String [] mArrStrVideoName;
                int intIIdxActualVideos = 0;
                // Videos follow the same name rule as images but become hyperlink cells placed
                // right after this row's pictures.
                for(int intIIdx = 0; intIIdx<mArrStrVideos.length; ++intIIdx)
                {
                    if(intIIdx == 0)
                    {
                        mStrFileName = mArrStrVideos[intIIdx].replace("]", "").substring(1);
                    }
                    else
                    {
                        mStrFileName = mArrStrVideos[intIIdx].replace("]", "");
                    }                    
                    mArrStrVideoName = mStrFileName.split("-");
                    if(!mStrFileName.isEmpty() && Integer.parseInt(mArrStrVideoName[2]) == intIdx)
                    {                     
                        // With two pictures already placed, the first matching video goes to
                        // column 6 (G) and reads "Video 1".
                        cell = row.createCell(intIIdxActualVideos + intIIdxActualImages + 4);
                        Hyperlink link = workbook.getCreationHelper().createHyperlink(HyperlinkType.URL);
                        // The link uses the same folder choice as the images: the "__" and field 8
                        // suffix is added only when field 7 is "true".
                        if(mArrStrArg1[7].equals("true"))
                        {
                            link.setAddress("https://audit-host.example/audit_app/clause_images_files/clause_videos/" + mStrClientId + "_" + mStrTimestamp + "__" + mArrStrArg1[8] + "/" + mStrFileName);
                        }
                        else
                        {
                            link.setAddress("https://audit-host.example/audit_app/clause_images_files/clause_videos/" + mStrClientId + "_" + mStrTimestamp +  "/" + mStrFileName);
                        }
                        cell.setCellValue("Video " + Integer.toString(intIIdxActualVideos+1));
                        cell.setHyperlink(link);
                        ++intIIdxActualVideos;
                    }                         
                }
                String [] mArrStrNonImageFilesName;
                int intIIdxActualNonImageFiles = 0;
                // Other files follow the videos the same way and are labelled "File 1", "File 2"
                // and so on within each row.
                for(int intIIdx = 0; intIIdx<mArrStrNonImageFiles.length; ++intIIdx)
                {
                    if(intIIdx == 0)
                    {
                        mStrFileName = mArrStrNonImageFiles[intIIdx].replace("]", "").substring(1);
                    }
                    else
                    {
                        mStrFileName = mArrStrNonImageFiles[intIIdx].replace("]", "");
                    }
                    mArrStrNonImageFilesName = mStrFileName.split("-");
                    if(!mStrFileName.isEmpty() && Integer.parseInt(mArrStrNonImageFilesName[2]) == intIdx)
                    {                         
                        // The column is 4 plus the pictures, videos and earlier files, so with 2
                        // pictures and 1 video the first file lands at column 7 (H).
                        cell = row.createCell(intIIdxActualNonImageFiles + intIIdxActualImages + intIIdxActualVideos + 4);
                        Hyperlink link = workbook.getCreationHelper().createHyperlink(HyperlinkType.URL);
                        if(mArrStrArg1[7].equals("true"))
                        {
                            link.setAddress("https://audit-host.example/audit_app/clause_images_files/clause_files/" + mStrClientId + "_" + mStrTimestamp + "__" + mArrStrArg1[8] + "/" + mStrFileName);
                        }
                        else
                        {
                            link.setAddress("https://audit-host.example/audit_app/clause_images_files/clause_files/" + mStrClientId + "_" + mStrTimestamp +  "/" + mStrFileName);
                        }
                        cell.setCellValue("File " + Integer.toString(intIIdxActualNonImageFiles+1));
                        cell.setHyperlink(link);
                        ++intIIdxActualNonImageFiles;
                    }                         
                }
            }            
            
            // The sheet is written only after all rows are built. An exception before this point
            // leaves the _avail copy identical to the template.
            FileOutputStream os = new FileOutputStream(xlsxFile);

            workbook.write(os);
            workbook.close();
            os.close();
            System.out.println("Done");
        } 
        catch (FileNotFoundException ex) {
            // A file that cannot be opened lands here; the message is printed and logged, and no
            // workbook is saved.
            System.out.println(ex.getMessage());
            Logger.getLogger(FenveVan.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (IOException ex) {
            // Also receives the IOException that fileInside throws for a path outside its base or
            // an invalid path.
            Logger.getLogger(FenveVan.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println(ex.getMessage());
        } catch (EncryptedDocumentException ex) {
            Logger.getLogger(FenveVan.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println(ex.getMessage());
        }
        finally
        {
            // Closing in its own try keeps a close failure from escaping the constructor.
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException ex) 
            {
                Logger.getLogger(FenveVan.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Resolves strRelativePath against strBaseDir, made absolute and normalized, and refuses any
     * result outside that base. For base "/work", "a/../b.xlsx" gives "/work/b.xlsx", while
     * "../b.xlsx" normalizes to "/b.xlsx" and throws IOException. An absolute strRelativePath
     * resolves to itself, so it passes only if it lies under the base.
     */
    private static File fileInside(String strBaseDir, String strRelativePath) throws IOException
    {
        try
        {
            Path base = new File(strBaseDir).toPath().toAbsolutePath().normalize();
            Path path = base.resolve(strRelativePath).normalize();
            // Path.startsWith compares whole name elements, so "/work2/x" does not count as inside
            // "/work".
            if (!path.startsWith(base))
            {
                throw new IOException("Path is outside of " + base + ": " + strRelativePath);
            }
            return path.toFile();
        }
        catch (InvalidPathException ex)
        {
            // Malformed paths surface as IOException, so callers need only the IOException
            // handling they already have.
            throw new IOException("Invalid path: " + strRelativePath, ex);
        }
    }
    
    public static void main(String[] args) 
    {
        // Needs two arguments; fewer throws ArrayIndexOutOfBoundsException before any work is
        // done.
        new FenveVan(args[0],args[1]);
    }
    
}
