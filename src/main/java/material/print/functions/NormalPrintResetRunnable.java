package material.print.functions;

import com.landarix.education.enlightenment.vm.NormalPrintViewModel;

/**
 * Completion callback that delegates to NormalPrintViewModel.noopAction.
 */
public final /* synthetic */ class NormalPrintResetRunnable implements aq.a_2 {
    public /* synthetic */ NormalPrintResetRunnable() {
    }

    @Override
    public final void run() {
        NormalPrintViewModel.noopAction();
    }
}
