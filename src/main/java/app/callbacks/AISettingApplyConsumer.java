/*
 * Hands each value emitted by an RxJava stream, cast to QuinResult, to
 * AISettingViewModel.updateItiConfig together with the callback fixed at construction.
 */
package app.callbacks;


import androidx.core.util.Consumer;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.image.ai.common.vm.AISettingViewModel;

public final class AISettingApplyConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final AISettingViewModel viewModel;
    public final Consumer callback;

    public AISettingApplyConsumer(AISettingViewModel viewModel, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object quinResult) {
        // Any emission that is not a QuinResult makes this cast throw ClassCastException before
        // the view model is reached.
        this.viewModel.updateItiConfig((QuinResult) quinResult, this.callback);
    }
}
