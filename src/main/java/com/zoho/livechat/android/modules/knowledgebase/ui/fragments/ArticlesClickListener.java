/*
 * Forwards each view click to ArticlesFragment.onArticlesClick; the int constructor ignores its
 * argument and acts like the no-argument one.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments;

import android.view.View;

public final class ArticlesClickListener implements View.OnClickListener {
    public ArticlesClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ArticlesFragment.onArticlesClick(view);
    }

    public ArticlesClickListener(int i) {
    }
}
