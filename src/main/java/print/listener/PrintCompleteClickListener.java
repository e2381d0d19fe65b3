/*
 * Exposure callback that forwards each exposed index and view to
 * PrintCompleteActivity.onItemExposed. It holds no state.
 */
package print.listener;

import android.view.View;

import app.ui.layout.ExposureTracker;
import com.landarix.printer.print.view.activity.PrintCompleteActivity;

// 转交给 PrintCompleteActivity 处理
public final class PrintCompleteClickListener implements ExposureTracker.ExposureListener {
    public PrintCompleteClickListener() {}

    @Override
    public final void onExposed(int i, View view) {
        PrintCompleteActivity.onItemExposed(i, view);
    }

    /**
     * The int argument is ignored.
     */
    public PrintCompleteClickListener(int i) {}
}
