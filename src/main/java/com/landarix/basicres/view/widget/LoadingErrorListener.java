/*
 * Receives a Lottie failure result, casts it to Throwable and passes it to
 * SimpleLoadingView.handleErrorQuietly, whichever constructor built it.
 */
package com.landarix.basicres.view.widget;

import com.airbnb.lottie.LottieListener;

public final class LoadingErrorListener implements LottieListener {
    public LoadingErrorListener() {}

    @Override
    public final void onResult(Object throwable) {
        SimpleLoadingView.handleErrorQuietly((Throwable) throwable);
    }

    // the argument is not used
    public LoadingErrorListener(int i) {}
}
