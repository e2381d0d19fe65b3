package paper.policy;

import com.landarix.printsdk.constant.Paper;

import java.util.function.Predicate;

import app.kit.PaperTypeUtil;

public final class BigRollFilter implements Predicate {
    /**
     * Keeps only papers that PaperTypeUtil reports as wide.
     */
    @Override
    public final boolean test(Object paper) {
        return PaperTypeUtil.isWidePaper((Paper) paper);
    }
}
