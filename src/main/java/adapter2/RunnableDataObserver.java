/*
 * Runs the given action, when non-null, on each whole-data onChanged notification; range
 * notifications such as notifyItemInserted do not run it.
 */
package adapter2;

import androidx.recyclerview.widget.RecyclerView;

public class RunnableDataObserver extends RecyclerView.AdapterDataObserver {
    public Runnable action;

    public RunnableDataObserver(Runnable action) {
        this.action = action;
    }

    @Override
    public void onChanged() {
        super.onChanged();

        if (action != null) {
            action.run();
        }
    }
}
