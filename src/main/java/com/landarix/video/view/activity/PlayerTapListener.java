/*
 * Turns tap gestures on the player surface into actions on the host VideoPlayActivity: toggling
 * playback and showing or hiding the control group. Showing the controls stamps
 * lastInteractionTime, so the host's progress timer waits before hiding them again.
 */
package com.landarix.video.view.activity;

import media.VideoPlayer;

import gesture.TapListener;

import android.view.View;

public class PlayerTapListener extends TapListener {

    private final VideoPlayActivity host;

    public PlayerTapListener(VideoPlayActivity host, VideoPlayer player) {
        super(player);
        this.host = host;
    }

    /**
     * 切换播放 / 暂停
     */
    @Override
    public void onTogglePlayback(View view) {
        // Clicking imageFullscreen runs the activity's onPlayPauseClicked, so the prepared check
        // and the pause/start toggle stay in one place.
        host.binding.imageFullscreen.callOnClick();
        host.binding.groupControls.setVisibility(View.VISIBLE);
        host.lastInteractionTime = System.currentTimeMillis();
    }

    /**
     * 显示 / 隐藏控制栏
     */
    @Override
    public void onToggleControls(View view) {
        if (host.binding.groupControls.getVisibility() == View.GONE) {
            host.binding.groupControls.setVisibility(View.VISIBLE);
            host.lastInteractionTime = System.currentTimeMillis();
        } else {
            host.binding.groupControls.setVisibility(View.GONE);
        }
    }

}
