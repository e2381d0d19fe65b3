/*
 * Wraps the voice_record_button layout, a ConstraintLayout root holding a Lottie animation and a
 * text view, in a binding with typed final fields. inflate builds the tree and hands its root to
 * bind, which finds both children by id before the constructor runs; otherwise it throws with the
 * missing id's resource name.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 语音录制按钮布局
 * Voice record button layout
 */
public final class VoiceRecordButtonBinding implements ViewBinding {
    // 根布局
    // Root layout
    @NonNull
    public final ConstraintLayout rootView;

    // 录音动画
    // Recording animation
    @NonNull
    public final LottieAnimationView lottieRecording;

    // 录音文本
    // Recording text
    @NonNull
    public final AppCompatTextView recordingText;

    public VoiceRecordButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lavRecording,
            @NonNull AppCompatTextView tvRecording) {
        this.rootView = rootView;
        this.lottieRecording = lavRecording;
        this.recordingText = tvRecording;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static VoiceRecordButtonBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceRecordButtonBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is its own root; when
        // attachToParent is true, the addView call requires a non-null parent.
        View root = inflater.inflate(R.layout.voice_record_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceRecordButtonBinding bind(@NonNull View rootView) {
        int id;
        // The Lottie view is looked up before the text; if both are absent, the thrown message
        // names lav_recording, because the break happens at the first null.
        missingId: {
            id = R.id.lav_recording;
            LottieAnimationView lavRecording = ViewBindings.findChildViewById(rootView, id);
            if (lavRecording == null) {
                break missingId;
            }

            id = R.id.recording_text;
            AppCompatTextView recordingText = ViewBindings.findChildViewById(rootView, id);
            if (recordingText == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, otherwise this cast fails with
            // ClassCastException even though both lookups have succeeded.
            return new VoiceRecordButtonBinding((ConstraintLayout) rootView, lavRecording,
                recordingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
