package callbacks3;

import aq.g_2;

import com.landarix.image.sticker.vm.VoiceToImageViewModel;

public final class ThrowableConsumer implements g_2 {
    @Override
    public final void accept(Object obj) throws Throwable {
        // Anything other than a Throwable fails the cast before logging happens.
        VoiceToImageViewModel.logDefaultImageError((Throwable) obj);
    }
}
