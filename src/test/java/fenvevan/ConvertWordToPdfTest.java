package fenvevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Runs ConvertWordToPdf against the stand-in for Word in stubs/, which prints each call. */
class ConvertWordToPdfTest {

    @Test
    void runsMacroOfMacroDocumentOnFileListAndQuitsWord() {
        String[] mArrStrLines = ToolsTest.out(() -> ConvertWordToPdf.main(new String[]{"\"[a.docx,b.docx]\""})).split("\n");

        assertEquals("new ActiveXComponent Word.Application", mArrStrLines[0]);
        assertTrue(mArrStrLines[2].startsWith("Documents.Open "));
        assertTrue(mArrStrLines[2].endsWith("\\lib\\convert_word_pdf.docm"));
        assertEquals("Word.Application.Run ConvertWordToPdf | a.docx,b.docx", mArrStrLines[4]);
        assertEquals("Word.Application.Quit", mArrStrLines[5]);
    }
}
