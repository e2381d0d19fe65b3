/*
 * Rx Consumer that casts each received value to Throwable and passes it to
 * VoiceToImageViewModel.logDefaultImageError.
 */
package callbacks3;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.image.sticker.vm.VoiceToImageViewModel;

public final class ThrowableConsumer implements Consumer {
    @Override
    public final void accept(Object throwable) throws Throwable {
        VoiceToImageViewModel.logDefaultImageError((Throwable) throwable);
    }
}
