/*
 * Ties a MediaPlayer's life to a TextureView's surface. The constructor registers itself as the
 * view's listener and opens the URL. open() replaces any previous player and prepares
 * asynchronously, and MediaPlayer callbacks move the int state that start, pause and the getters
 * check. The surface may arrive before or after the player, so both open() and
 * onSurfaceTextureAvailable attach it.
 */
package media;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video URL into a TextureView through MediaPlayer and reports its states:
 * -2 error, -1 idle, 0 preparing, 1 prepared, 2 playing, 3 paused, 4 buffering, 5 buffered,
 * 6 completed.
 */
public class VideoPlayer implements TextureView.SurfaceTextureListener {

    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    public String url;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public int state = -1;
    public OnStateChangedListener stateListener;
    public OnVideoSizeChangedListener sizeListener;

    public VideoPlayer(TextureView textureView, String url) {
        this.url = url;
        textureView.setSurfaceTextureListener(this);
        if (textureView.isAvailable()) {
            // If the view already has its texture, the available callback will not fire for this
            // listener, so the surface is built here.
            surface = new Surface(textureView.getSurfaceTexture());
        }
        // Prepares at once; the picture goes to the surface once the TextureView has one.
        if (url != null) open();
    }

    /** A player made without a url starts preparing here. */
    public void setVideoUrl(String url) {
        this.url = url;
        open();
    }

    /** The state reached before the listener was set (preparing, or an error) is reported at once. */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateListener = listener;
        if (listener != null && state != -1) listener.onStateChanged(state);
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.sizeListener = listener;
    }

    private void setState(int newState) {
        state = newState;
        if (stateListener != null) stateListener.onStateChanged(newState);
    }

    private void open() {
        // Releasing first means retry and setVideoUrl never leave an earlier player running beside
        // the new one.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        if (surface != null) mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> setState(1));
        mediaPlayer.setOnCompletionListener(mp -> setState(6));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(-2);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener, and state stays -2 instead of turning into 6.
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setState(4);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setState(5);
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, w, h) -> {
            if (sizeListener != null && w > 0 && h > 0) sizeListener.onVideoSizeChanged(w, h);
        });
        try {
            mediaPlayer.setDataSource(url);
            setState(0);
            mediaPlayer.prepareAsync();
        } catch (Exception | LinkageError e) {
            // When setDataSource fails, prepareAsync is skipped and state is -2; retry() opens the
            // URL anew.
            setState(-2);
        }
    }

    public boolean isPrepared() {
        // Every state from 1 up counts as prepared, including paused, buffering and completed; -2,
        // -1 and 0 do not.
        return state >= 1 && mediaPlayer != null;
    }

    public boolean isPlaying() {
        return state == 2 && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void start() {
        if (!isPrepared()) return;
        mediaPlayer.start();
        setState(2);
    }

    public void pause() {
        if (!isPrepared()) return;
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        // Sets paused even when nothing was playing, for example after completion (6), so the
        // state then reads 3.
        setState(3);
    }

    public void seekTo(int position) {
        if (isPrepared()) mediaPlayer.seekTo(position);
    }

    public int getCurrentPosition() {
        return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    /** After an error: opens the URL again. */
    public void retry() {
        open();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void release() {
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // With state back at -1, a listener set later gets no immediate report.
        state = -1;
        stateListener = null;
        sizeListener = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is detached before the surface is released so it does not draw into a
        // released surface; returning true lets TextureView free the texture.
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
