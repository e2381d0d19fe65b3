/*
 * Shows a content detail screen with an image header: a swipeable pager of the content's images,
 * an "index/total" counter, and saving of the current image. setupRecyclerView builds the header
 * binding, pager adapter and media helper that setupListeners and showContent then use.
 * showContent sizes the pager from the narrowest image ratio and fills it. A save request from the
 * media helper passes a storage permission check on Android versions below 13, then the view
 * model's saveImage runs while a loading indicator is shown until its callback.
 */
package com.landarix.community.view.activity;

import app.content.ImagePreviewAdapter;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.Nullable;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.community.databinding.ImageDetailHeadBinding;
import com.landarix.community.model.entity.ContentImage;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

import media.MediaHelper;

import app.image.TipViews;

@QAPMInstrumented
public class ImageDetailActivity extends ContentDetailActivity {
    // Lower bound for the width / height ratio used to size the image pager
    public static final float MIN_ASPECT_RATIO = 0.82758623F;

    /**
     * Header views inflated into the base layout; null until setupRecyclerView assigns them.
     */
    public ImageDetailHeadBinding binding2;
    public MediaHelper mediaHelper;
    public ImagePreviewAdapter imageAdapter;
    /**
     * Created only below Android 13 (API 33), and requestSavePermission reads it under the same
     * version check, so the two conditions must stay identical.
     */
    public ThemePermissionHelper permissionHelper;

    /**
     * Route whose getActivityClass names this activity; both constructors pass 0 to the
     * superclass, and the second ignores its argument.
     */
    public static class ImageDetailRoute extends ContentDetailActivity.ContentDetailContract {
        public ImageDetailRoute() {
            super(0);
        }

        @Override
        public Class<? extends ContentDetailActivity> getActivityClass() {
            return ImageDetailActivity.class;
        }

        public ImageDetailRoute(int ignored) {
            super(0);
        }
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        binding2.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The position is zero-based, so the counter follows the selected page and shows
                // it as 1-based.
                refreshIndicator(ImageDetailActivity.this, position + 1);
            }
        });
        // A long press refreshes the media helper, and the helper's save request leads into the
        // permission step.
        imageAdapter.setLongClickListener(this::onImageSelected);
        mediaHelper.setOnSaveRequested(this::requestSavePermission);
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // The header is inflated into binding.layout, so this must come after
        // super.setupRecyclerView(). setupListeners dereferences binding2, imageAdapter and
        // mediaHelper, so this must run before it.
        binding2 = ImageDetailHeadBinding.inflate(getLayoutInflater(), binding.layout);
        imageAdapter = new ImagePreviewAdapter(0);
        binding2.pager.setAdapter(imageAdapter);
        mediaHelper = MediaHelper.create(getSupportFragmentManager());
    }

    @Override
    public void showContent() {
        super.showContent();
        final List<ContentImage> imageList = viewModel.getContent().imageList;
        // Starting at Float.MAX_VALUE lets the first image set the minimum; with an empty list it
        // stays there and the computed height is 0.
        float minRatio = Float.MAX_VALUE;
        for (ContentImage image : imageList) {
            // The float cast avoids integer division, so 1080x1920 gives 0.5625 rather than 0.
            minRatio = Math.min((float) image.width / image.height, minRatio);
        }
        minRatio = Math.max(MIN_ASPECT_RATIO, minRatio);
        final ViewGroup.LayoutParams params = binding2.pager.getLayoutParams();
        // Example: images 1080x1920 (0.5625) and 1000x1000 (1.0) give 0.5625, clamped to
        // 0.82758623, so a 1080-pixel-wide screen gets 1080 / 0.82758623 = 1305; one 1600x900
        // image (1.778) gives 607.
        params.height = (int) (SystemBarUtils.getScreenWidth() / minRatio);
        binding2.pager.setLayoutParams(params);
        imageAdapter.setImages(imageList);
        // A single image needs no counter; otherwise it starts at 1, matching the first page.
        if (imageList.size() == 1) {
            binding2.title.setVisibility(View.GONE);
        } else {
            binding2.title.setVisibility(View.VISIBLE);
            updateIndicatorText(1);
        }
    }

    public final void updateIndicatorText(int index) {
        // Formats as index/total, e.g. page 2 of 5 images gives "2/5"; the total is reread from
        // the view model on each call, and the app locale controls digit formatting.
        binding2.title.setText(String.format(LocaleHelper.getLocale(), "%d/%d", index, viewModel.getContent().imageList.size()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The long-pressed index is not used; saving later reads the pager's current item.
     */
    public final void onImageSelected(int index) {
        mediaHelper.refresh();
    }

    private void requestSavePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and above no storage permission is requested and saving starts at
            // once.
            permissionHelper.request((grant, blocked) -> onPermissionResult(grant, blocked));
        } else {
            saveCurrentImage();
        }
    }

    /**
     * Only a grant continues; a denial, blocked or not, ends with no message.
     */
    public final void onPermissionResult(boolean grant, boolean blocked) {
        if (grant)
            saveCurrentImage();
    }

    public final void saveCurrentImage() {
        // The loading indicator shown here is dismissed in onSaveResult, which the view model's
        // callback invokes.
        showDefaultLoading();
        final int position = binding2.pager.getCurrentItem();
        viewModel.saveImage(this, position, res -> this.onSaveResult(res));
    }

    public final void onSaveResult(Boolean ret) {
        dismissLoading();
        TipViews.showTipRes(ret ? communityres.R.string.saveSuccessMessage : communityres.R.string.saveFailedMessage);
    }

    public static void refreshIndicator(ImageDetailActivity activity, int index) {
        activity.updateIndicatorText(index);
    }

    /**
     * This and the lifecycle overrides below report to the performance tracer around the base
     * call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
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
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
