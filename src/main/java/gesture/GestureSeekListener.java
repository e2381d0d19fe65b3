/*
 * Each touch runs through a small state machine. DOWN records the start x and the playback
 * position. MOVE turns into a seek once the finger passes the system touch slop while the player
 * is prepared, and UP or CANCEL ends the seek. Subclasses get onSeekChanged on every move during a
 * seek and one onSeekFinished with the last target. The gesture fields are public, so subclasses
 * can read them.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import media.VideoPlayer;

/**
 * A horizontal drag over the player seeks: the view width spans the video (times seekScale). Touches
 * that don't become a drag are left to the view's click handling.
 */
public abstract class GestureSeekListener implements View.OnTouchListener {
    public final VideoPlayer player;
    public final int touchSlop;
    public float downX;
    public int startPosition;
    public boolean seeking;
    public int target;
    /** Share of the duration that one view width spans. */
    public float seekScale = 1f;

    public GestureSeekListener(Context context, VideoPlayer player) {
        this.player = player;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public GestureSeekListener(Context context, VideoPlayer player, float seekScale) {
        this(context, player);
        this.seekScale = seekScale;
    }

    public void setSeekScale(float seekScale) {
        this.seekScale = seekScale;
    }

    public abstract void onSeekChanged(int targetPosition);

    public abstract void onSeekFinished(int finalPosition);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                seeking = false;
                startPosition = player.getCurrentPosition();
                // Returning false leaves DOWN unconsumed, so taps still reach the view's own click
                // handling.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Once seeking starts it stays on for the rest of the gesture, even if the finger
                // comes back inside the slop.
                if (!seeking && Math.abs(dx) > touchSlop && player.isPrepared()) seeking = true;
                if (seeking && view.getWidth() > 0) {
                    int duration = player.getDuration();
                    // dx as a share of the width, times duration and seekScale, is added to the
                    // start position and clamped to 0..duration. For example, width 1000, duration
                    // 60000, scale 1, dx 250 and start 10000 give 25000.
                    target = Math.max(0, Math.min(duration, startPosition + (int) (dx / view.getWidth() * duration * seekScale)));
                    onSeekChanged(target);
                }
                return seeking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (seeking) {
                    seeking = false;
                    // target still holds the last clamped value from MOVE, so the finish reports
                    // where the last drag update pointed.
                    onSeekFinished(target);
                    return true;
                }
                return false;
            default:
                return seeking;
        }
    }
}
