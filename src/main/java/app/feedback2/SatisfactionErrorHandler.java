/*
 * Passed to doOnError by FeedbackUploader.uploadSatisfaction. On any stream error it caches the
 * held record, which moves its files on the first failure and increases cacheCount. The error
 * still reaches subscribers.
 */
package app.feedback2;

import io.reactivex.rxjava3.functions.Consumer;
import logreport.FeedbackData;

// 出现错误，缓存满意度
public final class SatisfactionErrorHandler implements Consumer {
    public final FeedbackUploader feedbackUploader;
    public final FeedbackData satisfaction;

    public SatisfactionErrorHandler(FeedbackUploader feedbackUploader, FeedbackData satisfaction) {
        this.feedbackUploader = feedbackUploader;
        this.satisfaction = satisfaction;
    }

    @Override
    public final void accept(Object t) {
        feedbackUploader.cacheSatisfaction(satisfaction);
    }
}
