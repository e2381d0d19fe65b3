/*
 * Dialog that reports up or outside touches landing beyond its decor view to an optional listener.
 * It consumes those touches instead of passing them to the default handling.
 */
package app.dialog4;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TouchOutsideDialog extends AppCompatDialog {

    /**
     * When null, outside touches are still consumed but nothing is notified.
     */
    public OutsideTouchListener listener;

    public TouchOutsideDialog(@NonNull Context context) {
        super(context);
    }


    public TouchOutsideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public TouchOutsideDialog(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * The extra argument is not used.
     */
    public TouchOutsideDialog(Context context, int themeResId, int extra) {
        super(context, themeResId);
    }


    /**
     * Coordinates are relative to the window, so for a 1080 px wide decor view, x = 1100 or x = -5
     * counts as outside. A dialog with no window throws from requireNonNull.
     */
    public final boolean isOutsideTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        View decorView = Objects.requireNonNull(getWindow()).getDecorView();
        return x < 0 || y < 0 || x > decorView.getWidth() || y > decorView.getHeight();
    }


    public void setOutsideTouchListener(OutsideTouchListener outsideTouchListener) {
        this.listener = outsideTouchListener;
    }


    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_OUTSIDE)
                && isOutsideTouch(event)) {
            if (listener != null) {
                listener.onOutsideTouch();
            }
            // The event is consumed even with no listener, so the superclass's
            // cancel-on-outside-touch handling never sees it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OutsideTouchListener {

        void onOutsideTouch();
    }


}
