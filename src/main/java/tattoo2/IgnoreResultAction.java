package tattoo2;

import aq.a_2;

import com.landarix.image.tattoo.vm.TattooEditViewModel;

public final class IgnoreResultAction implements a_2 {
    public IgnoreResultAction() {}

    // The int argument is ignored.
    public IgnoreResultAction(int i) {}

    /**
     * Holds no state; every run calls TattooEditViewModel.ignoreResult with no arguments.
     */
    @Override
    public final void run() { TattooEditViewModel.ignoreResult(); }
}
