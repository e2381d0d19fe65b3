/*
 * RxJava Action whose run delegates to TattooEditViewModel.noopAction, so that static method can
 * be passed as a completion callback.
 */
package tattoo2;

import io.reactivex.rxjava3.functions.Action;

import com.landarix.image.tattoo.vm.TattooEditViewModel;

public final class IgnoreResultAction implements Action {
    public IgnoreResultAction() {}

    public IgnoreResultAction(int i) {}

    @Override
    public final void run() throws Throwable { TattooEditViewModel.noopAction(); }
}
