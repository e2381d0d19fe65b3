/*
 * A centred guide tip that picks its layout from the gravity and puts the given text into the
 * tip's text view once the layout is inflated.
 */
package guide4;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.base2.MessageResources;

public class TextGuideOverlay extends AnchorPosition {

    public final String text;

    public TextGuideOverlay(String text, int gravity) {
        super(resolveLayout(gravity), gravity);
        this.text = text;
    }

    public TextGuideOverlay(String text, int gravity, int offset) {
        super(resolveLayout(gravity), gravity, offset);
        this.text = text;
    }

    @Override
    public void onLayoutInflated(View layoutView, com.app.hubert.guide.core.a_2 controller) {
        // Both possible layouts must contain this text view.
        TextView view = layoutView.findViewById(MessageResources.IdRes.guide_tip_text);
        view.setText(text);
    }

    /**
     * Only Gravity.TOP exactly picks the top layout. A combined value such as TOP | START falls
     * back to the default layout.
     */
    public static int resolveLayout(int gravity) {
        return gravity == Gravity.TOP
                ? MessageResources.LayoutRes.guide_tip_top
                : MessageResources.LayoutRes.guide_tip;
    }
}
