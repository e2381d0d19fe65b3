/*
 * RxJava Action whose run calls NormalPrintViewModel.noopAction and nothing else, for places where
 * a completion callback is required.
 */
package material.print.functions;

import com.landarix.education.enlightenment.vm.NormalPrintViewModel;
import io.reactivex.rxjava3.functions.Action;

public final /* synthetic */ class NormalPrintResetRunnable implements Action {
    public /* synthetic */ NormalPrintResetRunnable() {
    }

    @Override
    public final void run() {
        NormalPrintViewModel.noopAction();
    }
}
