/*
 * A Lottie result listener that casts the result to Throwable and does nothing further with it.
 */
package Ui;

import com.airbnb.lottie.LottieListener;

/**
 * 忽略 Lottie 加载错误的监听器
 */
public final class LottieErrorListener implements LottieListener {

    public LottieErrorListener() {
    }

    public LottieErrorListener(int id) {
    }

    @Override
    public final void onResult(Object result) {
        Throwable throwable = (Throwable) result;
    }
}
