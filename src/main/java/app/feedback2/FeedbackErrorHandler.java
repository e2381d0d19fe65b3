/*
 * Passed to doOnError by FeedbackUploader.uploadPrintFeedback. Whatever the error is, it caches
 * the held NPS feedback through the uploader. The error itself still goes on to subscribers.
 */
package app.feedback2;

import io.reactivex.rxjava3.functions.Consumer;
import logreport.SystemInfoEntity;

// 出现错误，缓存 NPS 反馈
public final class FeedbackErrorHandler implements Consumer {
    public final FeedbackUploader feedbackUploader;
    public final SystemInfoEntity feedback;

    public FeedbackErrorHandler(FeedbackUploader feedbackUploader, SystemInfoEntity feedback) {
        this.feedbackUploader = feedbackUploader;
        this.feedback = feedback;
    }

    @Override
    public final void accept(Object t) {
        feedbackUploader.cacheFeedback(feedback);
    }
}
