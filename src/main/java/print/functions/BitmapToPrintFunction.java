/*
 * Maps each Bitmap through PrintViewModel's static formatBitmapSize and returns that result typed
 * only as Object.
 */
package print.functions;

import android.graphics.Bitmap;

import com.landarix.printer.print.vm.PrintViewModel;

import java.util.function.Function;

public final class BitmapToPrintFunction implements Function<Bitmap, Object> {
    @Override
    public final Object apply(Bitmap p0) {
        return PrintViewModel.formatBitmapSize(p0);
    }
}
