/*
 * Key function giving a paper's height, used by getDefaultPaper to pick the tallest small-roll
 * paper.
 */
package paper.policy;

import com.landarix.printsdk.constant.Paper;

import java.util.function.ToIntFunction;

public final class PaperSortKey implements ToIntFunction {
    @Override
    public final int applyAsInt(Object paper) {
        return ((Paper) paper).paperSize.height;
    }
}
