package paper;

import com.landarix.printsdk.constant.Paper;

import java.util.function.Predicate;

import print.paper.PaperTypeUtils;

/** Keeps the printer's preset papers (not the user's custom sizes). The int argument is the shrinker's. */
public class PaperFilter implements Predicate<Paper> {
    public PaperFilter(int ignored) {
    }

    @Override
    public boolean test(Paper paper) {
        return PaperTypeUtils.isNotCustomPaper(paper);
    }
}
