package shaping;

import com.itextpdf.text.pdf.Glyph;

import java.util.List;

/**
 * Reorders a glyph list in place. Implementations may also insert glyphs.
 */
public interface ReorderStep {
    /**
     * Reorders the glyphs based on the trigger characters.
     *
     * @param glyphCharacters sequence of glyphs at runtime
     */
    void reorder(List<Glyph> glyphCharacters);
}
