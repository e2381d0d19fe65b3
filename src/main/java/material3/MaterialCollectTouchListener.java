/*
 * A View.OnTouchListener that forwards every touch to MaterialCollectActivity.consumeTouchEvent,
 * whose boolean tells Android whether the touch was consumed.
 */
package material3;

import android.view.MotionEvent;
import android.view.View;

import com.landarix.material.view.activity.MaterialCollectActivity;

public final class MaterialCollectTouchListener implements View.OnTouchListener {
    public MaterialCollectTouchListener() {}

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return MaterialCollectActivity.consumeTouchEvent(view, motionEvent);
    }

    public MaterialCollectTouchListener(int i) {}
}
