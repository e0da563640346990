/*
 * Runs each tool the way it is started, through main or its constructor, on workbooks and JPEG
 * files that the helper methods write into the working directory. It then reopens the results with
 * Apache POI and checks cell text, hyperlinks and picture anchors. The workbook helper puts rows
 * only into sheet 0, so any extra sheets start empty. The out helper sends System.out into a byte
 * buffer around a call and restores it in a finally block, and ConvertWordToPdfTest uses it too.
 */
package fenvevan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Shape;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

/**
 * Runs each tool as the web application does, in the working directory that Surefire sets
 * (target/test-work), on workbooks and pictures made here.
 */
class ToolsTest {

    @Test
    void fillsChecklistWithAnswersPicturesAndLinks() throws IOException {
        // Row 0 holds the title and row 1 the header, so answers are expected from row 2 on.
        workbook("C7_42_T1.xlsx", 1, new String[]{"Question"}, new String[]{"Header"});
        // The folder matches the 42_T1__B segment in the expected links and is where the tool
        // reads the images.
        new File("file_to_process/42_T1__B").mkdirs();
        // Each picture gets its own colour so the byte comparisons can tell them apart. The two
        // numbers before .jpeg set the place: the first picks the question row from 2 and the
        // second the column from 4. So 1-1 lands at row 3, column 5.
        byte[] mBytesQ0 = jpeg("file_to_process/42_T1__B/img-20220901-0-0.jpeg", 0xff0000);
        byte[] mBytesQ1A = jpeg("file_to_process/42_T1__B/img-20220901-1-0.jpeg", 0x00ff00);
        byte[] mBytesQ1B = jpeg("file_to_process/42_T1__B/img-20220901-1-1.jpeg", 0x0000ff);

        // The first argument packs nine ;;; fields: images, questions, responses, scores,
        // statuses, videos, files, a flag and the B suffix. Every list item ends in <-_-_->, and
        // the second argument gives id, workbook prefix and type.
        FenveVan.main(new String[]{
            "[img-20220901-0-0.jpeg,img-20220901-1-0.jpeg,img-20220901-1-1.jpeg];;;"
            + "[Q1<-_-_->, Q2<-_-_->];;;[R1<-_-_->, R2<-_-_->];;;[Select Score<-_-_->, 5<-_-_->];;;"
            + "[Open<-_-_->, Select Status<-_-_->];;;[vid-x-1-0.mp4];;;[doc-x-0-0.pdf];;;true;;;B",
            "42;;;C7;;;T1"});

        try (Workbook wb = open("C7_42_T1_avail.xlsx")) {
            Sheet sh = wb.getSheetAt(0);
            assertEquals("Question", text(sh, 0, 0));
            // The placeholders Select Score and Select Status are expected to come out as empty
            // cells.
            assertRow(sh, 2, "Q1", "R1", "", "Open");
            assertRow(sh, 3, "Q2", "R2", "5", "");
            Map<String, byte[]> mMapPictures = pictures(sh);
            assertEquals(3, mMapPictures.size());
            assertArrayEquals(mBytesQ0, mMapPictures.get("2:4-3:5"));
            assertArrayEquals(mBytesQ1A, mMapPictures.get("3:4-4:5"));
            assertArrayEquals(mBytesQ1B, mMapPictures.get("3:5-4:6"));
            // doc-x-0-0 is expected as a File 1 link in row 2, column 5, and vid-x-1-0 as a Video
            // 1 link in row 3, column 6.
            assertEquals("File 1", text(sh, 2, 5));
            assertEquals("https://audit-host.example/audit_app/clause_images_files/clause_files/42_T1__B/doc-x-0-0.pdf",
                         link(sh, 2, 5));
            assertEquals("Video 1", text(sh, 3, 6));
            assertEquals("https://audit-host.example/audit_app/clause_images_files/clause_videos/42_T1__B/vid-x-1-0.mp4",
                         link(sh, 3, 6));
        }
        // The source workbook must stay untouched, so its row 2 is still absent.
        try (Workbook wb = open("C7_42_T1.xlsx")) {
            assertNull(wb.getSheetAt(0).getRow(2));
        }

        // No images, videos or files: each list is "[]".
        workbook("C8_42_T1.xlsx", 1, new String[]{"Question"});
        // With the flag false there is no suffix field, so only eight fields are passed.
        FenveVan.main(new String[]{"[];;;[Q1<-_-_->];;;[R1<-_-_->];;;[5<-_-_->];;;[Open<-_-_->];;;[];;;[];;;false", "42;;;C8;;;T1"});
        try (Workbook wb = open("C8_42_T1_avail.xlsx")) {
            assertRow(wb.getSheetAt(0), 2, "Q1", "R1", "5", "Open");
        }
    }

    @Test
    void writesSampleRowsIntoCopyOfTemplate() throws IOException {
        // The constructor is expected to read the two images with a fixed name prefix and write
        // existing_inspection.xlsx from this template.
        workbook("existing_inspection_template.xlsx", 1, new String[]{"Question"});
        // These bytes are kept so the last check can prove the template file itself is not
        // changed.
        byte[] mBytesTemplate = Files.readAllBytes(new File("existing_inspection_template.xlsx").toPath());
        byte[] mBytes1 = jpeg("image-20220901132730-0-0.jpeg", 0xff0000);
        byte[] mBytes2 = jpeg("image-20220901132730-0-1.jpeg", 0x0000ff);

        new FenveVan();

        try (Workbook wb = open("existing_inspection.xlsx")) {
            Sheet sh = wb.getSheetAt(0);
            assertRow(sh, 2, "Questionnaire 1", "Response 1", "Score 1", "Status 1");
            assertRow(sh, 3, "Questionnaire 2", "Response 2", "Score 2", "Status 2");
            Map<String, byte[]> mMapPictures = pictures(sh);
            assertEquals(2, mMapPictures.size());
            assertArrayEquals(mBytes1, mMapPictures.get("2:4-3:5"));
            assertArrayEquals(mBytes2, mMapPictures.get("3:4-4:5"));
        }
        assertArrayEquals(mBytesTemplate, Files.readAllBytes(new File("existing_inspection_template.xlsx").toPath()));
    }

    @Test
    void printsChecklistRowsUntilFirstEmptyQuestion() throws IOException {
        // Row 5 has an empty first cell, so row 6 with C must not be printed. Missing cells print
        // as empty text, and the numbers 7 and 4.5 keep their shown form, with no .0 added.
        workbook("cl_7.xlsx", 1, new String[]{"Question"}, new String[]{"Header"},
                 new String[]{"A", "R", "S", "T"}, new String[]{"B", null, "S2"}, new Object[]{"D", 7, 4.5, "T"},
                 new String[]{""}, new String[]{"C"});

        // The double quotes are part of the argument and are expected to be stripped; cl;;;7 names
        // cl_7.xlsx.
        String mStrOut = out(() -> ReadChecklistFile.main(new String[]{"\"cl;;;7\""}));

        // Each row is its fields joined by ;;; and ended by ten underscores and a newline.
        assertEquals("A;;;R;;;S;;;T__________\nB;;;;;;S2;;;__________\nD;;;7;;;4.5;;;T__________\n", mStrOut);
    }

    @Test
    void printsTemplateItemsWithSixFields() throws IOException {
        // Row 0 is skipped, short rows are padded to six fields, and the empty last row yields no
        // line.
        workbook("tpl_3.xlsx", 1, new String[]{"Name"},
                 new String[]{"Item 1", "10", "Open,Closed", "Safety", "dropdown", "yes"},
                 new String[]{"Item 2", "5"}, new Object[]{"Item 3", 10}, new String[]{});

        String mStrOut = out(() -> ReadChecklistTemplateFile.main(new String[]{"tpl_3"}));

        assertEquals("Item 1;;;10;;;Open,Closed;;;Safety;;;dropdown;;;yes__________\n"
                     + "Item 2;;;5;;;;;;;;;;;;__________\n" + "Item 3;;;10;;;;;;;;;;;;__________\n", mStrOut);
    }

    @Test
    void fillsMisReportSheetsFromObjectListThenColumnFilterData() throws IOException {
        // There are two sheets so each call can target one by index; sheet 1 starts empty.
        workbook("T9__mis_report_template.xlsx", 2, new String[]{"Title"});
        byte[] mBytesTemplate = Files.readAllBytes(new File("T9__mis_report_template.xlsx").toPath());

        // Values are expected in object order across columns. A newline becomes '.. ', so a\nb
        // gives a.. b, and a key without a value gives an empty cell.
        GenerateMISReport.main(new String[]{"\"T9;;;0;;;false\"",
            "[{\"name\":\"Ann\",\"time\":\"10:30\",\"note\":\"a\\nb\",\"empty\"},{\"name\":\"Bob\"}]"});
        // This call writes the same _avail file, so the rows from the first call must survive.
        // Rows split on >>--<<, cells on <<->>, and an underscore becomes a space:
        // p_q<<->>r>>--<<s gives [p q, r] and [s].
        GenerateMISReport.main(new String[]{"T9;;;1;;;true", "p_q<<->>r>>--<<s"});

        try (Workbook wb = open("T9__mis_report_template_avail.xlsx")) {
            Sheet sh = wb.getSheetAt(0);
            assertEquals("Title", text(sh, 0, 0));
            assertRow(sh, 2, "Ann", "10:30", "a.. b", "");
            assertRow(sh, 3, "Bob");
            sh = wb.getSheetAt(1);
            assertRow(sh, 2, "p q", "r");
            assertRow(sh, 3, "s");
        }
        assertArrayEquals(mBytesTemplate, Files.readAllBytes(new File("T9__mis_report_template.xlsx").toPath()));
    }

    @Test
    void fillsIndividualReportWithValuesAndUploadLinks() throws IOException {
        workbook("ind_template.xlsx", 1, new String[]{"Title"});

        GenerateIndividualMISReport.main(new String[]{
            "TS;;;0;;;true;;;ind_template.xlsx;;;ind_out.xlsx;;;stage1_audit_plan",
            "Plain<<SPC>>value<<UNDS>>x<<->><<file<<UNDS>>start>>7<<UNDS>>8-<<UNDS>>-report<<SPC>>a.pdf"
            + "<<->><<file<<UNDS>>start>>9-<<UNDS>>-ESCESCattendance<<UNDS>>sheetESCESCsheet.pdf"
            + "<<->>u<<UNDS>>1-<<UNDS>>-c<<UNDS>>2-<<UNDS>>-Click<<SPC>>here"
            + "<<->>x-<<UNDS>>-Not<<SPC>>Uploaded"
            + "<<->><<file<<UNDS>>start>>5-<<UNDS>>-2024<<UNDS>>01-<<UNDS>>-log<<SPC>>1.txt"});

        try (Workbook wb = open("ind_out.xlsx")) {
            Sheet sh = wb.getSheetAt(0);
            assertRow(sh, 2, "Plain value_x", "report a.pdf", "[Attendance Sheet] sheet.pdf", "Click here",
                      "Not Uploaded", "log 1.txt");
            // Spaces are percent-encoded only in the link; the cell text keeps them.
            assertEquals("https://audit-portal.example/stage1_audit_plan/7_8/report%20a.pdf", link(sh, 2, 1));
            // The part between ESCESC marks becomes the title-case label [Attendance Sheet] and
            // the folder attendance_sheet.
            assertEquals("https://audit-portal.example/stage1_audit_plan/9/attendance_sheet/sheet.pdf", link(sh, 2, 2));
            // The u_1 and c_2 parts become the path u_1/c_2__ followed by a fixed report file
            // name.
            assertEquals("https://audit-portal.example/softwares_apps/mis_portal/audit_software/individual_reports/"
                         + "stage1_audit_plan/u_1/c_2__mis_report_template_avail.xlsx", link(sh, 2, 3));
            assertNull(sh.getRow(2).getCell(4).getHyperlink());
            // With three parts, the middle part 2024_01 is expected under a logs folder.
            assertEquals("https://audit-portal.example/stage1_audit_plan/5/logs/2024_01/log%201.txt", link(sh, 2, 5));
        }
    }

    @Test
    void refusesNamesOutsideWorkingDirectory() throws IOException {
        // Names starting with ../ point above the working directory. The tools are expected to
        // print nothing and write no file there.
        workbook("../out_42_T1.xlsx", 1, new String[]{"Question"}, new String[]{"Header"}, new String[]{"A"});
        workbook("../out__mis_report_template.xlsx", 1, new String[]{"Title"});
        // Old outputs are deleted first so the exists checks reflect only this run.
        new File("../out_42_T1_avail.xlsx").delete();
        new File("../out__mis_report_template_avail.xlsx").delete();

        String mStrOut = out(() -> ReadChecklistFile.main(new String[]{"../out;;;42_T1"}));
        FenveVan.main(new String[]{"[a-b-0];;;[Q];;;[R];;;[S];;;[T];;;[v-b-0];;;[f-b-0];;;false", "42;;;../out;;;T1"});
        GenerateMISReport.main(new String[]{"../out;;;0;;;true", "x"});

        assertEquals("", mStrOut);
        assertFalse(new File("../out_42_T1_avail.xlsx").exists());
        assertFalse(new File("../out__mis_report_template_avail.xlsx").exists());
    }

    @Test
    void missingWorkbookLeavesNoOutputAndReturns() {
        // The file is deleted first so a file left from an earlier run cannot pass the check.
        new File("none_out.xlsx").delete();

        // No none.xlsx exists, so both tools are expected to return without output and without
        // throwing.
        String mStrOut = out(() -> ReadChecklistTemplateFile.main(new String[]{"none"}));
        GenerateIndividualMISReport.main(new String[]{"TS;;;0;;;true;;;none.xlsx;;;none_out.xlsx;;;quotations", "x"});

        assertEquals("", mStrOut);
        assertFalse(new File("none_out.xlsx").exists());
    }

    /** Numbers go into numeric cells, text into text cells; null leaves the cell out. */
    private static void workbook(String strName, int intSheets, Object[]... arrRows) throws IOException {
        // Any file with the same name is overwritten, and both resources are closed even if
        // writing fails.
        try (Workbook wb = new XSSFWorkbook(); OutputStream os = new FileOutputStream(strName)) {
            for (int intIdx = 0; intIdx < intSheets; ++intIdx) {
                wb.createSheet();
            }
            for (int intIdx = 0; intIdx < arrRows.length; ++intIdx) {
                org.apache.poi.ss.usermodel.Row row = wb.getSheetAt(0).createRow(intIdx);
                for (int intIIdx = 0; intIIdx < arrRows[intIdx].length; ++intIIdx) {
                    // Integers such as 7 are stored as doubles, the only numeric cell type. A null
                    // entry skips the cell, so it stays missing.
                    if (arrRows[intIdx][intIIdx] instanceof Number) {
                        row.createCell(intIIdx).setCellValue(((Number) arrRows[intIdx][intIIdx]).doubleValue());
                    } else if (arrRows[intIdx][intIIdx] != null) {
                        row.createCell(intIIdx).setCellValue((String) arrRows[intIdx][intIIdx]);
                    }
                }
            }
            wb.write(os);
        }
    }

    private static byte[] jpeg(String strName, int intRgb) throws IOException {
        // Only the top-left pixel of this 4 by 4 image takes the colour; the rest stays black.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, intRgb);
        ImageIO.write(image, "jpeg", new File(strName));
        // The bytes are read back from the file so the embedded picture data can be compared with
        // the exact file contents.
        return Files.readAllBytes(new File(strName).toPath());
    }

    private static Workbook open(String strName) throws IOException {
        return WorkbookFactory.create(new File(strName));
    }

    private static String text(Sheet sh, int intRow, int intCol) {
        // A missing row or cell throws NullPointerException, which fails the calling test.
        return sh.getRow(intRow).getCell(intCol).getStringCellValue();
    }

    private static String link(Sheet sh, int intRow, int intCol) {
        return sh.getRow(intRow).getCell(intCol).getHyperlink().getAddress();
    }

    private static void assertRow(Sheet sh, int intRow, String... arrStrValues) {
        for (int intIdx = 0; intIdx < arrStrValues.length; ++intIdx) {
            // Only the given leading columns are checked; later cells are ignored.
            assertEquals(arrStrValues[intIdx], text(sh, intRow, intIdx));
        }
    }

    /** Each picture's bytes by its anchor, "row1:col1-row2:col2". */
    private static Map<String, byte[]> pictures(Sheet sh) {
        Map<String, byte[]> mMapPictures = new HashMap<>();
        for (Shape shape : sh.getDrawingPatriarch()) {
            ClientAnchor anchor = ((Picture) shape).getClientAnchor();
            // The keys use zero-based top-left and bottom-right cells, so 2:4-3:5 starts at row 2,
            // column 4.
            mMapPictures.put(anchor.getRow1() + ":" + anchor.getCol1() + "-" + anchor.getRow2() + ":" + anchor.getCol2(),
                             ((Picture) shape).getPictureData().getData());
        }
        return mMapPictures;
    }

    static String out(Runnable oRun) {
        PrintStream oOld = System.out;
        ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
        // Autoflush is on so every println reaches the buffer before it is read.
        System.setOut(new PrintStream(oBytes, true));
        try {
            oRun.run();
        } finally {
            // The old stream is restored even when the call throws, so later tests still print to
            // the console.
            System.setOut(oOld);
        }
        // Windows line endings are turned into \n so the expected strings match on every platform.
        return oBytes.toString().replace("\r\n", "\n");
    }
}
