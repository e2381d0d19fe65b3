/*
 * RxJava Consumer that ignores its input and calls retryLoginCredit on the held
 * BaseCreditsViewModel with the number and callback captured at construction; each emission
 * repeats that identical call.
 */
package imgpanel.credits;


import com.landarix.imgpanel.vm.BaseCreditsViewModel;

import androidx.core.util.Consumer;

public final class CreditsRetryHandler2 implements io.reactivex.rxjava3.functions.Consumer {
    public final BaseCreditsViewModel viewModel;
    public final int number;
    public final Consumer callback;

    public CreditsRetryHandler2(BaseCreditsViewModel viewModel, int number, Consumer callback) {
        this.viewModel = viewModel;
        this.number = number;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.viewModel.retryLoginCredit(this.number, this.callback);
    }
}
