package tattoo2;

import aq.a_2;

import com.landarix.image.tattoo.vm.TattooEditViewModel;

/**
 * Holds no state; every run calls TattooEditViewModel.noopRun with no arguments.
 */
public final class NoopRunAction implements a_2 {
    public NoopRunAction() {}

    // The int argument is ignored.
    public NoopRunAction(int i) {}

    @Override
    public final void run() { TattooEditViewModel.noopRun(); }
}
