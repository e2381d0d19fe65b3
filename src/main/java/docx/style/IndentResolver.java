/*
 * Base for resolvers whose value sits in the paragraph ind element: fromParagraphProperties
 * extracts that element and hands it to the subclass's fromIndent, so each subclass reads just one
 * attribute.
 */
package docx.style;

import styles.StyleContext;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTInd;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr;

public abstract class IndentResolver<Value> extends StyleResolver<Value> {

    public abstract Value fromIndent(CTInd ind);

    public CTInd getIndent(CTPPr properties) {
        if (properties == null) {
            return null;
        }
        return properties.getInd() != null ? properties.getInd() : null;
    }

    @Override
    public Value fromParagraphProperties(CTPPr properties, StyleContext context) {
        CTInd ind = getIndent(properties);
        // A missing ind element gives null, so StyleResolver tries the next source and fromIndent
        // never receives null.
        if (ind == null) {
            return null;
        }
        return fromIndent(ind);
    }
}
