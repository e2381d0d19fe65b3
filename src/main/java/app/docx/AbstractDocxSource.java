/*
 * Serves the parts of a .docx package from a subclass-supplied stream opener. Each part is loaded
 * once through DocxPart.load and kept in partCache under its path. The main part at "document.xml"
 * is the hub: settings, styles, fonts, themes, headers and footers are all asked of it, and other
 * parts are found by following its relations by type. getDocument instead parses
 * "word/document.xml" straight from openPartStream and memoizes the result in the document field.
 */
package app.docx;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openxmlformats.schemas.drawingml.x2006.main.ThemeDocument;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDocument1;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSettings;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyles;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.DocumentDocument;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.FontsDocument;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.FtrDocument;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.HdrDocument;
import org.xml.sax.SAXException;

public abstract class AbstractDocxSource implements DocxSource
{

    /**
     * Maps a part path to its loaded part; getPart fills it lazily and nothing here removes
     * entries.
     */
    public final Map<String, DocxPart> partCache = new HashMap<>();

    public CTDocument1 document;

    /**
     * A null type selects the main part. Any other type first recurses once to get the main part,
     * then takes the target of its relation of that type as the path to load or fetch from the
     * cache.
     */
    public final DocxPart getPart(String type)
        throws SAXException, IOException
    {
        String partPath;
        if (type != null)
        {
            Relation relation = getPart(null).getRelation(type);
            partPath = relation.target;
        } else
        {
            partPath = "document.xml";
        }

        // A cache hit returns the same DocxPart instance. On a miss the part is loaded and then
        // stored, so a load that throws leaves nothing cached.
        DocxPart part = partCache.get(partPath);
        if (part == null)
        {
            part = DocxPart.load(partPath, this);
            partCache.put(partPath, part);
        }
        return part;
    }

    public abstract InputStream openPartStream(String partPath);

    @Override
    public InputStream getPartStream(String type, String id)
        throws Exception
    {
        DocxPart part = getPart(type);
        InputStream is = part.openPartStream(id);
        return is;
    }

    @Override
    public CTDocument1 getDocument()
        throws Exception
    {
        // Parsed only on the first call. Try-with-resources closes the stream even if parsing
        // fails, and document then stays null, so a later call retries.
        if (document == null)
        {
            try (InputStream is = openPartStream("word/document.xml"))
            {
                DocumentDocument doc = DocumentDocument.Factory.parse(is);
                this.document = doc.getDocument();
            }
        }
        return document;
    }

    @Override
    public CTSettings getSettings()
        throws Exception
    {
        DocxPart part = getPart(null);
        return part.getSettings();
    }

    @Override
    public CTStyles getStyle()
        throws Exception
    {
        DocxPart part = getPart(null);
        return part.getStyle();
    }

    @Override
    public List<FontsDocument> getFonts()
        throws Exception
    {
        DocxPart part = getPart(null);
        return part.getFonts();
    }

    @Override
    public List<ThemeDocument> getThemes()
        throws Exception
    {
        DocxPart part = getPart(null);
        return part.getThemes();
    }

    @Override
    public HdrDocument getHeader(String id)
        throws Exception
    {
        DocxPart part = getPart(null);
        return part.getHeader(id);
    }

    @Override
    public FtrDocument getFooter(String id)
        throws Exception
    {
        DocxPart part = getPart(null);
        return part.getFooter(id);
    }
}
