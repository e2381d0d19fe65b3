/*
 * Forwards every click, with its view, to ThemeMaterialViewingActivity.handleFooterClick; the int
 * constructor ignores its argument.
 */
package app.viewer;

import android.view.View;

import com.landarix.basicres.view.activity.ThemeMaterialViewingActivity;

public final class ViewingClickListener implements View.OnClickListener {
    public ViewingClickListener() {}

    @Override
    public final void onClick(View view) {
        ThemeMaterialViewingActivity.handleFooterClick(view);
    }

    public ViewingClickListener(int i) {}
}
