package shaping;

import com.itextpdf.text.pdf.K_2;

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
    void reorder(List<K_2> glyphCharacters);
}
