/*
 * Shows a content detail page with a video player in a header above the base detail list, sizing
 * the header from the width-to-height ratio passed in the intent. Player callbacks drive the UI
 * through onPlayerStateChanged, which switches among loading, error, paused, started and
 * delayed-reset views. A 500 ms timer, started when playback starts, copies the position into the
 * seek bar and hides controls after three seconds without input. Gestures, taps and the seek bar
 * all seek the player in milliseconds and stamp lastInteractionTime. The isPortrait flag is shared
 * by every handler and survives recreation; fullscreen moves the player container into the window
 * root and forces landscape, and exitFullscreen undoes each step.
 */
package com.landarix.community.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.community.databinding.ContentDetailActivityBinding;
import com.landarix.community.databinding.VideoDetailHeadBinding;
import com.landarix.community.model.entity.Content;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.Timer;
import java.util.TimerTask;

import gesture.GestureSeekListener;
import gesture.TapListener;
import media.VideoPlayer;
import res.R;

@QAPMInstrumented
public class VideoDetailActivity extends ContentDetailActivity {

    /**
     * Lower bound on the ratio used to size the portrait header, so a tall video cannot make the
     * header taller than screen width divided by this value.
     */
    public static final float MIN_PORTRAIT_RATIO = 0.82758623F;
    /**
     * Intent extra holding the cover's width divided by its height, written by
     * VideoDetailIntentBuilder.createIntent and read in initParams.
     */
    public static final String EXTRA_VIDEO_RATIO = "videoRatio";
    /**
     * Saved-state key for isPortrait, so a recreated activity can re-enter fullscreen in
     * onRestoreInstanceState.
     */
    public static final String EXTRA_IS_PORTRAIT = "isPortrait";

    /**
     * Header views inflated in setupRecyclerView; every handler below reads them, so none may run
     * before that method.
     */
    public VideoDetailHeadBinding binding2;
    public boolean isPortrait = true;
    public float videoRatio;
    public int screenHeight;
    public VideoPlayer player;
    /**
     * Position in milliseconds saved by onPlayError, with -1 meaning none; onPrepared seeks back
     * to it after a retry.
     */
    public int pausedPosition = -1;
    public Timer progressTimer;
    /**
     * True while the seek bar thumb is being dragged, so the progress timer does not overwrite the
     * user's position.
     */
    public boolean userSeeking;
    /**
     * Time of the last user action; the progress timer hides the controls once 3000 ms have passed
     * since it.
     */
    public long lastInteractionTime;
    public GestureSeekListener gestureListener;
    /**
     * Set in onStop only when the player was playing, so onRestart resumes just the playback the
     * stop interrupted.
     */
    public boolean wasPlayingOnStop;

    @Override
    public void setupRecyclerView() {
        // The base setup runs first so the detail layout binding exists before the header is
        // inflated and attached into it.
        super.setupRecyclerView();

        binding2 = VideoDetailHeadBinding.inflate(getLayoutInflater(), ((ContentDetailActivityBinding) binding).layout, true);
        // The player renders into the header's texture view; onDestroy releases it and sets the
        // field to null.
        player = new VideoPlayer(binding2.textureView, null);

        ViewGroup.LayoutParams params = binding2.container.getLayoutParams();
        // Divides screen width by the larger of the floor and videoRatio: for width 1080, a ratio
        // of 1.5 gives 720, while 0.5 is raised to the floor and gives about 1305. A videoRatio
        // still at 0 also falls back to the floor.
        int h = (int) (SystemBarUtils.getScreenWidth() / Math.max(MIN_PORTRAIT_RATIO, videoRatio));
        // The extra 15 dp matches the bottom margin that exitFullscreen gives the texture view,
        // leaving room for the seek bar below the video.
        params.height = h + SystemBarUtils.dp2px(15.0F);
        binding2.container.setLayoutParams(params);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setupListeners() {
        super.setupListeners();

        // Seek factor 0.8 is the portrait value; enterFullscreen switches it to 1 and
        // exitFullscreen back to 0.8.
        gestureListener = new GestureSeekListener(this, player, .8f) {
            @Override
            public void onSeekChanged(int pos) {
                binding2.textu2.setVisibility(View.VISIBLE);
                // Shows the pending target over the total, e.g. "01:15/03:00", reusing the
                // duration text that onPrepared wrote.
                StringBuilder text = new StringBuilder(formatTime(pos)).append("/").append(binding2.timeStop.getText());
                binding2.textu2.setText(text);
                if (isPortrait) {
                    binding2.viewCover.setVisibility(View.VISIBLE);
                } else {
                    binding2.groupOperation.setVisibility(View.VISIBLE);
                }
                lastInteractionTime = System.currentTimeMillis();
            }

            @Override
            public void onSeekFinished(int pos) {
                binding2.textu2.setVisibility(View.GONE);
                // Seeks only when the gesture ended away from the current position, so a plain
                // touch does not cause a needless seek.
                if (pos != VideoDetailActivity.this.player.getCurrentPosition()) {
                    VideoDetailActivity.this.player.seekTo(pos);
                    binding2.seekBar.setProgress(pos);
                }
                lastInteractionTime = System.currentTimeMillis();
            }
        };

        binding2.container.setOnTouchListener(gestureListener);
        binding2.container.setOnClickListener(new TapListener(player) {
            @Override
            public void onToggleControls(View view) {
                // In landscape a tap runs the imageMore handler, which toggles playback, and also
                // shows the operation group.
                if (!isPortrait) {
                    binding2.imageMore.callOnClick();
                    binding2.groupOperation.setVisibility(View.VISIBLE);
                    lastInteractionTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onTogglePlayback(View view) {
                // In portrait this toggles playback directly and shows the cover; in landscape it
                // only toggles the operation group, stamping the time only when showing it.
                if (isPortrait) {
                    if (VideoDetailActivity.this.player.isPlaying()) {
                        VideoDetailActivity.this.player.pause();
                    } else {
                        VideoDetailActivity.this.player.start();
                    }
                    binding2.viewCover.setVisibility(View.VISIBLE);
                    lastInteractionTime = System.currentTimeMillis();
                } else {
                    if (binding2.groupOperation.getVisibility() == View.GONE) {
                        binding2.groupOperation.setVisibility(View.VISIBLE);
                        lastInteractionTime = System.currentTimeMillis();
                    } else {
                        binding2.groupOperation.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Size changes update the texture view's aspect ratio and state changes feed the switch in
        // onPlayerStateChanged.
        player.setOnVideoSizeChangedListener((width, height) -> onVideoSizeChanged(width, height));
        player.setOnStateChangedListener(state -> onPlayerStateChanged(state));

        binding2.button.setOnClickListener(view -> onExpandClick(view));

        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding2.viewCover.getLayoutParams();
                // Moves the cover along the bar in step with progress: 30000 of a 120000 max gives
                // a bias of 0.25.
                layoutParams.horizontalBias = ((float) progress) / seekBar.getMax();
                binding2.viewCover.setLayoutParams(layoutParams);
                // Only drags update the time label; timer updates pass fromUser false and skip it.
                if (fromUser) {
                    StringBuilder text = new StringBuilder(formatTime(progress)).append("/").append(formatTime(player.getDuration()));
                    binding2.textu2.setText(text);
                    lastInteractionTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userSeeking = true;
                binding2.textu2.setVisibility(View.VISIBLE);
                if (isPortrait) {
                    binding2.viewCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                binding2.textu2.setVisibility(View.GONE);
                int progress = seekBar.getProgress();
                // Like the gesture path, seeks only if the released thumb differs from the
                // player's position.
                if (progress != player.getCurrentPosition()) {
                    player.seekTo(progress);
                    lastInteractionTime = System.currentTimeMillis();
                }
                // The analytics click is recorded for every release, whether or not a seek
                // happened.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        };
        binding2.seekBar.setOnSeekBarChangeListener(listener);
        binding2.imageFullscreen.setOnClickListener(view -> onEnterFullscreenClick(view));
        binding2.imageBack.setOnClickListener(view -> onExitFullscreenClick(view));
        binding2.imageMore.setOnClickListener(view -> onLikeClick(view));
    }

    public final void onVideoSizeChanged(int width, int height) {
        // Builds the ratio as "width:height", e.g. "1920:1080", the string form ConstraintLayout
        // expects in dimensionRatio.
        String ratio = Integer.toString(width) + ":" + Integer.toString(height);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding2.textureView.getLayoutParams();
        // Layout params are reset only when the ratio string differs, avoiding a layout pass for
        // repeated reports of the same size.
        if (!ratio.equals(layoutParams.dimensionRatio)) {
            layoutParams.dimensionRatio = Integer.toString(width) + ":" + Integer.toString(height);
            binding2.textureView.setLayoutParams(layoutParams);
        }
    }

    @SensorsDataInstrumented
    private void onExpandClick(View view) {
        binding2.groupInfo.setVisibility(View.GONE);
        player.retry();
        showLoading();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Turns milliseconds into "mm:ss" with zero padding: 75500 ms is 75 s, giving "01:15". There
     * is no hour field, so 6000000 ms gives "100:00".
     */
    public final String formatTime(int d) {
        int ms = d / 1000;
        int min = ms / 60;
        int sec = ms % 60;
        StringBuilder sb = new StringBuilder();
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min).append(":");
        if (sec < 10) {
            sb.append("0");
        }
        sb.append(sec);
        return sb.toString();
    }

    /**
     * States arriving after the activity is destroyed are ignored, since the views and player may
     * already be gone.
     */
    public final void onPlayerStateChanged(int state) {
        if (isDestroyed()) {
            return;
        }
        switch (state) {
            case -2:
                onPlayError();
                break;
            case -1:
            case 3:
                onPlayPaused();
                break;
            case 0:
                hideControlsBar();
                // falls through to show the loading view as well
            case 4:
                showLoading();
                break;
            case 1:
                onPrepared();
                break;
            case 2:
                onPlayStarted();
                break;
            case 5:
                hideLoading();
                break;
            case 6:
                // Reset runs one second later rather than at once.
                scheduleReset();
                break;
            default:
                break;
        }
    }

    public final void onPlayError() {
        // Saving the position lets onPrepared resume from the same point after the user retries.
        pausedPosition = player.getCurrentPosition();
        binding2.groupInfo.setVisibility(View.VISIBLE);
        binding2.seekBar.setVisibility(View.GONE);
        if (isPortrait) {
            binding2.imageFullscreen.setVisibility(View.GONE);
        } else {
            binding2.groupOperation.setVisibility(View.GONE);
        }
        hideLoading();
        // The timer stops here so it does not keep polling a failed player; onPlayStarted starts a
        // new one.
        stopProgressTimer();
    }

    public final void onPlayPaused() {
        if (isPortrait) {
            binding2.imagePlay.setVisibility(View.VISIBLE);
        }
        // imageMore's selected state mirrors playback: cleared on pause, set in onPlayStarted.
        binding2.imageMore.setSelected(false);
        hideLoading();
    }

    public final void onPlayStarted() {
        if (isPortrait) {
            binding2.imagePlay.setVisibility(View.GONE);
        }
        binding2.imageMore.setSelected(true);
        hideLoading();
        // Repeated starts do not stack timers because startProgressTimer returns early while one
        // exists.
        startProgressTimer();
    }

    public final void resetPlayback() {
        // Checked again because this runs from a delayed post that can fire after destruction.
        if (isDestroyed()) {
            return;
        }
        player.pause();
        if (isPortrait) {
            binding2.imagePlay.setVisibility(View.VISIBLE);
        }
        // Seeking to 0 and zeroing the bar rewinds the video without starting it.
        player.seekTo(0);
        binding2.seekBar.setProgress(0);
    }

    public final void scheduleReset() {
        // The container's own handler carries the post, so the reset runs on the UI thread one
        // second later.
        binding2.container.postDelayed(() -> resetPlayback(), 1000L);
    }

    public final void onPrepared() {
        binding2.seekBar.setVisibility(View.VISIBLE);
        int duration = player.getDuration();
        // The bar's range is the duration in milliseconds, so progress values and player positions
        // can be compared and seeked directly.
        binding2.seekBar.setMax(duration);
        binding2.timeStop.setText(formatTime(duration));
        if (isPortrait) {
            // The fullscreen button appears only for videos at least as wide as they are tall,
            // using the intent ratio rather than the decoded size.
            if (videoRatio >= 1f) {
                binding2.imageFullscreen.setVisibility(View.VISIBLE);
            }
        }
        // A position kept from an earlier error is restored before starting, so a retry resumes
        // rather than restarting.
        if (pausedPosition != -1) {
            player.seekTo(pausedPosition);
            binding2.seekBar.setProgress(pausedPosition);
        }
        player.start();
    }

    @SensorsDataInstrumented
    private void onEnterFullscreenClick(View view) {
        // ClickUtil.checkClick runs first on every handled click here, before the action itself.
        ClickUtil.checkClick(view);
        enterFullscreen();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExitFullscreenClick(View view) {
        ClickUtil.checkClick(view);
        exitFullscreen();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void hideControlsBar() {
        // Portrait hides only the fullscreen button; landscape hides the whole operation group.
        if (isPortrait) {
            binding2.imageFullscreen.setVisibility(View.GONE);
        } else {
            binding2.groupOperation.setVisibility(View.GONE);
        }
    }

    public final void showLoading() {
        // The visibility guard keeps the animation from restarting when loading is requested
        // twice.
        if (!isDestroyed() && binding2.groupLoading.getVisibility() != View.VISIBLE) {
            binding2.groupLoading.setVisibility(View.VISIBLE);
            binding2.likeAnimation.playAnimation();
        }
    }

    public final void hideLoading() {
        // Cancels the animation only when loading was shown, so repeated hides do nothing.
        if (binding2.groupLoading.getVisibility() == View.VISIBLE) {
            binding2.groupLoading.setVisibility(View.GONE);
            binding2.likeAnimation.cancelAnimation();
        }
    }

    public final void startProgressTimer() {
        // A single timer at a time; stopProgressTimer nulls the field so a later start creates a
        // new one, since a cancelled Timer cannot be rescheduled.
        if (progressTimer != null) {
            return;
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so every view and player access is
                // moved to the UI thread.
                runOnUiThread(() -> {
                    if (isDestroyed()) {
                        return;
                    }
                    int pos = player.getCurrentPosition();
                    if (player.isPlaying()) {
                        // The current-time label is only shown in landscape, so portrait skips
                        // updating it.
                        if (!isPortrait) {
                            binding2.timeCurrent.setText(formatTime(pos));
                        }
                    }
                    if (!userSeeking) {
                        if (player.isPlaying()) {
                            binding2.seekBar.setProgress(pos);
                        }
                        // Checked every 500 ms, so controls hide between 3.0 and 3.5 s after the
                        // last input. In landscape the cover stays visible, so this hides the
                        // operation group instead.
                        if (binding2.viewCover.getVisibility() == View.VISIBLE && System.currentTimeMillis() - lastInteractionTime >= 3000) {
                            if (isPortrait) {
                                binding2.viewCover.setVisibility(View.GONE);
                            } else {
                                binding2.groupOperation.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }, 0, 500);
    }

    public final void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @SensorsDataInstrumented
    private void onLikeClick(View view) {
        ClickUtil.checkClick(view);
        // Toggling is skipped until the player is prepared, but the interaction time is still
        // stamped so the controls stay up.
        if (player.isPrepared()) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        }
        lastInteractionTime = System.currentTimeMillis();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void enterFullscreen() {
        isPortrait = false;
        // The short side of the screen is read and kept for exitFullscreen, which sizes the
        // container from this value rather than re-reading the screen after rotation.
        screenHeight = Math.min(SystemBarUtils.getScreenWidth(), SystemBarUtils.getScreenHeight());
        SystemBarUtils.setImmersiveFullScreen(this);
        SystemBarUtils.setStatusBarColor(this, Color.BLACK);
        // Raised elevation draws the container above the content it will overlay once moved into
        // the content root.
        binding2.container.setElevation(SystemBarUtils.dp2px(10.0F));
        ViewGroup.LayoutParams params = binding2.container.getLayoutParams();
        // MATCH_PARENT fills the window, replacing the ratio-based height that exitFullscreen
        // later recomputes.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding2.container.setLayoutParams(params);
        ((ContentDetailActivityBinding) binding).layout.removeView(binding2.container);
        ((ViewGroup) findViewById(android.R.id.content)).addView(binding2.container);

        // The container keeps its touch listener across the move, so only the gesture factor needs
        // changing.
        gestureListener.setSeekScale(1f);

        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) binding2.textureView.getLayoutParams();
        // Drops the 15 dp bottom margin kept for the portrait seek bar, since the bar now sits in
        // the bottom bar.
        p.bottomMargin = 0;
        binding2.textureView.setLayoutParams(p);

        p = (ConstraintLayout.LayoutParams) binding2.seekBar.getLayoutParams();
        // Places the seek bar inside the bottom bar between the current-time and duration labels
        // instead of spanning the video's width.
        p.topToTop = R.id.bottom_bar;
        p.bottomToBottom = R.id.bottom_bar;
        p.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        p.leftToRight = binding2.timeCurrent.getId();
        p.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        p.rightToLeft = binding2.timeStop.getId();
        p.rightMargin = p.leftMargin = SystemBarUtils.dp2px(15.0F);
        binding2.seekBar.setLayoutParams(p);

        // The cover stays visible in landscape; the timer's auto-hide then acts on the operation
        // group.
        binding2.viewCover.setVisibility(View.VISIBLE);
        p = (ConstraintLayout.LayoutParams) binding2.viewCover.getLayoutParams();
        p.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        p.leftToRight = binding2.timeCurrent.getId();
        p.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        p.rightToLeft = binding2.timeStop.getId();
        p.rightMargin = p.leftMargin = SystemBarUtils.dp2px(7.5f);
        binding2.viewCover.setLayoutParams(p);

        binding2.imagePlay.setVisibility(View.GONE);
        binding2.imageFullscreen.setVisibility(View.GONE);
        binding2.imageBack.setVisibility(View.VISIBLE);
        // In landscape the group also includes the seek bar and progress indicator, so they hide
        // and show together with the bars.
        binding2.groupOperation.setReferencedIds(new int[]{R.id.top_bar, R.id.bottom_bar, R.id.title_text, R.id.position_text, R.id.seek_bar, R.id.progress_indicator, R.id.duration_text});
        binding2.groupOperation.setVisibility(View.VISIBLE);

        // The orientation request comes last, after views and flags match the landscape layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @SuppressLint({"SourceLockedOrientationActivity", "ClickableViewAccessibility"})
    public final void exitFullscreen() {
        isPortrait = true;
        SystemBarUtils.clearImmersiveFlags(this);
        SystemBarUtils.setStatusBarColor(this, Color.WHITE);
        binding2.container.setElevation(SystemBarUtils.dp2px(0.0F));
        ViewGroup.LayoutParams params = binding2.container.getLayoutParams();
        // Recomputes the portrait height from the saved short side with the same floor and 15 dp
        // as setupRecyclerView.
        params.height = (int) (screenHeight / Math.max(MIN_PORTRAIT_RATIO, videoRatio));
        params.height += SystemBarUtils.dp2px(15.0F);
        binding2.container.setLayoutParams(params);
        ((ViewGroup) findViewById(android.R.id.content)).removeView(binding2.container);
        ((ContentDetailActivityBinding) binding).layout.addView(binding2.container);

        gestureListener.setSeekScale(.8f);

        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) binding2.textureView.getLayoutParams();
        p.bottomMargin = SystemBarUtils.dp2px(15.0F);
        binding2.textureView.setLayoutParams(p);

        p = (ConstraintLayout.LayoutParams) binding2.seekBar.getLayoutParams();
        // Restores the portrait constraints: the seek bar spans the parent along its bottom with
        // no side margins.
        p.topToTop = ConstraintLayout.LayoutParams.UNSET;
        p.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        p.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        p.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        p.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        p.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        p.rightMargin = p.leftMargin = 0;
        binding2.seekBar.setLayoutParams(p);
        binding2.seekBar.setVisibility(View.VISIBLE);

        binding2.viewCover.setVisibility(View.GONE);
        p = (ConstraintLayout.LayoutParams) binding2.viewCover.getLayoutParams();
        // The cover is pinned to the seek bar's ends again so horizontalBias tracks progress
        // across the bar.
        p.leftToLeft = R.id.seek_bar;
        p.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        p.rightToRight = R.id.seek_bar;
        p.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        p.rightMargin = p.leftMargin = 0;
        binding2.viewCover.setLayoutParams(p);

        // The play icon returns only when paused, matching onPlayPaused and onPlayStarted.
        if (!player.isPlaying()) {
            binding2.imagePlay.setVisibility(View.VISIBLE);
        }
        binding2.imageFullscreen.setVisibility(View.VISIBLE);
        binding2.imageBack.setVisibility(View.GONE);
        // Drops the seek bar and progress indicator from the group, so hiding the bars in portrait
        // no longer hides them.
        binding2.groupOperation.setReferencedIds(new int[]{R.id.top_bar, R.id.bottom_bar, R.id.title_text, R.id.position_text, R.id.duration_text});
        binding2.groupOperation.setVisibility(View.GONE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void initParams() {
        super.initParams();
        // Falls back to 1 when the extra is missing, which sizes the header as a square and allows
        // the fullscreen button.
        videoRatio = getIntent().getFloatExtra(EXTRA_VIDEO_RATIO, 1f);
    }

    @Override
    public void showContent() {
        super.showContent();
        Content content = viewModel.getContent();
        // The video URL comes from the content loaded by the view model when the base class shows
        // content.
        player.setVideoUrl(content.videoUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The performance SDK hooks wrap each lifecycle call in the order it requires: tracing
        // starts before super and its end marker follows.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        if (isPortrait) {
            // Back closes the page only in portrait; in fullscreen it returns to portrait first.
            super.onBackPressed();
        } else {
            exitFullscreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after the base teardown and the field cleared; later callbacks
        // guard on isDestroyed.
        player.release();
        player = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Pauses on stop and records whether it was playing; the timer is stopped either way so it
        // does not run while hidden.
        if (player.isPlaying()) {
            wasPlayingOnStop = true;
            player.pause();
        }
        stopProgressTimer();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // The flag is cleared before starting so only one restart follows each stop.
        if (wasPlayingOnStop) {
            wasPlayingOnStop = false;
            player.start();
        }
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_IS_PORTRAIT, isPortrait);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to portrait when the key is absent; in landscape the full fullscreen setup is
        // replayed on the recreated views.
        isPortrait = savedInstanceState.getBoolean(EXTRA_IS_PORTRAIT, true);
        if (!isPortrait) {
            enterFullscreen();
        }
    }

    /**
     * Builds intents that open this activity with the cover ratio attached.
     */
    public static class VideoDetailIntentBuilder extends ContentDetailActivity.ContentDetailContract {
        public VideoDetailIntentBuilder() {
            super(0);
        }

        public VideoDetailIntentBuilder(int flag) {
            super(0);
        }

        @Override
        public Class<? extends ContentDetailActivity> getActivityClass() {
            return VideoDetailActivity.class;
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Content data) {
            // Float division of cover width by height: a 1920 by 1080 cover gives about 1.78, so
            // the portrait header is shorter than the screen width.
            float ratio = (float) data.coverWidth / data.coverHeight;
            return super.createIntent(context, data).putExtra(EXTRA_VIDEO_RATIO, ratio);
        }
    }

}
