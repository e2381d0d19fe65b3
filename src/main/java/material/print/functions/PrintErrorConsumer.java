package material.print.functions;

import aq.g_2;

import com.landarix.education.enlightenment.vm.NormalPrintViewModel;

/**
 * Error callback that hands the throwable to NormalPrintViewModel.ignoreError.
 */
public final /* synthetic */ class PrintErrorConsumer implements g_2 {
    public /* synthetic */ PrintErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        NormalPrintViewModel.ignoreError((Throwable) obj);
    }
}
