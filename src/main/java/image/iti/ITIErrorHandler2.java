/*
 * RxJava Consumer that ignores its input and calls postFailState(null) on the held
 * BaseITIViewModel, passing on nothing of the received value.
 */
package image.iti;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.image.ai.iti.vm.BaseITIViewModel;

public final class ITIErrorHandler2 implements Consumer {
    public final BaseITIViewModel viewModel;

    public ITIErrorHandler2(BaseITIViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        this.viewModel.postFailState(null);
    }
}
