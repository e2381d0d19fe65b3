/*
 * Read access to the pieces of a Word document a converter needs: the main document body,
 * settings, styles, fonts, themes, and headers and footers by id. Every method may throw any
 * Exception.
 */
package app.docx;

import java.io.InputStream;
import java.util.List;

import org.openxmlformats.schemas.drawingml.x2006.main.ThemeDocument;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDocument1;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSettings;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyles;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.FontsDocument;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.FtrDocument;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.HdrDocument;

public interface DocxSource
{

    List<FontsDocument> getFonts()
        throws Exception;

    /**
     * type picks the related part, as in AbstractDocxSource.getPart, with null meaning the main
     * part; id is passed to that part to open one of its streams.
     */
    InputStream getPartStream(String type, String id)
        throws Exception;

    List<ThemeDocument> getThemes()
        throws Exception;

    FtrDocument getFooter(String id)
        throws Exception;

    HdrDocument getHeader(String id)
        throws Exception;

    CTDocument1 getDocument()
        throws Exception;

    CTSettings getSettings()
        throws Exception;

    CTStyles getStyle()
        throws Exception;
}
