/*
 * Combines two Strings by returning IntelliJMattingActivity.firstOf of them, which suits a reduce
 * step over paths; non-String arguments throw ClassCastException.
 */
package app.matting.bridge;

import com.landarix.image.ai.matting.view.IntelliJMattingActivity;

import java.util.function.BinaryOperator;

public final class MergePathOperator implements BinaryOperator {
    public MergePathOperator() {}

    @Override
    public final Object apply(Object obj, Object obj2) {
        return IntelliJMattingActivity.firstOf((String) obj, (String) obj2);
    }

    public MergePathOperator(int i) {}
}
