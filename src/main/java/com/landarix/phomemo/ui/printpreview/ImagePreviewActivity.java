/*
 * Shows a print bitmap in a SubsamplingScaleImageView and keeps the view's height and scale fitted
 * to either the screen width or the paper width. refreshPreview stores the bitmap, updates the
 * usage-length label and loads the image at a computed scale. fullScreen and realSize later
 * rescale the stored bitmap through changeRatio. A global layout listener re-fits the view height
 * whenever the visible window height changes. mBitmap is the shared state: it is also returned for
 * printing, and the rescaling paths do nothing until refreshPreview has set it.
 */
package com.landarix.phomemo.ui.printpreview;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.landarix.phomemo.R;
import com.landarix.phomemo.utils.AppLanguageHelper;
import com.landarix.phomemo.utils.DensityUtil;
import com.landarix.phomemo.utils.PrintUtil;
import com.landarix.phomemo.utils.WidgetUtil;

import extern.XBitmapUtil;

public abstract class ImagePreviewActivity extends PrintableActivity {

    /**
     * Height of the visible window frame at the last layout pass; it starts at 0, so the first
     * layout always runs the re-fit check.
     */
    private int lastDisplayHeight;
    protected SubsamplingScaleImageView mSubImageView;
    protected Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View decorView = getWindow().getDecorView();
        // Runs on every layout pass of the window, so the body only acts when the visible frame
        // height differs from the last one seen.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int displayHeight = r.bottom - r.top;

            // Re-fit the preview height when the visible window area changes
            if (lastDisplayHeight != displayHeight) {
                if (mIsPreview && mBitmap != null) {
                    float scale;
                    // Same scale rule as refreshPreview: fit the view width less 24dp of margin,
                    // or the paper width converted from mm to pixels; for example a 1008px fit
                    // width over a 384px bitmap gives scale 2.625.
                    if (isFullScreen()) {
                        float width = mSubImageView.getWidth() - DensityUtil.dp2pxF(24);
                        scale = width / mBitmap.getWidth();
                    } else {
                        float width = DensityUtil.mm2pxF(mPaperWidth);
                        scale = width / mBitmap.getWidth();
                    }

                    ViewGroup.LayoutParams lp = mSubImageView.getLayoutParams();
                    float bitmapHeight = mBitmap.getHeight() * scale;
                    // Capped by the container, so a tall bitmap never makes the view taller than
                    // it; e.g. a 1000px bitmap at scale 2.625 gives 2625px, cut to the container
                    // height.
                    lp.height = (int) Math.min(mFlPreviewContainer.getHeight(), bitmapHeight);
                    mSubImageView.setLayoutParams(lp);
                }
                // Recorded even when no bitmap is shown yet, so only later changes of the visible
                // height trigger another re-fit.
                lastDisplayHeight = displayHeight;
            }

        });
    }

    @Override
    protected View getPreviewView() {
        mSubImageView = new SubsamplingScaleImageView(this);
        // Zoom is off for the user; the custom minimum scale type with a 0.001 to 100 range lets
        // the code apply any scale it computes.
        mSubImageView.setZoomEnabled(false);
        mSubImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        mSubImageView.setMinScale(0.001f);
        mSubImageView.setMaxScale(100.0f);
        return mSubImageView;
    }

    @Override
    public void refreshPreview(final Bitmap bm) {
        // Skipped once the activity is finishing, since the UI work below would target views that
        // are going away.
        if (isFinishing())
            return;

        // Posted to the UI thread so callers can deliver a bitmap from any thread.
        runOnUiThread(() -> {
            // The computed length is divided by 10 before the cm unit is appended, so 523 displays
            // as 52.3, formatted in the app's selected locale.
            float expectedHeight = PrintUtil.INSTANCE.computeExpectedLength(bm.getHeight()) / 10.0f;
            String length = getString(R.string.Key_UsageLength) + " " +
                    String.format(AppLanguageHelper.INSTANCE.getSelectedLocale(), "%.1f", expectedHeight) +
                    getString(R.string.unit_cm);
            mTvLength.setText(length);
            mBitmap = bm;

            float scale;
            if (isFullScreen()) {
                float width = mSubImageView.getWidth() - DensityUtil.dp2pxF(24);
                scale = width / mBitmap.getWidth();
            } else {
                float width = DensityUtil.mm2pxF(mPaperWidth);
                scale = width / mBitmap.getWidth();
            }

            ViewGroup.LayoutParams lp = mSubImageView.getLayoutParams();
            float bitmapHeight = mBitmap.getHeight() * scale;
            lp.height = (int) Math.min(mFlPreviewContainer.getHeight(), bitmapHeight);

            // Center point is the horizontal middle of the bitmap at its top edge, so the preview
            // opens showing the start of the image.
            PointF first = new PointF(mBitmap.getWidth() / (float) 2, 0);
            ImageViewState state = new ImageViewState(scale, first, 0);
            // The view gets the XBitmapUtil.grey result in RGB_565, while mBitmap keeps the bitmap
            // as passed in, which getPrintBitmap returns.
            mSubImageView.setImage(ImageSource.bitmap(XBitmapUtil.grey(bm, Bitmap.Config.RGB_565, false)), state);

            // Hardware layers cannot hold bitmaps larger than the GL texture limit
            int maxTextureSize = WidgetUtil.getOpenGLMaxTextureSize();
            if (bm.getWidth() > maxTextureSize || bm.getHeight() > maxTextureSize) {
                mSubImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                mSubImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        });
    }

    @Override
    protected void fullScreen() {
        float scale;
        if (mBitmap != null) {
            // Fits the image to the view width less 24dp, the same rule refreshPreview uses in
            // full-screen mode.
            float width = mSubImageView.getWidth() - DensityUtil.dp2pxF(24);
            scale = width / mBitmap.getWidth();
            changeRatio(scale);
        }
    }

    @Override
    protected void realSize() {
        float scale;
        if (mBitmap != null) {
            // Converts the getInvalidPaperWidth value from mm to pixels, so the bitmap is scaled
            // to that physical width on screen.
            float width = DensityUtil.mm2pxF(PrintUtil.INSTANCE.getInvalidPaperWidth(mPaperWidth));
            scale = width / mBitmap.getWidth();
            changeRatio(scale);
        }
    }

    /**
     * Applies a new scale: when the capped height is unchanged the scale is animated in place,
     * otherwise the view is resized first and the scale is set after the new layout; callers must
     * have set mBitmap.
     */
    protected void changeRatio(final float ratio) {
        int h = (int) Math.min(mFlPreviewContainer.getHeight(), mBitmap.getHeight() * ratio);
        if (mSubImageView.getHeight() == h) {
            SubsamplingScaleImageView.AnimationBuilder animationBuilder = mSubImageView.animateScale(ratio);
            if (animationBuilder != null) {
                // Block touches while the scale animation runs
                mSubImageView.setOnTouchListener((v, event) -> true);
                animationBuilder.withOnAnimationEventListener(new SubsamplingScaleImageView.DefaultOnAnimationEventListener() {
                    @Override
                    public void onComplete() {
                        mSubImageView.setOnTouchListener(null);
                    }
                })
                        .start();
            }
        } else {
            ViewGroup.LayoutParams lp = mSubImageView.getLayoutParams();
            lp.height = h;
            mSubImageView.setLayoutParams(lp);
            // Posted so setScaleAndCenter runs after the new height is laid out, keeping the
            // current center point.
            mSubImageView.post(() -> {
                mSubImageView.setScaleAndCenter(ratio, mSubImageView.getCenter());
            });
        }
    }

    @Override
    protected Bitmap getPrintBitmap() {
        // Returns the bitmap last passed to refreshPreview, or null before the first call.
        return mBitmap;
    }

}
