package gesture;

import android.os.SystemClock;
import android.view.View;

import media.VideoPlayer;

/** Taps on the player: a single tap shows or hides the controls, a double tap plays or pauses. */
public abstract class TapListener implements View.OnClickListener {
    public static final long DOUBLE_TAP_MS = 300;

    public final VideoPlayer player;
    public long lastTap;

    public TapListener(VideoPlayer player) {
        this.player = player;
    }

    public abstract void onTogglePlayback(View view);

    public abstract void onToggleControls(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        if (now - lastTap <= DOUBLE_TAP_MS) {
            lastTap = 0;
            // The first tap's pending controls toggle is dropped: the pair plays or pauses.
            view.removeCallbacks(pendingSingle);
            onTogglePlayback(view);
            return;
        }
        lastTap = now;
        pendingView = view;
        view.postDelayed(pendingSingle, DOUBLE_TAP_MS);
    }

    private View pendingView;
    private final Runnable pendingSingle = () -> {
        if (pendingView != null) onToggleControls(pendingView);
    };
}
