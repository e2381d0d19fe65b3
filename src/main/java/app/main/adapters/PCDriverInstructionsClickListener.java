/*
 * Click listener that forwards every clicked view to the static
 * PCDriverInstructionsActivity.onHelpClick handler.
 */
package app.main.adapters;

import android.view.View;

import com.landarix.phomemo.view.activity.PCDriverInstructionsActivity;

final class PCDriverInstructionsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PCDriverInstructionsActivity.onHelpClick(view);
    }
}
