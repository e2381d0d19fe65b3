/*
 * Shows a list of page bitmaps in a PagePreviewView with one shared scale, taken from the first
 * page's width against either the view width minus 24dp or the paper's physical width. New
 * previews are applied with a false scale flag. Printer online and offline events reapply the same
 * scale with true. initViews opens the paper-loading guide dialog, and showPreview shows it again
 * when warnings are enabled.
 */
package com.landarix.printer.print.view.fragment;

import app.ui.panel.FragmentStreams;
import print.dialog.LoadPaperGuideDialog;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.printer.print.view.widget.PagePreviewView;
import com.landarix.printer.print.vm.LoadPaperGuideViewModel;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;

public class PagePreviewFragment extends PreviewFragment<List<Bitmap>> {

    public static boolean isPagePreviewFragment(Fragment fragment) {
        return fragment instanceof PagePreviewFragment;
    }

    /**
     * Reuses the first PagePreviewFragment among the activity's fragments, or creates one, and
     * binds the given view model and generator in both cases.
     */
    public static PagePreviewFragment findOrCreate(FragmentActivity activity, PrintViewModel<List<Bitmap>> viewModel,
                                                   PreviewFragment.ImageGenerator<List<Bitmap>> imageGenerator) {
        PagePreviewFragment fragment = FragmentStreams.streamFragments(activity)
                .filter(PagePreviewFragment::isPagePreviewFragment)
                .map(PagePreviewFragment::asPagePreviewFragment)
                .findFirst().orElse(new PagePreviewFragment());
        fragment.bindViewModel(viewModel, imageGenerator);
        return fragment;
    }

    private static boolean isPagePreview(Fragment fragment) {
        return fragment instanceof PagePreviewFragment;
    }

    public static PagePreviewFragment asPagePreview(Fragment fragment) {
        return (PagePreviewFragment) fragment;
    }

    public static PagePreviewFragment asPagePreviewFragment(Fragment fragment) {
        return (PagePreviewFragment) fragment;
    }

    public PagePreviewView pagePreview;
    public LoadPaperGuideDialog guideController;
    public LoadPaperGuideViewModel loadPaperGuideViewModel;

    @Override
    public void onPreInflate() {
        // Only the guide view model is fetched here; showPreview checks it for null before use.
        loadPaperGuideViewModel = getViewModelFromSelf(LoadPaperGuideViewModel.class);
    }

    @Override
    public void showPreview(FragmentActivity fragActivity) {
        super.showPreview(fragActivity);

        if (loadPaperGuideViewModel != null && loadPaperGuideViewModel.isWarnEnabled() && guideController != null) {
            guideController.showIfNotShown();
        }
    }

    @Override
    public void onPrinterOnline() {
        // Passes true here, while updatePreviewImage passes false for the same computed scale.
        pagePreview.setScale(computeScale(), true);
    }

    @Override
    public void onPrinterOffline() {
        pagePreview.setScale(computeScale(), true);
    }

    @Override
    public View createPreviewContentView() {
        pagePreview = new PagePreviewView(requireContext());
        return pagePreview;
    }

    @Override
    public void updatePreviewImage(List<Bitmap> preview) {
        // A null list hides the view but keeps its space. An empty list is still shown, and
        // computeScale then returns -1 for it.
        if (preview == null) {
            pagePreview.setVisibility(View.INVISIBLE);
            return;
        } else {
            pagePreview.setVisibility(View.VISIBLE);
        }

        pagePreview.setPreviews(preview);
        pagePreview.setScale(computeScale(), false);
        // The loading indicator is dismissed only after the previews and scale are set.
        dismissLoading();
    }

    /**
     * Scales by the first page's width only, so every page shares one scale, and returns -1 when
     * there is no page. In mode 1, a 1080 px view with a 72 px margin and a 2016 px first page
     * gives 1008 / 2016 = 0.5. pagePreview.getWidth() is 0 before layout.
     */
    private float computeScale() {
        List<Bitmap> preview = viewModel.getPreview();
        if (preview == null || preview.isEmpty()) {
            return -1;
        }

        float width = viewModel.getPrintMode() == 1
                ? pagePreview.getWidth() - SystemBarUtils.dpToPxFloat(24)
                : SystemBarUtils.mmToPxFloat(viewModel.getPreviewPhysicalWidth());
        return width / preview.get(0).getWidth();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Needed by showPreview, which skips the guide while this is null.
        guideController = LoadPaperGuideDialog.show(getChildFragmentManager());
    }

    @Override
    public void dismissPreviewPanel() {
        super.dismissPreviewPanel();

        // Resets the scroll position after the inherited dismissal, so the next preview starts at
        // the first page.
        pagePreview.scrollTo(0, 0);
    }
}
