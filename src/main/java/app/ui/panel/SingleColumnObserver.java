/*
 * Consumer for the single-column toggle that forwards each result to
 * PrintLayoutPanel.onSingleColumnSelected; the int constructor ignores its argument.
 */
package app.ui.panel;

import androidx.core.util.Consumer;

/**
 * 观察者：单栏按钮选中事件
 */
public final class SingleColumnObserver implements Consumer<Integer> {
    public SingleColumnObserver() {
    }

    @Override
    public final void accept(Integer result) {
        PrintLayoutPanel.onSingleColumnSelected(result);
    }

    public SingleColumnObserver(int i) {
    }
}
