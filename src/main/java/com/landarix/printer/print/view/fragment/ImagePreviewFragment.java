/*
 * Shows one preview bitmap, converted to grey, in a non-zoomable SubsamplingScaleImageView. The
 * bitmap is scaled so its width fits either the screen minus a 24dp margin or the paper's physical
 * width. computeFitScale supplies that scale, and updateImageHeight sets the view's height to the
 * scaled bitmap height, capped at the parent's height. fitImage reapplies both when the printer
 * goes online or offline. initViews opens the paper-loading guide dialog and watches the parent's
 * layout, so createPreviewContentView must already have attached imageView to a parent.
 */
package com.landarix.printer.print.view.fragment;

import app.ui.panel.FragmentStreams;
import print.dialog.LoadPaperGuideDialog;
import android.annotation.SuppressLint;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.landarix.printer.print.vm.LoadPaperGuideViewModel;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ImageUtils2;

public class ImagePreviewFragment extends PreviewFragment<Bitmap> {
    public SubsamplingScaleImageView imageView;
    public LoadPaperGuideDialog guideController;
    public LoadPaperGuideViewModel loadPaperGuideViewModel;

    public static boolean isImagePreviewFragment(Fragment fragment) {
        return fragment instanceof ImagePreviewFragment;
    }

    /**
     * Reuses the first ImagePreviewFragment among the activity's fragments, or creates one, and
     * binds the given view model and generator in both cases.
     */
    public static ImagePreviewFragment findOrCreate(FragmentActivity activity, PrintViewModel<Bitmap> viewModel,
                                                    PreviewFragment.ImageGenerator<Bitmap> imageGenerator) {
        ImagePreviewFragment fragment = FragmentStreams.streamFragments(activity)
                .filter(ImagePreviewFragment::isImagePreviewFragment)
                .map(ImagePreviewFragment::asImagePreviewFragment)
                .findFirst().orElse(new ImagePreviewFragment());
        fragment.bindViewModel(viewModel, imageGenerator);
        return fragment;
    }

    private static boolean isImagePreview(Fragment fragment) {
        return fragment instanceof ImagePreviewFragment;
    }

    public static ImagePreviewFragment asImagePreviewFragment(Fragment fragment) {
        return (ImagePreviewFragment) fragment;
    }

    public static ImagePreviewFragment asImagePreview(Fragment fragment) {
        return (ImagePreviewFragment) fragment;
    }

    public static boolean blockTouch(View v, MotionEvent e) {
        return true;
    }

    @Override
    public void onPreInflate() {
        // Only the guide view model is fetched here; showPreview checks it for null before use.
        loadPaperGuideViewModel = getViewModelFromSelf(LoadPaperGuideViewModel.class);
    }

    @Override
    public void showPreview(FragmentActivity fragActivity) {
        super.showPreview(fragActivity);

        // The guide dialog is shown only when all three hold, so calling showPreview before
        // onPreInflate or initViews skips the guide instead of failing.
        if (loadPaperGuideViewModel != null && loadPaperGuideViewModel.isWarnEnabled() && guideController != null) {
            guideController.showIfNotShown();
        }
    }

    @Override
    public View createPreviewContentView() {
        imageView = new SubsamplingScaleImageView(requireContext());
        imageView.setZoomEnabled(false);
        // The scale bounds from 0.001 to 100 leave room for fit scales far from 1, from small
        // paper-width previews to large screen fits.
        imageView.setMinimumScaleType(3);
        imageView.setMinScale(0.001f);
        imageView.setMaxScale(100f);
        return imageView;
    }

    @Override
    public void onPrinterOnline() {
        fitImage();
    }

    @Override
    public void onPrinterOffline() {
        fitImage();
    }

    @Override
    public void updatePreviewImage(Bitmap bitmap) {
        if (bitmap == null) {
            // INVISIBLE keeps the view's layout space. The early return leaves the previous image
            // state untouched.
            imageView.setVisibility(View.INVISIBLE);
            return;
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        // The height is fixed before the view state is built. The centre is the bitmap's
        // horizontal middle at its top edge, so an 800 px wide bitmap opens centred on (400, 0),
        // showing its top.
        updateImageHeight();
        float scale = computeFitScale();
        PointF p = new PointF(bitmap.getWidth() / 2f, 0f);
        ImageViewState state = new ImageViewState(scale, p, 0);

        // The grey copy is what gets displayed. The texture-size check below uses the original
        // bitmap's size.
        Bitmap grey = XNvUtil.toGrey(bitmap, Bitmap.Config.ARGB_8888, false);

        imageView.setImage(ImageSource.bitmap(grey), state);
        int maxTextureSize = ImageUtils2.getMaxTextureSize();
        // Either side over the limit selects a software layer. For example, with a 4096 limit a
        // 1000 x 5000 bitmap is drawn in software and a 1000 x 3000 one in hardware.
        if (bitmap.getWidth() > maxTextureSize || bitmap.getHeight() > maxTextureSize) {
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * Uses the view model's current preview, not any bitmap passed to updatePreviewImage, and
     * returns 1 when there is none. In mode 1, on a 1080 px screen where 24dp is 72 px, a 504 px
     * wide preview gives (1080 - 72) / 504 = 2.0.
     */
    public float computeFitScale() {
        Bitmap preview = viewModel.getPreview();
        if (preview == null) {
            return 1f;
        }

        float width = viewModel.getPrintMode() == 1
                ? SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPxFloat(24)
                : SystemBarUtils.mmToPxFloat(viewModel.getPreviewPhysicalWidth());
        return width / preview.getWidth();
    }

    public final void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a height change in the parent triggers a resize; width-only changes are ignored.
        if (bottom - top != oldBottom - oldTop) {
            updateImageHeight();
        }
    }

    public final void applyScale(float scale) {
        // Keeps the current centre, so only the zoom level changes.
        imageView.setScaleAndCenter(scale, imageView.getCenter());
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void fitImage() {
        float scale = computeFitScale();
        // If the height just changed, the new scale is applied on a later post, after the
        // relayout. Otherwise the scale is animated.
        if (updateImageHeight()) {
            imageView.post(() -> applyScale(scale));
        } else {
            SubsamplingScaleImageView.AnimationBuilder builder = imageView.animateScale(scale);
            if (builder != null) {
                // swallow touches while the scale animation runs
                imageView.setOnTouchListener(ImagePreviewFragment::consumeTouch);
                // The touch-blocking listener is removed after 550 ms no matter when the animation
                // ends. If animateScale returns null, nothing is blocked and nothing runs.
                imageView.postDelayed(this::clearTouchListener, 550);
                builder.start();
            }
        }
    }

    public final void clearTouchListener() {
        imageView.setOnTouchListener(null);
    }

    public static boolean consumeTouch(View v, MotionEvent e) {
        return true;
    }

    /**
     * Returns true only when the layout height was actually changed. For example, with a 1200 px
     * parent, a 1000 px tall bitmap and a scale of 2, the height becomes min(1200, 2000) = 1200. A
     * missing preview returns false with no change.
     */
    public final boolean updateImageHeight() {
        Bitmap bitmap = viewModel.getPreview();
        if (bitmap == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) imageView.getParent();
        float scale = computeFitScale();
        int newHeight = (int) Math.min(parent.getHeight(), bitmap.getHeight() * scale);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp.height != newHeight) {
            lp.height = newHeight;
            imageView.setLayoutParams(lp);
            return true;
        }
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        // showPreview depends on this controller existing.
        guideController = LoadPaperGuideDialog.show(getChildFragmentManager());

        ViewGroup parent = (ViewGroup) imageView.getParent();
        // Keeps the view's height matched to the parent whenever the parent's height changes.
        parent.addOnLayoutChangeListener(this::onLayoutChanged);
    }

    @Override
    public boolean onTaskResult(boolean success) {
        success = super.onTaskResult(success);
        return success;
    }

    @Override
    public void dismissPreviewPanel() {
        super.dismissPreviewPanel();

        // Resets the scroll position after the inherited dismissal, so the next preview starts at
        // the origin.
        imageView.scrollTo(0, 0);
    }

}
