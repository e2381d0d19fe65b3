/*
 * Splits the Bengali signs U+09CB and U+09CC into U+09C7 followed by a second part. ReorderBase
 * then moves each trigger sign ahead of the glyph before it. For example, [C, U+09CB] becomes [C,
 * U+09C7, U+09BE] and then [U+09C7, C, U+09BE].
 */
package shaping;

import com.itextpdf.text.pdf.Glyph;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Splits the two-part vowel signs into their parts and reorders the combining marks.
 */
public class CombiningMarkReorder extends ReorderBase {

    public static final String[] TRIGGER_MARKS = {"\u09BF", "\u09C7", "\u09C8"};

    public final Map<Integer, int[]> glyphMetrics;
    public final Map<String, Glyph> glyphCache;

    public CombiningMarkReorder(Map<Integer, int[]> glyphMetrics,
                                Map<String, Glyph> fontGlyphCache) {
        this.glyphMetrics = glyphMetrics;
        this.glyphCache = fontGlyphCache;
    }

    @Override
    public void reorder(List<Glyph> characters) {
        // The index next reaches the inserted second part, which matches neither split sign, so
        // each sign is split once.
        for (int i = 0; i < characters.size(); i++) {
            Glyph currentChar = characters.get(i);
            if (currentChar.chars.equals("\u09CB")) {
                replaceWithPair(i, characters, (char) 0x09C7, (char) 0x09BE);
            } else if (currentChar.chars.equals("\u09CC")) {
                replaceWithPair(i, characters, (char) 0x09C7, (char) 0x09D7);
            }
        }
        super.reorder(characters);
    }

    @Override
    public List<String> getTriggers() {
        return Arrays.asList(TRIGGER_MARKS);
    }

    public final Glyph getGlyph(char chr) {
        Glyph glyph = glyphCache.get(String.valueOf(chr));
        if (glyph != null) {
            return glyph;
        } else {
            // A char absent from both maps leaves metrics null and throws NullPointerException. A
            // glyph built here is not added to the cache.
            int[] metrics = glyphMetrics.get((int) chr);
            int fontIdx = metrics[0];
            int chrCode = metrics[1];
            return new Glyph(fontIdx, chrCode, String.valueOf(chr));
        }
    }

    public final void replaceWithPair(int index, List<Glyph> list, char first, char second) {
        Glyph part1 = getGlyph(first);
        Glyph part2 = getGlyph(second);
        // The list must support add, because the second part is inserted after the original slot.
        list.set(index, part1);
        list.add(index + 1, part2);
    }
}
