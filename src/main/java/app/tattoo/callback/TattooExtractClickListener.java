package app.tattoo.callback;

import android.view.View;

import com.landarix.image.ai.iti.view.activity.TattooExtractActivity;

/**
 * Sends every click to the static TattooExtractActivity.openRecordPage, which opens the history
 * page whatever the view.
 */
public final class TattooExtractClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
        TattooExtractActivity.openRecordPage(view);
    }
}
