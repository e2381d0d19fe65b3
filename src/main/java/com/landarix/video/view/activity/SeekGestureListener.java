/*
 * Applies seek gestures reported by GestureSeekListener to the host activity. Each move previews
 * the target time next to the total and keeps the controls shown. The finish callback hides the
 * preview and commits the seek.
 */
package com.landarix.video.view.activity;

import media.VideoPlayer;

import gesture.GestureSeekListener;

import android.content.Context;
import android.view.View;

public class SeekGestureListener  extends GestureSeekListener {

    private final VideoPlayActivity host;

    public SeekGestureListener(
            VideoPlayActivity host,
            Context context,
            VideoPlayer player) {
        super(context, player);
        this.host = host;
    }

    @Override
    public void onSeekFinished(int finalPosition) {
        host.binding.textCurrentTime.setVisibility(View.GONE);

        // The seek is skipped when the gesture ends where playback already is, so a gesture that
        // goes nowhere causes no redundant seek.
        if (finalPosition != host.player.getCurrentPosition()) {
            host.player.seekTo(finalPosition);
            host.binding.seekBar.setProgress(finalPosition);
        }

        host.lastInteractionTime = System.currentTimeMillis();
    }

    @Override
    public void onSeekChanged(int targetPosition) {
        host.binding.textCurrentTime.setVisibility(View.VISIBLE);
        host.binding.textCurrentTime.setText(
                host.formatTime(targetPosition) + "/" +
                        host.binding.textTotalTime.getText()
        );

        host.binding.groupControls.setVisibility(View.VISIBLE);
        host.lastInteractionTime = System.currentTimeMillis();
    }

}
