/*
 * Stream predicate keeping only wide papers; PaperManager.getPapers applies it when the current
 * type is BIG_ROLL.
 */
package paper.policy;

import com.landarix.printsdk.constant.Paper;

import java.util.function.Predicate;

import app.kit.PaperTypeUtil;

public final class BigRollFilter implements Predicate<Paper> {
    @Override
    public final boolean test(Paper paper) {
        return PaperTypeUtil.isWidePaper(paper);
    }
}
