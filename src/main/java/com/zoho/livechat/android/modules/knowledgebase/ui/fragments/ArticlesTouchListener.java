/*
 * Forwards each touch event to ArticlesFragment.onArticlesTouch and returns that method's result,
 * so it decides whether the event is consumed; the int constructor ignores its argument.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class ArticlesTouchListener implements View.OnTouchListener {
    public ArticlesTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ArticlesFragment.onArticlesTouch(view, motionEvent);
    }

    public ArticlesTouchListener(int i) {
    }
}
