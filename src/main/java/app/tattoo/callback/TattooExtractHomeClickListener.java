/*
 * Stateless click listener that passes each clicked view to static
 * TattooExtractHomeActivity.onRecordClick, so one instance can serve several views.
 */
package app.tattoo.callback;

import android.view.View;

import com.landarix.image.ai.iti.view.activity.TattooExtractHomeActivity;

public final class TattooExtractHomeClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
        TattooExtractHomeActivity.onRecordClick(view);
    }
}
