package paper.policy;

import com.landarix.printsdk.constant.Paper;

import java.util.function.Predicate;

import app.kit.PaperTypeUtil;

public final class CardFilter implements Predicate {
    /**
     * Keeps only papers that PaperTypeUtil reports as a preset size.
     */
    @Override
    public final boolean test(Object paper) {
        return PaperTypeUtil.isPresetSize((Paper) paper);
    }
}
