/*
 * A subscription action that fails the Single with the null-path Exception raised by
 * AiCutoutProcessor.throwNullPathError.
 */
package cutout2;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class NullPathAction implements SingleOnSubscribe {
    @Override
    public final void subscribe(SingleEmitter emitter) throws Throwable {
        AiCutoutProcessor.throwNullPathError(emitter);
    }
}
