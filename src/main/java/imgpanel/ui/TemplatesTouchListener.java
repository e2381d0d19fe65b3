/*
 * A touch listener that delegates to TemplatesPanelFragment.onTemplateTouch, which consumes every
 * event by always returning true.
 */
package imgpanel.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TemplatesTouchListener implements View.OnTouchListener {
    public TemplatesTouchListener() {}

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return TemplatesPanelFragment.onTemplateTouch(view, event);
    }

    public TemplatesTouchListener(int i) {}
}
