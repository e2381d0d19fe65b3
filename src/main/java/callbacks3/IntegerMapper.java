/*
 * Rx Function that casts each value to Integer and returns whatever
 * VoiceToImageViewModel.retryDelayTimer yields for it.
 */
package callbacks3;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.image.sticker.vm.VoiceToImageViewModel;

public final class IntegerMapper implements Function {
    @Override
    public final Object apply(Object obj) throws Throwable {
        return VoiceToImageViewModel.retryDelayTimer((Integer) obj);
    }
}
