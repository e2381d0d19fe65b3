/*
 * Shared constants for the five predefined XML character entities and a UTF-8 Charset.
 */
package app.xml;

import java.nio.charset.Charset;

public class XmlEntities {

    public static final String QUOT_ENTITY = "&quot;";
    public static final String AMP_ENTITY = "&amp;";
    public static final String APOS_ENTITY = "&apos;";
    public static final String LT_ENTITY = "&lt;";
    public static final String GT_ENTITY = "&gt;";
    
    /**
     * Charset.forName is resolved once, when the class loads.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
    
}
