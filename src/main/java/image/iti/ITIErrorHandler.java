/*
 * Discards whatever RxJava delivers and calls postFailState(null) on the held BaseITIViewModel, so
 * no detail of the value reaches the view model.
 */
package image.iti;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.image.ai.iti.vm.BaseITIViewModel;

public final class ITIErrorHandler implements Consumer {
    public final BaseITIViewModel viewModel;

    public ITIErrorHandler(BaseITIViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        this.viewModel.postFailState(null);
    }
}
