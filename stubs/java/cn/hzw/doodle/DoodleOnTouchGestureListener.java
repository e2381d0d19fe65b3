// Stand-in for the Doodle library's gesture listener (not served here): outside edit mode a finger draws a stroke
// with the board's pen; in edit mode touches pick selectable items, and hand-written strokes are none, so nothing is
// picked.
package cn.hzw.doodle;

import android.view.MotionEvent;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView doodle;
    private final ISelectionListener selectionListener;
    private boolean supportScaleItem = true;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener selectionListener) {
        this.doodle = doodle;
        this.selectionListener = selectionListener;
    }

    public void setSupportScaleItem(boolean support) {
        supportScaleItem = support;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return null;
    }

    boolean onTouch(MotionEvent event) {
        if (doodle.isEditMode()) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doodle.startStroke(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                doodle.continueStroke(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doodle.continueStroke(event.getX(), event.getY());
                break;
            default:
                break;
        }
        return true;
    }
}
