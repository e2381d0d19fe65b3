/*
 * Casts each accepted object to IntelliJMattingViewModel and calls downloadImage on it; the int
 * constructor ignores its argument, like the no-argument one.
 */
package app.matting.bridge;

import com.landarix.image.ai.matting.vm.IntelliJMattingViewModel;

import java.util.function.Consumer;

public final class MattingViewModelConsumer implements Consumer {
    public MattingViewModelConsumer() {}

    @Override
    public final void accept(Object obj) {
        ((IntelliJMattingViewModel) obj).downloadImage();
    }

    public MattingViewModelConsumer(int i) {}
}
