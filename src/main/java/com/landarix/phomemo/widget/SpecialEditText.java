/*
 * An EditText that tells an optional listener when the user picks cut, paste or copy from the text
 * context menu, then runs the default action. The listener runs before super handles the item, so
 * during onPaste or onCut the text has not changed yet.
 */
package com.landarix.phomemo.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SpecialEditText extends AppCompatEditText {

    public SpecialEditText(Context context) {
        super(context);
    }

    public SpecialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    private TextContextMenuListener menuListener = null;

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Other menu ids, and any id when no listener is set, go straight to the default handling.
        switch (id) {
            case android.R.id.cut:
                if (menuListener != null) {
                    menuListener.onCut();
                }
                break;
            case android.R.id.paste:
                if (menuListener != null) {
                    menuListener.onPaste();
                }
                break;
            case android.R.id.copy:
                if (menuListener != null) {
                    menuListener.onCopy();
                }
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    public interface TextContextMenuListener {

        void onCut();

        void onPaste();

        void onCopy();
    }

    public void setTextContextMenuListener(TextContextMenuListener menuListener) {
        this.menuListener = menuListener;
    }
}
