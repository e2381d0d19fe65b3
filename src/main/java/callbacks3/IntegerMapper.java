package callbacks3;

import aq.o_2;

import com.landarix.image.sticker.vm.VoiceToImageViewModel;

public final class IntegerMapper implements o_2 {
    @Override
    public final Object apply(Object obj) throws Throwable {
        // A null input passes the cast and reaches retryDelayTimer as null.
        return VoiceToImageViewModel.retryDelayTimer((Integer) obj);
    }
}
