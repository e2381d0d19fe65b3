package shaping;

import com.itextpdf.text.pdf.Glyph;

import java.util.List;

/**
 * Swaps each glyph with the following one when that one is a trigger.
 */
public abstract class ReorderBase implements ReorderStep {

    @Override
    public void reorder(List<Glyph> list) {
        // After a swap, i++ skips the moved glyph, so each glyph moves at most one place. For
        // example, [A, T1, T2] becomes [T1, A, T2].
        for (int i = 0; i < list.size(); i++) {
            Glyph currentGlyph = list.get(i);
            Glyph nextGlyph = peekNext(list, i);
            if (nextGlyph != null && getTriggers().contains(nextGlyph.chars)) {
                list.set(i, nextGlyph);
                list.set(i + 1, currentGlyph);
                i++;
            }
        }
    }

    public final Glyph peekNext(List<Glyph> list, int index) {
        int nextIdx = index + 1;
        // Returns null past the end, which ends swapping at the last glyph.
        return nextIdx < list.size() ? list.get(nextIdx) : null;
    }

    /**
     * Fetches all the possible triggers that causes the glyphs reordering.
     *
     * @return list of the reorder triggers.
     */
    public abstract List<String> getTriggers();
}
