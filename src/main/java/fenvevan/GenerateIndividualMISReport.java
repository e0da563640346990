/*
 * Fills one sheet of an Excel workbook with rows parsed from a delimited text payload, turning
 * marked columns into hyperlinked or status cells. The constructor does all the work. It splits
 * its first argument on ";;;" into six fields, maps the directory key to a client file folder,
 * reshapes the second argument into rows and columns, and writes them into the sheet whose
 * position equals the table index. Sheet index 0 first copies the template over the output file,
 * and later indexes reopen that same output, so calls must run in index order starting at 0. main
 * passes its two arguments straight in.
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
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Holds no fields; each construction performs one complete read, fill and write of the output
 * workbook.
 */
public class GenerateIndividualMISReport {
    
    /**
     * Splitting and parsing of the first argument happen before the try block, so a null argument,
     * a missing field or a non-numeric index throws out of the constructor instead of being logged
     * like the failures below.
     */
    public GenerateIndividualMISReport(String iStrTimestampAndTableIdx, String iStrData)  {
        String mStrIsColumnFilterTable;
        int intTableIdx;
        String mStrTemplateFileName;
        String mStrOutputFileName;
        // Stays empty when the directory key matches none of the names below, so file links are
        // then built with an empty folder segment.
        String mStrClientFileDir = "";
        
        // Quotes are stripped first so that quoted fields still compare equal to "true" and to the
        // directory key names.
        iStrTimestampAndTableIdx = iStrTimestampAndTableIdx.replaceAll("\"","");
        // Field layout after splitting on ";;;": 0 is kept only in the reassignment further down,
        // 1 is the sheet index, 2 the column-filter flag, 3 the template path, 4 the output path
        // and 5 the directory key. For example, "T;;;1;;;false;;;t.xlsx;;;o.xlsx;;;quotations"
        // gives sheet 1, non-filter mode and folder quotation_files.
        mStrIsColumnFilterTable = iStrTimestampAndTableIdx.split(";;;")[2];
        intTableIdx = Integer.parseInt(iStrTimestampAndTableIdx.split(";;;")[1]);
        mStrTemplateFileName = iStrTimestampAndTableIdx.split(";;;")[3];
        mStrOutputFileName = iStrTimestampAndTableIdx.split(";;;")[4];
        
        // The key is used verbatim in the "Click here" link path, and it also selects the
        // stage-plan and ho_activities relabeling of file names.
        String mStrDirName = iStrTimestampAndTableIdx.split(";;;")[5];
        // Matching is exact and case-sensitive, and the first equal name wins.
        if (mStrDirName.equals("incoming_initial_certification")){
            mStrClientFileDir = "init_certification_client_application";
        }else if (mStrDirName.equals("quotations")){
            mStrClientFileDir = "quotation_files";
        }else if (mStrDirName.equals("ho_activities")){
            mStrClientFileDir = "HOActivity_files";
        }else if (mStrDirName.equals("initial_certification_conclusion")){
            mStrClientFileDir = "initial_certification_conclusion_files";
        }else if (mStrDirName.equals("surveillance_audit_clients")){
            mStrClientFileDir = "surveillance_audit_files";
        }
        else if (mStrDirName.equals("surveillance_audit_plans")){
            mStrClientFileDir = "surveillance_audit_plans";
        }
        else if (mStrDirName.equals("surveillance_audit_conclusion")){
            mStrClientFileDir = "surveillance_audit_conclusion_files";
        }
        else if (mStrDirName.equals("recertification_audit_clients")){
            mStrClientFileDir = "recertification_audit_files";
        }else if (mStrDirName.equals("recertification_audit_plans")){
            mStrClientFileDir = "recertification_audit_plans";
        }
        else if (mStrDirName.equals("recertification_audit_conclusion")){
            mStrClientFileDir = "recertification_audit_conclusion_files";
        }else if (mStrDirName.equals("stage1_audit_plan")){
            mStrClientFileDir = "stage1_audit_plan";
        }
        else if (mStrDirName.equals("stage2_audit_plan")){
            mStrClientFileDir = "stage2_audit_plan";
        }
        
        iStrTimestampAndTableIdx = iStrTimestampAndTableIdx.split(";;;")[0];
        
        // Non-filter mode expects an array-of-objects text: every quote, every "[{" and every "}]"
        // is removed, leaving objects separated by "},{".
        if (!mStrIsColumnFilterTable.equals("true")) {
            iStrData = iStrData.replaceAll("\"","");
            iStrData = iStrData.replaceAll("\\[\\{","");
            iStrData = iStrData.replaceAll("\\}\\]","");  
        }
        else{
            // Filter mode turns literal underscores into spaces; this runs before any "<<UNDS>>"
            // marker is decoded, so underscores restored from that marker later survive.
            iStrData = iStrData.replaceAll("_", " ");
        }
        // In filter mode this is the only quote removal; in non-filter mode quotes are already
        // gone.
        iStrData = iStrData.replaceAll("\"","");
        
        FileInputStream inputStream = null;
        try {
            
            // the first table starts a fresh copy of the template
            if (intTableIdx == 0){
                // FileUtils.copyFile replaces an existing destination, so index 0 always restarts
                // from a fresh template, while any other index edits whatever the earlier calls
                // left in the output file.
                FileUtils.copyFile(new File(mStrTemplateFileName), new File(mStrOutputFileName));
            }
            
            File xlsxFile = new File(mStrOutputFileName); // creating a new file instance  
            // If the output file does not exist (for example, a nonzero index run first), this
            // throws FileNotFoundException, which is caught, logged and printed.
            inputStream = new FileInputStream(xlsxFile); //obtaining bytes from the file  
            //creating Workbook instance that refers to .xlsx file  
            
            Workbook workbook = WorkbookFactory.create(inputStream);  
            // The template must contain at least intTableIdx + 1 sheets; otherwise getSheetAt
            // throws, the generic catch logs it and nothing is written.
            Sheet sheet=workbook.getSheetAt(intTableIdx);   //retrieving the sheet for this table  
            
            String[] mArrStrRows = null;
            if (!mStrIsColumnFilterTable.equals("true")) {
                // Example: [{"a":"1","b":"2"},{"a":"3"}] was reduced above to a:1,b:2},{a:3, which
                // splits into the rows "a:1,b:2" and "a:3", and then into the columns "a:1" and
                // "b:2".
                mArrStrRows = iStrData.split("\\},\\{");
            }else{
                // Filter mode uses ">>--<<" between rows and "<<->>" between columns instead of
                // braces and commas.
                mArrStrRows = iStrData.split(">>--<<");
            }
            
            for (int intIdx=0;intIdx<mArrStrRows.length;intIdx++){
                //Creating New Row  
                Row row=sheet.createRow(intIdx + 2);  
                String[] mArrStrCols = null;

                if (!mStrIsColumnFilterTable.equals("true")) {
                    mArrStrCols = mArrStrRows[intIdx].split(",");  
                }else{
                    mArrStrCols = mArrStrRows[intIdx].split("<<->>");  
                }

                for (int intIIdx=0;intIIdx < mArrStrCols.length;intIIdx++){
                    // Any of these three markers makes the column a link or status column; every
                    // other column is written as plain decoded text.
                    if (mArrStrCols[intIIdx].contains("<<file<<UNDS>>start>>") 
                            || mArrStrCols[intIIdx].contains("-<<UNDS>>-Click<<SPC>>here")
                            || mArrStrCols[intIIdx].contains("-<<UNDS>>-Not<<SPC>>Uploaded")){
                        // Example: "u<<UNDS>>1-<<UNDS>>-c9-<<UNDS>>-Click<<SPC>>here" splits into
                        // user id "u_1" and client id "c9", and the link points at that client's
                        // report workbook under the directory key and user id.
                        if (mArrStrCols[intIIdx].contains("-<<UNDS>>-Click<<SPC>>here")){
                            Cell cell = row.createCell(intIIdx);
                            String mStrUserId = mArrStrCols[intIIdx].split("-<<UNDS>>-")[0];
                            mStrUserId = mStrUserId.replaceAll("<<UNDS>>", "_");

                            String mStrClientId = mArrStrCols[intIIdx].split("-<<UNDS>>-")[1];
                            mStrClientId = mStrClientId.replaceAll("<<UNDS>>", "_");

                            Hyperlink link = workbook.getCreationHelper().createHyperlink(HyperlinkType.URL);
                            String path = "https://audit-portal.example/softwares_apps/mis_portal/audit_software/individual_reports/"+mStrDirName+"/"+mStrUserId+"/"+mStrClientId+"__mis_report_template_avail.xlsx";
                            link.setAddress(path);  
                            cell.setHyperlink(link);  
                            cell.setCellValue("Click here");  
                        }else if (mArrStrCols[intIIdx].contains("-<<UNDS>>-Not<<SPC>>Uploaded")){
                            Cell cell = row.createCell(intIIdx);
                            cell.setCellValue("Not Uploaded");  
                        }else{
                           // comma-separated list of uploaded files, each written to its own linked cell
                           String mStrFileList = mArrStrCols[intIIdx].replace("<<file<<UNDS>>start>>","");
                           String[] mArrStrFiles = mStrFileList.split(",");  

                           for (int intIIIdx=0;intIIIdx < mArrStrFiles.length;intIIIdx++){
                               String strFileIdAndName = mArrStrFiles[intIIIdx];
                               // An empty entry, such as one after a trailing comma, creates no
                               // cell but still uses up its column offset.
                               if (!strFileIdAndName.equals("")){
                                  // Entry k of payload column c goes into sheet column c + k; for
                                  // example, two files in column 3 fill columns 3 and 4.
                                  Cell cell = row.createCell(intIIdx + intIIIdx);

                                  Hyperlink link = workbook.getCreationHelper().createHyperlink(HyperlinkType.URL);

                                  // Two parts means id and file name; any other count takes the
                                  // logs branch, where a single-part entry throws on the missing
                                  // index, the generic catch logs it and the workbook is not
                                  // written.
                                  if (strFileIdAndName.split("-<<UNDS>>-").length == 2){
                                      // The link form encodes spaces as %20 and the display form
                                      // uses real spaces; "<<UNDS>>" is deliberately left encoded
                                      // here because the category checks below search for markers
                                      // that still contain it.
                                      String strFileName = strFileIdAndName.split("-<<UNDS>>-")[1].replaceAll("<<SPC>>", "%20");
                                      String strFileNameToShow = strFileIdAndName.split("-<<UNDS>>-")[1].replaceAll("<<SPC>>", " ");

                                      // Default link: folder, then the id with "<<UNDS>>" decoded
                                      // to "_", then the encoded file name; the branches below
                                      // replace it only when a category marker is found.
                                      String strLinkAddress = "https://audit-portal.example/" + mStrClientFileDir + "/" + strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/" + strFileName;
                                      
                                      // For stage plans, a category marker inside the name selects
                                      // a subfolder and a bracketed label, and only the text after
                                      // the marker becomes the last link segment and the shown
                                      // name. The label for the same marker can differ between
                                      // stage1 and stage2.
                                      if (mStrDirName.equals("stage1_audit_plan") ||
                                              mStrDirName.equals("stage2_audit_plan")){
                                          // Markers are tested in this order and the first match
                                          // wins. Example: with stage1,
                                          // "ESCESCnc<<UNDS>>reportESCESCx<<SPC>>y.pdf" fails the
                                          // earlier markers, links "x%20y.pdf" under nc_report and
                                          // shows "[NC Report] x y.pdf".
                                          if (strFileName.contains("ESCESCattendance<<UNDS>>sheetESCESC")){
                                              strLinkAddress = 
                                                      "https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/attendance_sheet/" + 
                                                      strFileName.split("ESCESCattendance<<UNDS>>sheetESCESC")[1];
                                              if (mStrDirName.equals("stage1_audit_plan")){
                                                  strFileNameToShow = "[Attendance Sheet] "+strFileNameToShow.split("ESCESCattendance<<UNDS>>sheetESCESC")[1];
                                              }else if (mStrDirName.equals("stage2_audit_plan")){
                                                  strFileNameToShow = "[Auditor Notes] "+strFileNameToShow.split("ESCESCattendance<<UNDS>>sheetESCESC")[1];
                                              }
                                          }else if (strFileName.contains("ESCESCaudit<<UNDS>>reportESCESC")){
                                              strLinkAddress = 
                                                      "https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/audit_report/" + 
                                                      strFileName.split("ESCESCaudit<<UNDS>>reportESCESC")[1];
                                              if (mStrDirName.equals("stage1_audit_plan")){
                                                  strFileNameToShow = "[Audit Report] "+strFileNameToShow.split("ESCESCaudit<<UNDS>>reportESCESC")[1];
                                              }else if (mStrDirName.equals("stage2_audit_plan")){
                                                  strFileNameToShow = "[NC Report] "+strFileNameToShow.split("ESCESCaudit<<UNDS>>reportESCESC")[1];
                                              }
                                          }else if (strFileName.contains("ESCESCauditor<<UNDS>>appointment<<UNDS>>formESCESC")){
                                              strLinkAddress = 
                                                      "https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/auditor_appointment_form/" + 
                                                      strFileName.split("ESCESCauditor<<UNDS>>appointment<<UNDS>>formESCESC")[1];
                                              if (mStrDirName.equals("stage1_audit_plan")){
                                                  strFileNameToShow = "[Auditor Appointment Form] "+strFileNameToShow.split("ESCESCauditor<<UNDS>>appointment<<UNDS>>formESCESC")[1];
                                              }else if (mStrDirName.equals("stage2_audit_plan")){
                                                  strFileNameToShow = "[Auditor Appointment Form] "+strFileNameToShow.split("ESCESCauditor<<UNDS>>appointment<<UNDS>>formESCESC")[1];
                                              }
                                          }else if (strFileName.contains("ESCESCconfidentiality<<UNDS>>statementESCESC")){
                                              strLinkAddress = 
                                                      "https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/confidentiality_statement/" + 
                                                      strFileName.split("ESCESCconfidentiality<<UNDS>>statementESCESC")[1];
                                              if (mStrDirName.equals("stage1_audit_plan")){
                                                  strFileNameToShow = "[Confidentiality Statement Form] "+strFileNameToShow.split("ESCESCconfidentiality<<UNDS>>statementESCESC")[1];
                                              }else if (mStrDirName.equals("stage2_audit_plan")){
                                                  strFileNameToShow = "[Confidentiality Statement] "+strFileNameToShow.split("ESCESCconfidentiality<<UNDS>>statementESCESC")[1];
                                              }
                                          }else if (strFileName.contains("ESCESCdocument<<UNDS>>review<<UNDS>>reportESCESC")){
                                              strLinkAddress = 
                                                      "https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/document_review_report/" + 
                                                      strFileName.split("ESCESCdocument<<UNDS>>review<<UNDS>>reportESCESC")[1];
                                              if (mStrDirName.equals("stage1_audit_plan")){
                                                  strFileNameToShow = "[Document Review Report Form] "+strFileNameToShow.split("ESCESCdocument<<UNDS>>review<<UNDS>>reportESCESC")[1];
                                              }else if (mStrDirName.equals("stage2_audit_plan")){
                                                  strFileNameToShow = "[Attendance Lists] "+strFileNameToShow.split("ESCESCdocument<<UNDS>>review<<UNDS>>reportESCESC")[1];
                                              }
                                          }else if (strFileName.contains("ESCESCnc<<UNDS>>reportESCESC")){
                                              strLinkAddress = 
                                                      "https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/nc_report/" + 
                                                      strFileName.split("ESCESCnc<<UNDS>>reportESCESC")[1];
                                              if (mStrDirName.equals("stage1_audit_plan")){
                                                  strFileNameToShow = "[NC Report] "+strFileNameToShow.split("ESCESCnc<<UNDS>>reportESCESC")[1];
                                              }else if (mStrDirName.equals("stage2_audit_plan")){
                                                  strFileNameToShow = "[Customer Feedback Report] "+strFileNameToShow.split("ESCESCnc<<UNDS>>reportESCESC")[1];
                                              }
                                          }else if (strFileName.contains("ESCESCsurveillance<<UNDS>>audit<<UNDS>>reportESCESC")){
                                              strLinkAddress = 
                                                      "https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/surveillance_audit_report/" + 
                                                      strFileName.split("ESCESCsurveillance<<UNDS>>audit<<UNDS>>reportESCESC")[1];
                                              if (mStrDirName.equals("stage1_audit_plan")){
                                                  strFileNameToShow = "[Surveillance Audit Report] "+strFileNameToShow.split("ESCESCsurveillance<<UNDS>>audit<<UNDS>>reportESCESC")[1];
                                              }else if (mStrDirName.equals("stage2_audit_plan")){
                                                  strFileNameToShow = "[Certification Audit Report] "+strFileNameToShow.split("ESCESCsurveillance<<UNDS>>audit<<UNDS>>reportESCESC")[1];
                                              }
                                          }
                                      }
                                      
                                      // Same scheme for ho_activities with a single set of labels;
                                      // a name with no marker keeps the default link and plain
                                      // name.
                                      if (mStrDirName.equals("ho_activities")){
                                          if (strFileName.contains("ESCESCaudit<<UNDS>>document<<UNDS>>checklistESCESC")){
                                              strLinkAddress = 
                                                      "https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/audit_document_checklist/" + 
                                                      strFileName.split("ESCESCaudit<<UNDS>>document<<UNDS>>checklistESCESC")[1];
                                              strFileNameToShow = "[Audit Document Checklist] "+strFileNameToShow.split("ESCESCaudit<<UNDS>>document<<UNDS>>checklistESCESC")[1];
                                          }else if (strFileName.contains("ESCESCcertification<<UNDS>>recommendation<<UNDS>>reportESCESC")){
                                              strLinkAddress = 
                                                      "https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/certification_recommendation_report/" + 
                                                      strFileName.split("ESCESCcertification<<UNDS>>recommendation<<UNDS>>reportESCESC")[1];
                                              strFileNameToShow = "[Certification Recommendation Report] "+strFileNameToShow.split("ESCESCcertification<<UNDS>>recommendation<<UNDS>>reportESCESC")[1];
                                          }else if (strFileName.contains("ESCESCcontract<<UNDS>>review<<UNDS>>formESCESC")){
                                              strLinkAddress = 
                                                      "https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/contract_review_form/" + 
                                                      strFileName.split("ESCESCcontract<<UNDS>>review<<UNDS>>formESCESC")[1];
                                              strFileNameToShow = "[Contract Review Form] "+strFileNameToShow.split("ESCESCcontract<<UNDS>>review<<UNDS>>formESCESC")[1];
                                          }
                                      }
                                      // Label and link are set separately: the cell shows the
                                      // friendly name while the link carries the encoded path.
                                      link.setAddress(strLinkAddress);  
                                      cell.setCellValue(strFileNameToShow);  
                                  }else{
                                    // id, log folder and file name: link into the logs directory
                                    link.setAddress("https://audit-portal.example/" + mStrClientFileDir + "/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[0].replaceAll("<<UNDS>>","_") +"/logs/" + 
                                                      strFileIdAndName.split("-<<UNDS>>-")[1].replaceAll("<<UNDS>>","_") + "/" +
                                                      strFileIdAndName.split("-<<UNDS>>-")[2].replaceAll("<<SPC>>", "%20"));  
                                    // The shown value is the third part with spaces decoded; the
                                    // id and log folder appear only in the link.
                                    cell.setCellValue(strFileIdAndName.split("-<<UNDS>>-")[2].replaceAll("<<SPC>>", " "));  
                                  }
                                  // Attached for both the two-part and the logs branches, after
                                  // the address has been set.
                                  cell.setHyperlink(link);  
                               }
                           }
                        }
                    }else{

                        // A plain cell is always created, even when it ends up empty, so a column
                        // with no value still gets a cell.
                        Cell cell = row.createCell(intIIdx);

                        if (!mStrIsColumnFilterTable.equals("true")) {
                            // Only text containing a colon is kept, and the whole "key:value" text
                            // is written, key included. For example, "name:Ann" gives "name:Ann",
                            // while "Ann" and "name:" (whose trailing empty part split drops) both
                            // give an empty cell.
                            if (mArrStrCols[intIIdx].split(":").length > 1)  {
                                // Decoding runs after quote stripping, so a "<<DBLQT>>" marker
                                // becomes a real quote that survives into the cell.
                                String mStr = mArrStrCols[intIIdx].replaceAll("<<SPC>>"," ");
                                mStr = mStr.replaceAll("<<UNDS>>","_");
                                mStr = mStr.replaceAll("<<DBLQT>>","\"");

                                cell.setCellValue(mStr);   
                            }else{
                                cell.setCellValue("");   
                            }
                        }
                        else{
                            // Filter mode writes every column after the same marker decoding, with
                            // no colon requirement.
                            String mStr = mArrStrCols[intIIdx].replaceAll("<<SPC>>"," ");
                            mStr = mStr.replaceAll("<<UNDS>>","_");
                            mStr = mStr.replaceAll("<<DBLQT>>","\"");

                            cell.setCellValue(mStr);   
                        }                
                    }                
                }
            }
            
            // Writes the whole in-memory workbook, including sheets filled by earlier calls, back
            // over the output path it was read from.
            FileOutputStream os = new FileOutputStream(xlsxFile);  
            workbook.write(os);  
            workbook.close();
            os.close();
            // Printed only when the write completes; any exception skips it.
            System.out.println("Done");  
        } catch (FileNotFoundException ex) {
            // Reached when the template is missing for index 0 or the output file is missing for a
            // later index.
            System.out.println(ex.getMessage());
            Logger.getLogger(GenerateIndividualMISReport.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(GenerateIndividualMISReport.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println(ex.getMessage());
        } catch (EncryptedDocumentException ex) {
            Logger.getLogger(GenerateIndividualMISReport.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println(ex.getMessage());
        } catch (Exception ex) {
            // Catches everything else, such as a bad sheet index or a malformed file entry; as
            // with the catches above, the constructor then returns normally, so a caller sees
            // failure only through the log and console.
            Logger.getLogger(GenerateIndividualMISReport.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println(ex.getMessage());
        }
        finally{
            try {
                // Stays null when opening the output failed, so only a stream that was actually
                // opened is closed here.
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(GenerateIndividualMISReport.class.getName()).log(Level.SEVERE, null, ex);
            }
        }  

    }
    
    /**
     * Expects exactly the two arguments the constructor takes; with fewer, indexing args throws
     * before any work starts.
     */
    public static void main(String[] args){
      new GenerateIndividualMISReport(args[0], args[1]);
    }
    
}
