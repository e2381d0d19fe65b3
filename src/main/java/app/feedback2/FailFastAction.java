/*
 * Starts a Single that always ends in error: subscribe calls FeedbackUploader.fail, which throws,
 * and Single.create passes the thrown exception to onError.
 */
package app.feedback2;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

// 直接以异常结束
public final class FailFastAction implements SingleOnSubscribe {
    public FailFastAction() {
    }

    public FailFastAction(int flags) {
    }

    @Override
    public final void subscribe(SingleEmitter t) throws Throwable {
        FeedbackUploader.fail(t);
    }
}
