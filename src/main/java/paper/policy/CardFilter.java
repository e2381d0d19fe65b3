/*
 * Stream predicate keeping papers of preset size; PaperManager.getPapers applies it when the
 * current type is CARD.
 */
package paper.policy;

import com.landarix.printsdk.constant.Paper;

import java.util.function.Predicate;

import app.kit.PaperTypeUtil;

public final class CardFilter implements Predicate<Paper> {
    @Override
    public final boolean test(Paper paper) {
        return PaperTypeUtil.isPresetSize(paper);
    }
}
