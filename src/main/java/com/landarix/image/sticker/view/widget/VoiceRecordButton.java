/*
 * Press-and-hold record button built from an inflated layout with a Lottie animation and a label.
 * A touch down posts a delayed call to the listener's onRecordStart. Release or cancel removes
 * that call if it is still pending, then runs stopRecording. startRecording and stopRecording flip
 * the recording flag, swap the text and animation, and stopRecording reports onRecordStop only if
 * recording was on. Detaching from the window cancels the pending start and stops recording.
 */
package com.landarix.image.sticker.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.image.databinding.VoiceRecordButtonBinding;

import app.printer3.PrinterManager;
import res.R;

public class VoiceRecordButton extends FrameLayout {

    /**
     * A press released within 200 ms removes the pending start before it runs, so the listener
     * never gets onRecordStart.
     */
    public static final long LONG_PRESS_DELAY_MS = 200;
    public VoiceRecordButtonBinding binding;
    /**
     * Guards both transitions so each runs only once. A repeated stop does not call onRecordStop
     * again.
     */
    public boolean recording = false;
    public RecordListener listener;
    /**
     * Kept because removeCallbacks needs the same Runnable instance that was posted. Each method
     * reference creates a new object.
     */
    public Runnable pendingPressRunnable;

    public VoiceRecordButton(@NonNull Context context) {
        this(context, null);
    }

    public VoiceRecordButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRecordButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context) {
        // The layout is attached to this view, so the binding is ready before any animation call.
        binding = VoiceRecordButtonBinding.inflate(LayoutInflater.from(context), this, true);
        if (PrinterManager.isSmallLayout()) {
            playAnimation("vts_normal_small.json");
            binding.recordingText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.iconSmall, 0, 0);
        } else {
            playAnimation("vts_normal.json");
            binding.recordingText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon, 0, 0);
        }
        // Sets the idle label and replaces the animation played just above with the idle one.
        setRecordingState(false);
    }

    public final void notifyRecordStart() {
        if (listener != null) {
            listener.onRecordStart();
        }
    }

    public void startRecording() {
        if (!recording) {
            recording = true;
            setRecordingState(true);
        }
    }

    public void stopRecording() {
        if (recording) {
            recording = false;
            setRecordingState(false);
            if (listener != null) {
                listener.onRecordStop();
            }
        }
    }

    public void playAnimation(String jsonFileName) {
        // In normal layout "_small" is removed, e.g. "vts_normal_small.json" becomes
        // "vts_normal.json". In small layout the name is used as given.
        String animationFile = PrinterManager.isSmallLayout() ? jsonFileName : jsonFileName.replace("_small", "");

        binding.lottieRecording.cancelAnimation();
        binding.lottieRecording.clearAnimation();
        binding.lottieRecording.setAnimation(animationFile);
        binding.lottieRecording.playAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending start prevents onRecordStart from reaching the listener after the
        // view has left the window.
        removeCallbacks(pendingPressRunnable);
        pendingPressRunnable = null;
        stopRecording();
        if (binding != null) {
            binding.lottieRecording.cancelAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, up and cancel are handled. Every other action, including move, returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pendingPressRunnable = this::notifyRecordStart;
                postDelayed(pendingPressRunnable, LONG_PRESS_DELAY_MS);
                // Consuming the down event makes this view receive the rest of the gesture,
                // including the up or cancel.
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pendingPressRunnable != null) {
                    removeCallbacks(pendingPressRunnable);
                    pendingPressRunnable = null;
                }
                stopRecording();
                if (binding != null && recording) {
                    binding.lottieRecording.cancelAnimation();
                }
                return true;
        }

        return false;
    }

    public void setOnRecordButtonListener(RecordListener listener) {
        this.listener = listener;
    }

    public void setRecordingState(boolean isRecording) {
        binding.recordingText.setText(getResources().getString(isRecording ? R.string.textRecording : R.string.textPressToRecord));
        // Always passes the "_small" names. playAnimation strips the suffix when the layout is not
        // small.
        playAnimation(isRecording ? "vts_press_small.json" : "vts_normal_small.json");
    }

    public interface RecordListener {
        void onRecordStart();

        void onRecordStop();
    }
}
