/*
 * Keeps papers that PaperTypeUtil.isPresetSize rejects, by delegating to
 * PaperTypeUtils.isNotSinglePaper; the int constructor ignores its argument.
 */
package print.paper;

import com.landarix.printsdk.constant.Paper;

import java.util.function.Predicate;

public final class NotSinglePaperFilter implements Predicate<Paper> {
    public NotSinglePaperFilter() {}

    @Override
    public final boolean test(Paper paper) {
        return PaperTypeUtils.isNotSinglePaper(paper);
    }

    public NotSinglePaperFilter(int i) {}
}
