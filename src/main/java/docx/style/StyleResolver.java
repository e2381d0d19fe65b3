/*
 * Walks the paragraph-property inheritance chain for one property type. Each subclass reads its
 * value from a pPr element in fromParagraphProperties. resolveProperty then tries, in order, the
 * paragraph's direct properties, its paragraph style with basedOn ancestors, the table style, the
 * default paragraph style and the document defaults, and returns the first non-null value. Style
 * lookups go through fromStyleId, which caches results per resolver class and style id in the
 * shared StyleContext.
 */
package docx.style;

import styles.StyleContext;

import keys.StyleKeyBuilder;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDocDefaults;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPrDefault;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyle;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblPrBase;

public abstract class StyleResolver<Value> {

    public abstract Value fromParagraphProperties(CTPPr properties, StyleContext context);

    /**
     * Requires non-null docDefaults; with no pPrDefault it returns null, and fromDocDefaults
     * passes that null on to fromParagraphProperties.
     */
    public CTPPr getDefaultParagraphProperties(CTDocDefaults docDefaults) {
        CTPPrDefault pPrDefault = docDefaults.getPPrDefault();
        if (pPrDefault == null) {
            return null;
        }
        return pPrDefault.getPPr();
    }

    /**
     * A null from any step means the property is not set there, so the search moves on; paragraph
     * and context must be non-null because both are dereferenced.
     */
    public Value resolveProperty(CTP paragraph, CTTbl table, StyleContext context) {
        Value value;
        CTPPr pPr;

        // fromParagraph
        if ((pPr = paragraph.getPPr()) != null) {
            if ((value = fromParagraphProperties(pPr, context)) != null) {
                return value;
            }

            // fromParagraphStyle
            if ((value = fromStyleId(pPr.getPStyle(), context)) != null) {
                return value;
            }
        }

        // fromTableStyle
        if (table != null) {
            CTTblPrBase tblPr = table.getTblPr();
            if (tblPr != null) {
                if ((value = fromStyleId(tblPr.getTblStyle(), context)) != null) {
                    return value;
                }
            }
        }

        // fromDefaultParagraphStyle
        if ((value = fromStyle(context.getDefaultParagraphStyle(), context)) != null) {
            return value;
        }

        // fromDocDefaults
        CTDocDefaults docDefaults = context.getDocDefaults();
        if (docDefaults == null) {
            return null;
        }

        if ((value = fromDocDefaults(docDefaults, context)) != null) {
            return value;
        }

        return null;
    }

    public final Value fromDocDefaults(CTDocDefaults docDefaults, StyleContext context) {
        return fromParagraphProperties(getDefaultParagraphProperties(docDefaults), context);
    }

    public final Value fromStyleId(CTString ctString, StyleContext context) {
        if (ctString == null) {
            return null;
        }

        // The key includes the resolver class, so results for different properties of the same
        // style id never share a cache slot.
        String key = StyleKeyBuilder.build(getClass(), context, ctString.getVal(), null);
        Object cached = context.getCached(key);

        if (cached != null && cached != StyleContext.NULL_MARKER) {
            return (Value) cached;
        }

        // Miss
        Value v = fromStyle(context.getStyleById(ctString), context);
        if (v == null) {
            context.putCached(key, StyleContext.NULL_MARKER);
            return null;
        }
        context.putCached(key, v);
        return v.equals(StyleContext.NULL_MARKER) ? null : v;
    }

    public final Value fromStyle(CTStyle style, StyleContext context) {
        if (style != null) {
            Value v;
            if ((v = fromParagraphProperties(style.getPPr(), context)) != null) {
                return v;
            }
            return fromStyleId(style.getBasedOn(), context);
        }
        return null;
    }
}
