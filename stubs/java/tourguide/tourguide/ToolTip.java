// Stand-in for TourGuide (the tourguide.tourguide guide-overlay library; no registry here serves it): the tooltip of a
// guide, a custom view placed above or below the target, its text shown in the view's first TextView.
package tourguide.tourguide;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public class ToolTip {
    private ViewGroup customView;
    private CharSequence text;
    private boolean shadow = true;
    private int gravity = Gravity.BOTTOM;

    public ViewGroup getCustomView() {
        return customView;
    }

    public void setCustomView(ViewGroup customView) {
        this.customView = customView;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void shadow(Function0<Boolean> shadow) {
        this.shadow = shadow.invoke();
    }

    public void gravity(Function0<Integer> gravity) {
        this.gravity = gravity.invoke();
    }

    int getGravity() {
        return gravity;
    }

    boolean hasShadow() {
        return shadow;
    }

    /** The view the overlay shows: the custom view with the text in its first TextView, else a plain TextView. */
    View build(android.content.Context context) {
        if (customView == null) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setBackgroundColor(0xFFFFFFFF);
            view.setTextColor(0xFF222222);
            view.setPadding(24, 16, 24, 16);
            return view;
        }
        TextView label = firstText(customView);
        if (label != null && text != null) {
            label.setText(text);
        }
        return customView;
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
