/*
 * Shows the state of one voice-to-image result by switching groups of child views in an inflated
 * small layout. The modes are spinner, processing, failure, and success (updateState). The success
 * mode also shows or hides the action buttons depending on whether printing is in progress. The
 * loading spinner's rotation animator is stored in the spinner view's tag. That lets
 * setSpinnerVisible find and cancel it before starting a new one. Listener setters and getters
 * give callers direct access to the inner views.
 */
package com.landarix.image.sticker.view.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.widget.PrinterPrintView;
import com.landarix.image.databinding.VoiceToImageStateSmallBinding;

import res.R;
import app.support.ResourceUtils;

public class VoiceToImageStateView extends ConstraintLayout {
    public VoiceToImageStateSmallBinding binding;

    public VoiceToImageStateView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceToImageStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceToImageStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        binding = VoiceToImageStateSmallBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Reads back the animator that startRotation stored in the tag. It cancels it, then resets the
     * angle so a later start begins at 0 degrees.
     */
    private void stopRotation(ImageView imageView) {
        Object tag = imageView.getTag();
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
        }
        imageView.setRotation(0f);
        imageView.setTag(null);
    }

    /**
     * Changes visibility only. The rotation is started through setSpinnerVisible.
     */
    public void showSpinner() {
        binding.groupSuccess.setVisibility(View.GONE);
        binding.groupFail.setVisibility(View.GONE);
        binding.ivLoad.setVisibility(View.VISIBLE);
    }

    public void showProcessing() {
        // The fail group is reused to show the processing message. The result image is reset to
        // the default drawable, and the print controls and image info are hidden.
        binding.rootView.setVisibility(View.VISIBLE);
        binding.groupFail.setVisibility(View.VISIBLE);
        binding.ivLoad.setVisibility(View.GONE);
        binding.groupSuccess.setVisibility(View.GONE);
        binding.flPrint.setVisibility(View.GONE);
        binding.tvPrint.setVisibility(View.GONE);
        binding.ivOut.setImageResource(R.drawable.iconDefault);
        binding.tvImgInfo.setVisibility(View.GONE);
        binding.tvFailText.setText(ResourceUtils.getStringById(R.string.processingText));
        binding.tvFailText.setVisibility(VISIBLE);
    }

    /**
     * The failed generation: the fail group with its retry and message, no spinner, no result.
     */
    public void showFailContent() {
        binding.rootView.setVisibility(View.VISIBLE);
        binding.groupSuccess.setVisibility(View.GONE);
        // Hides the spinner and also cancels its rotation animator.
        setSpinnerVisible(false);
        binding.groupFail.setVisibility(View.VISIBLE);
        binding.tvFailText.setText(ResourceUtils.getStringById(R.string.generate_image_failed));
        binding.tvFailText.setVisibility(VISIBLE);
    }

    /**
     * Example: isDefaultImage true and isPrint true show the default icon, the default hint and
     * the image info. They hide download, edit, rerecord, the print frame and the button
     * background, while the print text stays visible. With isPrint false all those buttons are
     * shown.
     */
    public void updateState(boolean isDefaultImage, boolean isPrint) {
        binding.groupFail.setVisibility(View.GONE);
        setSpinnerVisible(false);
        binding.tvFailText.setVisibility(VISIBLE);
        binding.groupSuccess.setVisibility(View.VISIBLE);
        binding.flPrint.setVisibility(VISIBLE);
        binding.tvPrint.setVisibility(VISIBLE);
        binding.ivBubble.setVisibility(VISIBLE);

        if (isDefaultImage) {
            binding.ivOut.setImageResource(R.drawable.iconDefault);
            binding.tvFailText.setText(ResourceUtils.getStringById(R.string.defaultHintText));
            binding.tvImgInfo.setVisibility(VISIBLE);
        } else {
            binding.ivOut.setImageResource(R.drawable.iconAlt);
            binding.tvFailText.setText(ResourceUtils.getStringById(R.string.altHintText));
            binding.tvImgInfo.setVisibility(View.GONE);
        }

        binding.tvDownload.setVisibility(isPrint ? View.GONE : VISIBLE);
        binding.tvEdit.setVisibility(isPrint ? View.GONE : VISIBLE);
        binding.tvRerecord.setVisibility(isPrint ? View.GONE : VISIBLE);
        // This overrides the visibility set above, so with isPrint true the print frame ends up
        // hidden.
        binding.flPrint.setVisibility(isPrint ? View.GONE : VISIBLE);
        binding.viewButBg.setVisibility(isPrint ? View.GONE : VISIBLE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Replaces only the content, without the background or print animation that showBitmap
        // applies.
        binding.ivImg.setContentBitmap(bitmap);
    }

    public void showBitmap(Bitmap bitmap, boolean isShowAnimation) {
        // Sets the print background and the content, sizes the view to 200 by 200 dp, then starts
        // its print animation with 1000. isShowAnimation is not read.
        binding.ivImg.setBackgroundBitmap(R.drawable.printBackground);
        binding.ivImg.setContentBitmap(bitmap);
        binding.ivImg.setSizeDp(200, 200);
        binding.ivImg.startPrintAnimation(1000);

    }

    public void setFailText(String message) {
        binding.tvFailText.setText(message);
    }

    public void setCloseButtonVisible(boolean visible) {
        binding.ivClose.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSpinnerVisible(boolean visible) {
        binding.ivLoad.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Always stops first, so repeated calls with true never stack animators on the spinner.
        stopRotation(binding.ivLoad);
        if (visible) {
            startRotation(binding.ivLoad);
        }
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        binding.ivClose.setOnClickListener(listener);
    }

    public void setOnDownloadClickListener(OnClickListener listener) {
        binding.tvDownload.setOnClickListener(listener);
    }

    public void setOnRerecordClickListener(OnClickListener listener) {
        binding.tvRerecord.setOnClickListener(listener);
    }

    public void setOnPrintClickListener(OnClickListener listener) {
        // Both the print frame and the print text call the same listener.
        binding.flPrint.setOnClickListener(listener);
        binding.tvPrint.setOnClickListener(listener);
    }

    public void setOnEditClickListener(OnClickListener listener) {
        binding.tvEdit.setOnClickListener(listener);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        // Retry is wired to tvFail, the same view getFailTextView returns.
        binding.tvFail.setOnClickListener(listener);
    }

    public final void startRotation(ImageView imageView) {
        // Rotates from 0 to 360 degrees over 1000 ms with linear timing and infinite repeats,
        // which is one steady turn per second. The animator goes into the tag for stopRotation.
        ObjectAnimator rotate360 = ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 360f);
        rotate360.setDuration(1000);
        rotate360.setInterpolator(new LinearInterpolator());
        rotate360.setRepeatCount(ValueAnimator.INFINITE);
        rotate360.start();
        imageView.setTag(rotate360);
    }

    public AppCompatTextView getDownloadTextView() {
        return binding.tvDownload;
    }

    public AppCompatTextView getEditTextView() {
        return binding.tvEdit;
    }

    public AppCompatTextView getFailTextView() {
        return binding.tvFail;
    }

    public AppCompatImageView getCloseButton() {
        return binding.ivClose;
    }

    public PrinterPrintView getImageView() {
        return binding.ivImg;
    }

    public AppCompatTextView getRerecordTextView() {
        return binding.tvRerecord;
    }

    public View getButView() {
        return binding.viewButBg;
    }

}
