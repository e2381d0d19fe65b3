/*
 * Update prompt whose fields are filled by setters before showing and read once in onViewCreated
 * through bindData. loadImage sends imageUrl to a local Lottie stream, a GIF load or a plain image
 * load, and a Lottie failure falls back to the placeholder. playAnimation and showDefaultImage let
 * callers switch the image area to a loading animation or a default image, and loading keeps the
 * animation from restarting. Confirm only notifies confirmListener, while cancel notifies
 * cancelListener and then dismissAndRelease stops the animation and closes any Lottie stream.
 */
package app.dialog4;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.base2.MessageResources;
import app.image.ImageLoader;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.basicres.databinding.AppUpdateDialogBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;

/**
 * Dialog with a title, content, an image area and confirm/cancel buttons. imageUrl decides what
 * fills the image area: a Lottie file goes to binding.animationView, anything else to binding.imageView.
 */
public class UpdateDialog extends BaseDialogFragment<AppUpdateDialogBinding> {

    /**
     * Null or empty shows the placeholder; otherwise PathUtil decides between Lottie, GIF and any
     * other image.
     */
    public String imageUrl;
    public ConfirmListener confirmListener;

    public String title;
    public String content;
    /**
     * Stays 0 if setPlaceholder is never called, and setBackgroundResource(0) removes the image
     * view's background.
     */
    @DrawableRes
    public int placeholderRes;
    /**
     * Hides binding.contentText, which is the view that carries the cancel handler.
     */
    public boolean hideCancel;
    public CancelListener cancelListener;

    /**
     * True while the loading animation from playAnimation is showing. loadImage and
     * showDefaultImage reset it.
     */
    public boolean loading;

    /**
     * Set only by loadLottie and closed in dismissAndRelease. It stays null when no Lottie file is loaded.
     */
    public InputStream inputStream = null;

    /**
     * binding.imageView and binding.frameLayout are never visible together. Static images also pass true here, not
     * just GIFs.
     */
    private void switchView(boolean isGif) {
        binding.imageView.setVisibility(isGif ? View.VISIBLE : View.GONE);
        binding.frameLayout.setVisibility(isGif ? View.GONE : View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * cancelListener runs before dismissAndRelease. The confirm handler never calls dismissAndRelease itself.
     */
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismissAndRelease();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The binding is null-checked because dismissAndRelease may run when no view is bound. A failure to close the
     * stream is only logged.
     */
    public void dismissAndRelease() {
        super.dismiss();
        if (binding != null && binding.animationView.isAnimating()) {
            binding.animationView.cancelAnimation();
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static UpdateDialog newInstance(FragmentManager fragmentManager) {
        // Always a new instance, unlike the other dialogs here, which reuse a fragment found by
        // tag. The manager and tag are assigned directly.
        UpdateDialog dialog = new UpdateDialog();
        String tag = UpdateDialog.class.getName();
        dialog.fragmentManager = fragmentManager;
        dialog.tag = tag;
        return dialog;
    }

    public void setPlaceholder(@DrawableRes int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        bindData();
    }

    public void bindData() {
        // versionText gets title and titleText gets content, so setTitle feeds the version line.
        binding.versionText.setText(title);
        binding.titleText.setText(content);
        loadImage();
        // A hidden contentText also removes the only view bound to onCancelClick.
        binding.contentText.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        binding.actionButton.setOnClickListener(this::onConfirmClick);
        binding.contentText.setOnClickListener(this::onCancelClick);
    }

    public void loadImage() {
        // Reset first, so a later playAnimation can start the loading animation again.
        loading = false;
        if (TextUtils.isEmpty(imageUrl)) {
            // The empty case sets the placeholder without calling switchView, so view visibility
            // stays as the layout defines it.
            binding.imageView.setBackgroundResource(placeholderRes);
            return;
        }
        // Lottie is tested before GIF, so a path matching both goes to the Lottie branch.
        if (PathUtil.isLottieFile(imageUrl)) {
            switchView(false);
            loadLottie(imageUrl);
        } else if (PathUtil.isGif(imageUrl)) {
            switchView(true);
            ImageLoader.loadGifInto(imageUrl, binding.imageView);
        } else {
            switchView(true);
            ImageLoader.load2(imageUrl, binding.imageView);
        }
    }

    public void showDefaultImage() {
        switchView(true);
        binding.imageView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), MessageResources.Drawables.update_default_image));
        loading = false;
    }

    public void playAnimation() {
        // Repeated calls while loading is true do nothing, so the animation is not restarted.
        if (loading) {
            return;
        }
        switchView(false);
        binding.animationView.setAnimation(MessageResources.Raw.update_loading);
        binding.animationView.playAnimation();
        loading = true;
    }

    /**
     * Registered as the Lottie failure listener; the throwable is not inspected.
     */
    public final void onLoadError(Throwable throwable) {
        showPlaceholder();
    }

    public final void showPlaceholder() {
        switchView(true);
        binding.imageView.setBackgroundResource(placeholderRes);
    }

    /**
     * url is read as a local file path. Any exception, including a missing file, falls back to the
     * placeholder. The open stream is kept so dismissAndRelease can close it.
     */
    public final void loadLottie(String url) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Files.newInputStream needs API 26 (O), so older versions open the same path with
                // FileInputStream.
                inputStream = Files.newInputStream(Paths.get(url));
            } else {
                inputStream = new FileInputStream(url);
            }
            if (inputStream != null) {
                // The failure listener is set before setAnimation so a parse error reaches
                // onLoadError.
                binding.animationView.setFailureListener(this::onLoadError);
                // url also serves as the cache key for the parsed composition.
                binding.animationView.setAnimation(inputStream, url);
                binding.animationView.playAnimation();
            } else {
                showPlaceholder();
            }
        } catch (Exception ignore) {
            showPlaceholder();
        }
    }

    public interface ConfirmListener {

        void onConfirm();
    }

    public interface CancelListener {

        void onCancel();
    }
}
