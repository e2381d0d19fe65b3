/*
 * Keeps papers that PaperTypeUtil.isWidePaper rejects, by delegating to
 * PaperTypeUtils.isNotCustomPaper; the int constructor ignores its argument.
 */
package print.paper;

import com.landarix.printsdk.constant.Paper;

import java.util.function.Predicate;

public final class NotCustomPaperFilter implements Predicate<Paper> {
    public NotCustomPaperFilter() {}

    @Override
    public final boolean test(Paper paper) {
        return PaperTypeUtils.isNotCustomPaper(paper);
    }

    public NotCustomPaperFilter(int i) {}
}
