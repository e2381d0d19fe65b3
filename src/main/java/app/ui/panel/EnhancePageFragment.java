/*
 * Page view for the enhance preview that keeps PageFragment's layout and grayscale filter but
 * takes its bitmaps from the enhance preview view model. Because loadPage is left empty, rendering
 * starts only when that model's page-count or effect-type LiveData emits. An effect change first
 * shows a loading dialog, and showPageBitmap dismisses it once a result arrives. Tapping the page
 * image refreshes the close-setting panel's timer.
 */
package app.ui.panel;

import app.document.dialog.DocEffectLoadingDialog;
import app.image.ImageLoader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.landarix.document.vm.DocCloseSettingPanelViewModel;
import com.landarix.document.vm.DocEffectType;
import com.landarix.document.vm.DocEnhancePreviewViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rt.b_2;

public class EnhancePageFragment extends PageFragment {
    public DocEnhancePreviewViewModel previewViewModel;

    public DocEffectLoadingDialog pageLoader;

    public DocCloseSettingPanelViewModel closeSettingViewModel;

    public static EnhancePageFragment newInstance(int pageIndex) {
        EnhancePageFragment fragment = new EnhancePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_INDEX, pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // super reads pageIndex from the arguments and sets the viewing view model, and this class
        // still relies on pageIndex.
        super.onPreInflate();
        previewViewModel = getViewModelFromActivity(DocEnhancePreviewViewModel.class);
        closeSettingViewModel = getViewModelFromActivity(DocCloseSettingPanelViewModel.class);
    }

    @Override
    public void observeLoadState() {
        // Replaces the parent's page-selection observer; the parent's onViewCreated is what calls
        // this method.
        previewViewModel.getEffectTypeLive().observe(getViewLifecycleOwner(), this::onEffectChanged);
        previewViewModel.getPageCountLive().observe(getViewLifecycleOwner(), this::onPageCountChanged);
    }

    private void onPageCountChanged(Integer pageCount) {
        // pageIndex is zero-based, so with a count of 3 the indexes 0 to 2 render and index 3
        // shows the placeholder image.
        if (pageIndex < pageCount) {
            b_2.t("DocPageFragment").a("LoadFinish ===");
            refreshBitmap();
        } else {
            binding.pageImageView.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadPage() {}

    public long lastUpdateTime = 0;

    @Override
    public void refreshBitmap() {
        b_2.t("DocEnhancePreview").a("refreshBitmap ===");
        // Guards calls made before onPreInflate has set the view model.
        if (previewViewModel == null) return;
        previewViewModel.loadPageBitmap(getViewLifecycleOwner(), pageIndex, this::showPageBitmap);
    }

    public final void onEffectChanged(DocEffectType docEffectType) {
        if (docEffectType != null) {
            // The loader is shown only while this fragment is resumed and only once onViewCreated
            // has created it; a null effect value is ignored entirely.
            if (pageLoader != null && getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                pageLoader.showIfNotShown();
            }
            b_2.t("DocPageFragment").a("docEffectType: %s", docEffectType);
            refreshBitmap();
        }
    }

    @SensorsDataInstrumented
    public final void onCloseSettingClick(View view) {
        // ClickUtil runs before the action and the analytics tracking runs after it.
        ClickUtil.onViewClicked(view);
        closeSettingViewModel.refreshCloseTime();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assigned only after super.onViewCreated returns, so any code that runs during super sees
        // pageLoader as null.
        pageLoader = DocEffectLoadingDialog.showLoadingDialog(getParentFragmentManager());

    }

    public final void showPageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // A bitmap and a null result both end with the loader dismissed and the page image
            // view reset.
            ImageLoader.showBitmapWithOptions(bitmap, binding.pageImageView, true, true);
            binding.pageImageView.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.GONE);
        } else {
            binding.pageImageView.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
        }
        if (pageLoader != null) {
            pageLoader.dismissDialog();
        }
        binding.pageImageView.reset();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super inflates the binding, so pageImageView exists before the listener is attached.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding.pageImageView.setOnClickListener(v -> onCloseSettingClick(v));
        return view;
    }
}
