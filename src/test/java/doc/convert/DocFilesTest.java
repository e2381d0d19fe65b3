/*
 * Checks the import rules in DocFiles. buildDocument maps an extension to a Document type and
 * keeps the name without its last extension and the size in bytes, returning null for other
 * extensions or for none. isOversized compares the size with the type's limit and returns false
 * for null.
 */
package doc.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landarix.doc.parse.model.entity.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

/** The import rules: which files become documents, and the size limit of each type (TXT/Excel 3 MB, Word 10 MB, PDF 50 MB). */
@RunWith(RobolectricTestRunner.class)
public class DocFilesTest {

    /**
     * Sets the file's length without writing any content, because only the name and the length
     * matter here.
     */
    private static File sized(String name, long size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    @Test
    public void onlyOfficePdfAndTextFilesBecomeDocuments() throws Exception {
        // With two dots only the last extension is dropped, so the name stays "a.b".
        Document txt = DocFiles.buildDocument(sized("a.b.txt", 10));
        assertEquals(Document.Type.TXT, txt.type);
        assertEquals("a.b", txt.name);
        assertEquals(10, txt.size);
        assertEquals(Document.Type.WORD, DocFiles.buildDocument(sized("r.docx", 1)).type);
        assertNull(DocFiles.buildDocument(sized("photo.png", 1)));
        assertNull(DocFiles.buildDocument(sized("noextension", 1)));
    }

    @Test
    public void sizeLimitsPerType() throws Exception {
        // Limits are decimal megabytes and inclusive: 3,000,000 bytes pass for TXT, and one byte
        // more fails.
        assertFalse("a limit-sized file passes", DocFiles.isOversized(DocFiles.buildDocument(sized("t.txt", 3_000_000))));
        assertTrue(DocFiles.isOversized(DocFiles.buildDocument(sized("t.txt", 3_000_001))));
        assertFalse("PDF allows 50 MB", DocFiles.isOversized(DocFiles.buildDocument(sized("p.pdf", 3_000_001))));
        assertTrue(DocFiles.isOversized(DocFiles.buildDocument(sized("p.pdf", 50_000_001))));
        assertTrue(DocFiles.isOversized(DocFiles.buildDocument(sized("w.doc", 10_000_001))));
        assertTrue(DocFiles.isOversized(DocFiles.buildDocument(sized("x.xlsx", 3_000_001))));
        assertFalse(DocFiles.isOversized(null));
    }
}
