package fenvevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** Runs ConvertWordToPdf against the stand-in for Word in stubs/, which prints each call. */
class ConvertWordToPdfTest {

    @Test
    void runsMacroOfMacroDocumentOnFileListAndQuitsWord() throws IOException {
        String[] mArrStrLines = ToolsTest.out(() -> ConvertWordToPdf.main(new String[]{"\"[a.docx,b.docx]\""})).split("\n");

        assertEquals("new ActiveXComponent Word.Application", mArrStrLines[0]);
        // Loaded from target/classes, three levels up is target, the parent of the working directory.
        assertEquals("Documents.Open " + new File("..").getCanonicalPath().substring(1).replace("/", "\\")
                     + "\\lib\\convert_word_pdf.docm", mArrStrLines[2]);
        assertEquals("Word.Application.Run ConvertWordToPdf | a.docx,b.docx", mArrStrLines[4]);
        assertEquals("Word.Application.Quit", mArrStrLines[5]);
    }
}
