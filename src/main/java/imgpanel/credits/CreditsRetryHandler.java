/*
 * RxJava Consumer that ignores its input and calls retryDeductCredits on the held
 * BaseCreditsViewModel with the six values captured at construction.
 */
package imgpanel.credits;


import com.landarix.imgpanel.enums.CreditsFucType;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;

import androidx.core.util.Consumer;

public final class CreditsRetryHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final BaseCreditsViewModel viewModel;
    public final int number;
    public final String text;
    public final double amount;
    public final CreditsFucType fucType;
    public final int extraNumber;
    public final Consumer callback;

    public CreditsRetryHandler(BaseCreditsViewModel viewModel, int number, String text, double amount, CreditsFucType fucType, int extraNumber, Consumer callback) {
        this.viewModel = viewModel;
        this.number = number;
        this.text = text;
        this.amount = amount;
        this.fucType = fucType;
        this.extraNumber = extraNumber;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Arguments keep constructor order: number, text, amount, fucType, extraNumber, callback;
        // each call reuses the same captured values, so every emission repeats the identical
        // retryDeductCredits call.
        this.viewModel.retryDeductCredits(this.number, this.text, this.amount, this.fucType, this.extraNumber, this.callback);
    }
}
