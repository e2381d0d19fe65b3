/*
 * Lottie listener that casts each result to Throwable and passes it to
 * LottieSegmentAnimBase.onLoadFailure; both constructors do nothing.
 */
package app.lottie;

import com.airbnb.lottie.LottieListener;
import com.landarix.basicres.lottie.LottieSegmentAnimBase;

public final class LottieErrorConsumer implements LottieListener {
    public LottieErrorConsumer() {}

    @Override
    public final void onResult(Object error) {
        LottieSegmentAnimBase.onLoadFailure((Throwable) error);
    }

    public LottieErrorConsumer(int unused) {}
}
