/*
 * Does the same hand-off as AISettingApplyConsumer: each emitted QuinResult and the stored
 * callback go to AISettingViewModel.updateItiConfig.
 */
package app.callbacks;


import androidx.core.util.Consumer;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.image.ai.common.vm.AISettingViewModel;

public final class AISettingSaveConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * The view model and callback are set once and reused for every emission.
     */
    public final AISettingViewModel viewModel;
    public final Consumer callback;

    public AISettingSaveConsumer(AISettingViewModel viewModel, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final void accept(Object quinResult) {
        this.viewModel.updateItiConfig((QuinResult) quinResult, this.callback);
    }
}
