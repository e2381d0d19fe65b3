/*
 * Consumer for the double-column toggle that forwards each result to
 * PrintLayoutPanel.onDoubleColumnSelected; the int constructor ignores its argument.
 */
package app.ui.panel;

import androidx.core.util.Consumer;

/**
 * 观察者：双栏按钮选中事件
 */
public final class DoubleColumnObserver implements Consumer<Integer> {
    public DoubleColumnObserver() {
    }

    @Override
    public final void accept(Integer result) {
        PrintLayoutPanel.onDoubleColumnSelected(result);
    }

    public DoubleColumnObserver(int i) {
    }
}
