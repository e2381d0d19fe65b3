/*
 * Maps a Paper to the result of LabelEditViewModel.computePaperMaxWidth; any non-Paper input fails
 * the cast.
 */
package app.label.callback;

import com.landarix.label.vm.LabelEditViewModel;
import com.landarix.printsdk.constant.Paper;

import java.util.function.Function;

public final class PaperToLabelFunction implements Function {
    public PaperToLabelFunction() {}

    @Override
    public final Object apply(Object obj) {
        return LabelEditViewModel.computePaperMaxWidth((Paper) obj);
    }

    /**
     * The int argument is ignored, so both constructors build the same stateless function.
     */
    public PaperToLabelFunction(int i) {}
}
