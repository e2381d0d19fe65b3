/*
 * Keeps papers that PaperTypeUtil.isWidePaper rejects, by delegating to
 * PaperTypeUtils.isNotMarkPaper; the int constructor ignores its argument.
 */
package print.paper;

import com.landarix.printsdk.constant.Paper;

import java.util.function.Predicate;

public final class NotMarkPaperFilter implements Predicate<Paper> {
    public NotMarkPaperFilter() {}

    @Override
    public final boolean test(Paper paper) {
        return PaperTypeUtils.isNotMarkPaper(paper);
    }

    public NotMarkPaperFilter(int i) {}
}
