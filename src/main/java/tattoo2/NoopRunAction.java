/*
 * RxJava Action that calls TattooEditViewModel.noopRun each time run is invoked, so that static
 * method can act as a completion callback.
 */
package tattoo2;

import io.reactivex.rxjava3.functions.Action;

import com.landarix.image.tattoo.vm.TattooEditViewModel;

public final class NoopRunAction implements Action {
    public NoopRunAction() {}

    public NoopRunAction(int i) {}

    @Override
    public final void run() throws Throwable { TattooEditViewModel.noopRun(); }
}
