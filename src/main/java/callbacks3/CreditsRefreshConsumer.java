/*
 * Adapts an androidx Consumer so that any value it receives is ignored and instead triggers
 * refreshAccount on the held VoiceToImageViewModel.
 */
package callbacks3;

import androidx.core.util.Consumer;

import com.landarix.image.sticker.vm.VoiceToImageViewModel;

public final class CreditsRefreshConsumer implements Consumer {
    public final VoiceToImageViewModel viewModel;

    public CreditsRefreshConsumer(VoiceToImageViewModel voiceToImageViewModel) {
        this.viewModel = voiceToImageViewModel;
    }

    @Override
    public final void accept(Object obj) {
        this.viewModel.refreshAccount();
    }
}
