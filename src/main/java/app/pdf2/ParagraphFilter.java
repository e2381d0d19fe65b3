/*
 * Declares a deprecated test of whether a paragraph passes, given the parse context.
 */
package app.pdf2;

import com.itextpdf.text.Paragraph;

@Deprecated
public interface ParagraphFilter {

    boolean test(Paragraph paragraph, ParseContext context);

}
