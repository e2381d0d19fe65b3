/*
 * Base for resolvers whose value sits in the paragraph spacing element: fromParagraphProperties
 * extracts that element and passes it to the subclass's fromSpacing, so subclasses read a single
 * attribute.
 */
package docx.style;

import styles.StyleContext;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSpacing;

public abstract class SpacingResolver<Value> extends StyleResolver<Value> {

    public abstract Value fromSpacing(CTSpacing ctSpacing);

    public CTSpacing getSpacing(CTPPr properties) {
        if (properties == null) {
            return null;
        }

        return properties.getSpacing();
    }

    @Override
    public Value fromParagraphProperties(CTPPr properties, StyleContext context) {
        CTSpacing spacing = getSpacing(properties);
        // No spacing element yields null so StyleResolver tries the next source, and fromSpacing
        // is never called with null.
        if (spacing == null) {
            return null;
        }
        return fromSpacing(spacing);
    }
}
