/*
 * Holds no state, so one instance can be shared across views; the int constructor ignores its
 * argument and builds the same listener as the no-arg one.
 */
package app.feedback;

import android.view.View;

import com.landarix.help.view.activity.FeedbackActivity;

/**
 * Forwards every click, with its view, to FeedbackActivity.navigateHome.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public FeedbackClickListener() {}

    @Override
    public final void onClick(View view) {
        FeedbackActivity.navigateHome(view);
    }

    public FeedbackClickListener(int ignored) {}
}
