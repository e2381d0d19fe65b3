/*
 * Reads paragraph alignment from the jc element of paragraph properties, mapping its enum int code
 * through ParagraphAlignment.valueOf; StyleResolver supplies the style and default fallbacks.
 */
package docx.style;

import styles.StyleContext;

import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr;

public class AlignmentResolver extends StyleResolver<ParagraphAlignment> {

    public static final AlignmentResolver INSTANCE = new AlignmentResolver();

    public AlignmentResolver() {
    }

    @Override
    public ParagraphAlignment fromParagraphProperties(CTPPr properties, StyleContext context) {
        // Null lets StyleResolver move on to styles and defaults.
        if (properties == null || !properties.isSetJc()) {
            return null;
        }

        return ParagraphAlignment.valueOf(properties.getJc().getVal().intValue());
    }
}
