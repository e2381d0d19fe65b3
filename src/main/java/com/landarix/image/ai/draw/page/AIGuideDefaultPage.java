/*
 * Inflates the load-failed layout and forwards taps on its refresh text to whichever listener was
 * set last.
 */
package com.landarix.image.ai.draw.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.landarix.basicres.view.defaultpage.Page;
import com.landarix.image.databinding.AiGuideDefaultPageLoadFailedBinding;

/** The AI guide's load-failed page; its refresh text calls the listener the guide sets (a retry). */
public class AIGuideDefaultPage extends Page {

    /**
     * Read when a tap happens, not when the view is created, so a listener set after createView
     * still takes effect.
     */
    public transient View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View createView(Context context) {
        AiGuideDefaultPageLoadFailedBinding binding = AiGuideDefaultPageLoadFailedBinding.inflate(LayoutInflater.from(context));
        binding.tvRefresh.setOnClickListener(v -> {
            // Before any listener is set, taps do nothing.
            if (clickListener != null) clickListener.onClick(v);
        });
        return binding.getRoot();
    }
}
