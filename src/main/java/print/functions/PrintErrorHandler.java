package print.functions;

import aq.g_2;

import com.landarix.printer.print.vm.PrintViewModel;

public final class PrintErrorHandler implements g_2 {
    @Override
    public final void accept(Object p0) {
        // The cast assumes every value delivered here is a Throwable; it is forwarded unchanged.
        PrintViewModel.reportCollectImageError((Throwable) p0);
    }
}
