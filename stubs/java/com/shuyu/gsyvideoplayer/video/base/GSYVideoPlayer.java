// Stand-in for GSYVideoPlayer (no registry here serves it; its players are native code): the player view, a
// VideoView that plays the given address, with its thumbnail, back, full-screen and lock buttons.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private View thumbImageView;
    private VideoAllCallBack callBack;
    private LockClickListener lockClickListener;
    private String url;
    private boolean locked;
    private int pausedAt = -1;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = button(context, android.R.drawable.ic_media_previous, Gravity.TOP | Gravity.START);
        fullscreenButton = button(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        lockButton = button(context, android.R.drawable.ic_lock_lock, Gravity.CENTER_VERTICAL | Gravity.START);
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            fullscreenButton.setEnabled(!locked);
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
        videoView.setOnPreparedListener(mp -> {
            if (thumbImageView != null) {
                thumbImageView.setVisibility(GONE);
            }
            if (callBack != null) {
                callBack.onPrepared(url);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (callBack != null) {
                callBack.onPlayError(url, what, extra);
            }
            return true;
        });
    }

    private ImageView button(Context context, int icon, int gravity) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** Sets the video's address; the cache flag and title are not used here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return url != null;
    }

    public void startPlayLogic() {
        if (url == null) {
            if (callBack != null) {
                callBack.onPlayError(null);
            }
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            pausedAt = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void onVideoResume() {
        if (pausedAt >= 0) {
            videoView.seekTo(pausedAt);
            videoView.start();
            pausedAt = -1;
        }
    }

    public void release() {
        videoView.stopPlayback();
    }

    /** Called when the screen leaves full screen. */
    public void onQuitFullscreen() {
        if (callBack != null) {
            callBack.onQuitFullscreen(url);
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        this.lockClickListener = listener;
    }

    /** Whether the player turns the screen with the device; this stand-in leaves turning to OrientationUtils. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /** Whether touches on the video act on it. */
    public void setIsTouchWiget(boolean touchWidget) {
        videoView.setEnabled(touchWidget);
    }

    /** The picture shown over the player until the video is prepared. */
    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The separate full-window player; this stand-in plays full screen in its own view, so there is none. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }
}
