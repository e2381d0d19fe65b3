package shaping;

import com.itextpdf.text.pdf.K_2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Splits the two-part vowel signs into their parts and reorders the combining marks.
 */
public class CombiningMarkReorder extends ReorderBase {

    /**
     * A glyph whose text is one of these is swapped in front of the glyph before it by
     * ReorderBase.
     */
    public static final String[] TRIGGER_MARKS = {"\u09BF", "\u09C7", "\u09C8"};

    public final Map<Integer, int[]> glyphMetrics;
    public final Map<String, K_2> glyphCache;

    public CombiningMarkReorder(Map<Integer, int[]> glyphMetrics,
                                Map<String, K_2> fontGlyphCache) {
        this.glyphMetrics = glyphMetrics;
        this.glyphCache = fontGlyphCache;
    }

    /**
     * The split must run before super.reorder, so the inserted U+09C7 part is already a trigger
     * when the base pass moves it.
     */
    @Override
    public void reorder(List<K_2> characters) {
        // The loop rereads size() on each pass. After an insert it visits the inserted second
        // part, which never matches either sign, so nothing is split twice.
        for (int i = 0; i < characters.size(); i++) {
            K_2 currentChar = characters.get(i);
            if (currentChar.c.equals("\u09CB")) {
                replaceWithPair(i, characters, (char) 0x09C7, (char) 0x09BE);
            } else if (currentChar.c.equals("\u09CC")) {
                replaceWithPair(i, characters, (char) 0x09C7, (char) 0x09D7);
            }
        }
        super.reorder(characters);
    }

    @Override
    public List<String> getTriggers() {
        return Arrays.asList(TRIGGER_MARKS);
    }

    /**
     * A cached glyph wins. Otherwise glyphMetrics must hold a {fontIdx, chrCode} pair for chr. A
     * glyph built here is not added to the cache.
     */
    public final K_2 getGlyph(char chr) {
        K_2 glyph = glyphCache.get(String.valueOf(chr));
        if (glyph != null) {
            return glyph;
        } else {
            int[] metrics = glyphMetrics.get((int) chr);
            int fontIdx = metrics[0];
            int chrCode = metrics[1];
            return new K_2(fontIdx, chrCode, String.valueOf(chr));
        }
    }

    /**
     * The list grows by one element, so it must support set and add at an index.
     */
    public final void replaceWithPair(int index, List<K_2> list, char first, char second) {
        K_2 part1 = getGlyph(first);
        K_2 part2 = getGlyph(second);
        list.set(index, part1);
        list.add(index + 1, part2);
    }
}
