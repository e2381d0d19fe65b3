package printresult;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the print-complete page (/Printer/PrintComplete) after a print. The printed bitmap goes
 * there through BitmapManager ("args_key_bitmap"); afterOpen then closes or resets the caller.
 */
public final class PrintResultPage {
    private PrintResultPage() {
    }

    public static void open(Bundle extras, Runnable afterOpen) {
        ARouter.getInstance().build("/Printer/PrintComplete").with(extras).navigation();
        if (afterOpen != null) afterOpen.run();
    }
}
