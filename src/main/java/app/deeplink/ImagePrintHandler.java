/*
 * Chooses an image-print page from the current printer and paper. Special or simulated printers
 * and label paper go home. Wide-carriage printers get the narrow or wide image page depending on
 * paper type. Remaining printers open the narrow page only when the paper type is non-special.
 */
package app.deeplink;

import android.content.Context;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.paper.PaperType;

import app.jump.PageJumpHandler;
import app.navigation.NavigationHelper;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer3.BasePrinter;

import androidx.annotation.Nullable;

import routing.HomeNavigator;

/**
 * 图片打印页面跳转
 */
public class ImagePrintHandler extends PageJumpHandler {

    public static final String PATH = "imagePrint";

    public ImagePrintHandler() {}

    public ImagePrintHandler(int i) {}

    @Override
    public boolean canHandle(@Nullable String path) {
        return false;
    }

    @Override
    public void handle(@Nullable String path, boolean handlerLoading, @Nullable PageDataListener pageDataListener) {
        // The printer is read before the context check and is used only by the wide-carriage test
        // below.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        if (PrinterUtils.isSpecialOrSimulated() || PrinterUtils.isLabelPaper()) {
            HomeNavigator.openHomeWithLoading(handlerLoading);
            return;
        }

        // Wide carriage outside the tattoo line: a small roll uses the narrow image page, any
        // other paper the wide one.
        if (!PrinterUtils.isSpecialOrSimulated() && PrinterUtils.isWideCarriage(printer)) {
            if (PaperManager.currentType == PaperType.SMALL_ROLL) {
                NavigationHelper.navigateTo("/Image/Home");
            } else {
                NavigationHelper.navigateTo("/Image/HomeWide");
            }
            return;
        }
        // If this test fails, nothing is opened and the user stays where they are.
        if (PrinterUtils.isNonSpecialPaperType()) {
            NavigationHelper.navigateTo("/Image/Home");
        }
    }
}
