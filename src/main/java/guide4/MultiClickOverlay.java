/*
 * Keeps click listeners keyed by view id. When bindClick receives the inflated layout, it attaches
 * each listener to the child view with that id.
 */
package guide4;

import android.view.View;

import androidx.annotation.IdRes;

import java.util.HashMap;
import java.util.Map;

public class MultiClickOverlay extends guidemodel.AnchoredGuide {
    public final Map<Integer, View.OnClickListener> listeners = new HashMap<>();

    public MultiClickOverlay(int layout, int gravity) {
        super(layout, gravity);
    }

    public MultiClickOverlay(int layout, int gravity, int offset) {
        super(layout, gravity, offset);
    }

    @Override
    public void bindClick(View layoutView, com.app.hubert.guide.core.Controller controller) {
        if (!listeners.isEmpty()) {
            for (Integer id : listeners.keySet()) {
                // Each registered id has to exist in the layout, because the lookup result is used
                // directly.
                layoutView.findViewById(id)
                        .setOnClickListener(listeners.get(id));
            }
        }
    }

    /**
     * Adding a listener for the same id again replaces the earlier one. Only listeners added
     * before bindClick runs are attached.
     */
    public void addClickListener(@IdRes int id, View.OnClickListener listener) {
        listeners.put(id, listener);
    }

}
