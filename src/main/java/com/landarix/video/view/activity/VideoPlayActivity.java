/*
 * Plays the video whose URL arrives under KEY_VIDEO_URL through a VideoPlayer that draws into
 * binding.textureVideo. The player's integer state callback drives the UI: it flips the play
 * button's selected look, shows or hides the overlay, progress and control groups, saves or
 * restores the position, and starts or stops a 500 ms timer. That timer mirrors playback into the
 * seek bar and hides idle controls. The seek bar, PlayerTapListener and SeekGestureListener each
 * write userSeeking or lastInteractionTime, which the timer reads. onStop pauses, onRestart
 * resumes what onStop paused, and onDestroy releases the player, so delayed callbacks check
 * isDestroyed first.
 */
package com.landarix.video.view.activity;

import media.VideoPlayer;

import android.annotation.SuppressLint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.C_2;

import app.viewer.IntentFactory;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.video.databinding.VideoPlayActivityBinding;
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

import androidx.annotation.Nullable;

@QAPMInstrumented
public class VideoPlayActivity extends BaseActivity<VideoPlayActivityBinding> {
    public static final String KEY_VIDEO_URL = "videoUrl";
    public static final String KEY_VIDEO = "video";

    public static Intent createIntent(Context context,String videoUrl) {
        return IntentFactory.newIntent(context, VideoPlayActivity.class, KEY_VIDEO_URL,videoUrl);
    }

    /**
     * The position to resume from once the player reports state 1; -1 means none, and state -2
     * overwrites it with the current position.
     */
    public int savedPosition = -1;

    // ===== 播放器 =====
    public VideoPlayer player;

    // ===== 状态 =====
    public boolean userSeeking = false;
    /**
     * Set by onStop only when it actually paused a playing video, so onRestart resumes only in
     * that case.
     */
    public boolean wasPlayingBeforeStop;
    public String videoUrl;

    public Timer uiTimer;
    public long lastInteractionTime; // 最后一次交互时间（滑动 / seek / 暂停播放）

    // ================= UI =================

    String formatTime(int time) {
        // The input is in milliseconds and the result is mm:ss with no hour field. For example,
        // 125000 gives 125 s, which is 2 min 5 s, shown as 02:05, while 3725000 gives 62:05.
        int seconds = time / 1000;
        int m = seconds / 60;
        int s = seconds % 60;

        return (m < 10 ? "0" : "") + m + ":" +
                (s < 10 ? "0" : "") + s;
    }


    private void hideOverlay() {
        if (binding.groupOverlay.getVisibility() == View.VISIBLE) {
            binding.groupOverlay.setVisibility(View.GONE);
        }
    }

    // ================= 监听 =================

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {

        // Player callbacks go to method references; setupListeners runs after initPlayer, and that
        // order is what makes player non-null here.
        player.setOnVideoSizeChangedListener(this::updateAspectRatio);

        player.setOnStateChangedListener(this::onPlayerStateChanged);

        // Wiring follows the binding ids, not icon meaning: imagePlay closes the screen, button
        // retries, and imageFullscreen toggles playback, which PlayerTapListener also triggers
        // through callOnClick.
        binding.imagePlay.setOnClickListener(v->onCloseClicked(v));
        binding.button.setOnClickListener(v->onReplayClicked(v));
        binding.imageFullscreen.setOnClickListener(v->onPlayPauseClicked(v));

        binding.seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress,
                                                  boolean fromUser) {
                        if (fromUser) {
                            binding.textCurrentTime.setText(
                                    formatTime(progress) + "/" +
                                            binding.textTotalTime.getText()
                            );
                            lastInteractionTime = System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // userSeeking stops the progress timer from pushing the player position
                        // into the bar while the thumb is held.
                        userSeeking = true;
                        binding.textCurrentTime.setVisibility(View.VISIBLE);
                    }

                    @Override
                    @SensorsDataInstrumented
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        userSeeking = false;
                        binding.textCurrentTime.setVisibility(View.GONE);

                        // The seek is committed only on release, and only if the thumb moved off
                        // the current position; that is also the only case that refreshes
                        // lastInteractionTime.
                        int progress = binding.seekBar.getProgress();
                        if (progress != player.getCurrentPosition()) {
                            player.seekTo(progress);
                            lastInteractionTime = System.currentTimeMillis();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                    }
                }
        );
    }

    // ================= Player =================

    private void initPlayer() {
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.clearLightNavigationBar(this);

        SystemBarUtils.setStatusBarColor2(this, Color.BLACK);
        SystemBarUtils.setNavigationBarColor2(this, Color.BLACK);

           player = new VideoPlayer(binding.textureVideo, videoUrl);

    }

    private void updateAspectRatio(int videoWidth, int videoHeight) {
        // setLayoutParams is called only when the string from C_2.a differs from the current
        // dimensionRatio, so repeated size callbacks with the same size cause no extra layout
        // pass.
        String aspectRatio = C_2.a(videoWidth, ":", videoHeight);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) binding.textureVideo.getLayoutParams();

        if (!aspectRatio.equals(params.dimensionRatio)) {
            params.dimensionRatio = aspectRatio;
            binding.textureVideo.setLayoutParams(params);
        }
    }

    // ================= 播放状态 =================

    private void onPlaybackCompleted() {
        // This runs 1 s after state 6 via postDelayed, and onDestroy may have released and nulled
        // player in between, so the check comes first.
        if (isDestroyed()) return;

        player.pause();
        player.seekTo(0);
        binding.seekBar.setProgress(0);
    }

    private void onPlayerStateChanged(int state) {
        if (isDestroyed()) return;

        switch (state) {
            case 2:
                // State 2 marks the play button selected and starts the timer; the timer's null
                // check keeps repeated state 2 callbacks from stacking timers.
                binding.imageFullscreen.setSelected(true);
                hideOverlay();
                startProgressTimer();
                break;

            case -1:
            case 3:
                binding.imageFullscreen.setSelected(false);
                hideOverlay();
                break;

            case 5:
                hideOverlay();
                break;

            // State 0 also hides the controls before sharing state 4's step of showing the
            // overlay.
            case 0:
                binding.groupControls.setVisibility(View.GONE);
                // 继续执行 case 4
            case 4:
                binding.groupOverlay.setVisibility(View.VISIBLE);
                break;

            case -2:
                // A later state 1 seeks back to this value, and the timer stays stopped until the
                // next state 2.
                savedPosition = player.getCurrentPosition(); // 保存当前播放位置
                binding.groupProgress.setVisibility(View.VISIBLE);
                binding.groupControls.setVisibility(View.GONE);
                hideOverlay();
                stopProgressTimer();
                break;

                // 播放完成
            case 6:
                // Filling the bar to the duration first shows the end for the 1 s before
                // onPlaybackCompleted pauses and rewinds to 0.
                binding. seekBar.setProgress(player.getDuration());
                // 延迟 1 秒执行播放完成处理
                binding.rootView.postDelayed(this::onPlaybackCompleted, 1000);
                break;

            // 准备就绪
            case 1:
                // The duration sets both the total-time label and the seek bar maximum, so bar
                // progress and player positions share one millisecond scale.
                int duration = player.getDuration();
                binding.textTotalTime.setText(formatTime(duration));
                binding.seekBar.setMax(duration);

                // 恢复播放位置
                if (savedPosition != -1) {
                    // Restoring happens before the automatic start below, so playback resumes at
                    // the saved point instead of from 0.
                    player.seekTo(savedPosition);
                    binding.seekBar.setProgress(savedPosition);
                }
                // 自动播放
                    player.start();

                break;

            default:
                break;
        }

        // This sits outside the switch, so after every state callback, known code or not, the root
        // view gets new gesture and tap listeners built around the current player.
        binding.rootView.setOnTouchListener(new SeekGestureListener(this, this, player));
        binding.rootView.setOnClickListener(new PlayerTapListener(this, player));
    }


    // ================= Click =================

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        ClickUtil.onClick(view);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReplayClicked(View view) {
        binding.groupProgress.setVisibility(View.GONE);
        binding.groupOverlay.setVisibility(View.VISIBLE);
        // The bar is set to savedPosition, the value state -2 recorded, which matches where state
        // 1 seeks once the retried player reports it.
        binding.seekBar.setProgress(savedPosition);
        player.retry();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPlayPauseClicked(View view) {
        ClickUtil.onClick(view);
        if (player.isPrepared()) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            lastInteractionTime = System.currentTimeMillis();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // ================= Progress =================

    private void startProgressTimer() {
        // 避免重复创建
        if (uiTimer != null) return;

        // Timer runs on its own thread every 500 ms with no initial delay, so each tick posts to
        // the UI thread before touching views or the player.
        uiTimer = new Timer();
        uiTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (isDestroyed()) return;
                    if (!player.isPlaying()) return;

                    int position = player.getCurrentPosition();
                    binding.textDuration.setText(formatTime(position));
                    // While the user drags, neither the bar nor the auto-hide is updated, but
                    // textDuration still shows the real position.
                    if (!userSeeking) {
                        binding.seekBar.setProgress(player.getCurrentPosition());
                        if (binding.groupControls.getVisibility() == View.VISIBLE) {
                            long now = System.currentTimeMillis();
                            // The controls hide on the first tick at least 3000 ms after
                            // lastInteractionTime; with 500 ms ticks, an interaction at time t
                            // hides them between t+3000 and t+3500.
                            if (now - lastInteractionTime >= 3000) {
                                binding.groupControls.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }, 0, 500);
    }

    private void stopProgressTimer() {
        // Cancel and null go together so startProgressTimer can create a fresh Timer later, since
        // a cancelled Timer cannot be scheduled again.
        if (uiTimer != null) {
            uiTimer.cancel();
            uiTimer = null;
        }
    }


    // ================= 生命周期 =================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());

        // initPlayer reads binding and videoUrl, so both must be ready when super.onCreate
        // returns; setupListeners then needs the player that initPlayer creates.
        super.onCreate(savedInstanceState);
        initPlayer();
        setupListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        player = null;
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // The flag is cleared before starting, so a later restart without a new onStop does not
        // resume again.
        if (wasPlayingBeforeStop) {
            wasPlayingBeforeStop = false;
            player.start();
            lastInteractionTime = System.currentTimeMillis();
        }
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // The timer is stopped whether or not a video was playing, so no ticks run while the
        // activity is stopped.
        if (player.isPlaying()) {
            wasPlayingBeforeStop = true; player.pause();
        }
        stopProgressTimer();
    }

    @Override
    public void initParams() {
        this.videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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

}
