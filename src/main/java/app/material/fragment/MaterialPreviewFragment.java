/*
 * Image preview for a Material, built on ImagePreviewFragment. newInstance reuses a
 * MaterialPreviewFragment already present in the fragments streamed for the activity, or falls
 * back to a new one, and binds the given print view model and image generator. The material and
 * auto-select flag are static, so every instance sees the values from the latest newInstance call.
 * After a task result, a visible fragment whose resume-print flag is consumed stores the final
 * preview bitmap and registers finishPreview. All of this happens only when the current material
 * has a non-empty thumbnail URL.
 */
package app.material.fragment;

import app.ui.panel.FragmentStreams;

import material2.AppResources;

import result.ActivityResultHelper;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.image.TipViews;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.material.model.entity.Material;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;

public class MaterialPreviewFragment extends ImagePreviewFragment {

    public static Material currentMaterial;
    public static boolean autoSelect = false;

    public static MaterialPreviewFragment newInstance(FragmentActivity manager, Material material, boolean isAutoSelect, PrintViewModel<Bitmap> viewModel, PreviewFragment.ImageGenerator<Bitmap> imageGenerator) {
        // The filter runs before the cast, so castToPreview only ever receives a
        // MaterialPreviewFragment here.
        MaterialPreviewFragment previewFragment = FragmentStreams.streamFragments(manager)
                .filter(f -> f instanceof MaterialPreviewFragment)
                .map(MaterialPreviewFragment::castToPreview)
                .findFirst()
                .orElse(new MaterialPreviewFragment());
        previewFragment.bindViewModel(viewModel, imageGenerator);
        currentMaterial = material;
        autoSelect = isAutoSelect;
        return previewFragment;
    }

    private static boolean isImagePreview(Fragment f) {
        return f instanceof ImagePreviewFragment;
    }

    public static MaterialPreviewFragment castToPreview(Fragment f) {
        return (MaterialPreviewFragment) f;
    }

    /**
     * @param f 需要转换的对象
     * @return 转换后的对象
     */
    public static MaterialPreviewFragment asPreview(Fragment f) {
        return (MaterialPreviewFragment) f;
    }

    /**
     * True for any ImagePreviewFragment, including instances of this subclass.
     */
    public static boolean isPreviewFragment(Fragment fragment) {
        return fragment instanceof ImagePreviewFragment;
    }



    private void showPreview() {
        // While closing, only a tip is shown and no bitmap is stored.
        if (isClosing) {
            TipViews.showTipRes(AppResources.StringIds.closingTip);
            return;
        }
        Bundle bundle = new Bundle();
        // The final preview bitmap is stored in BitmapManager under "args_key_bitmap" so it can be
        // passed on without placing it in a Bundle.
        BitmapManager.putBitmap("args_key_bitmap", viewModel.getFinalPreview());
        ActivityResultHelper.setOnFinish(bundle, this::finishPreview);
    }

    private void loadIfVisible(boolean ifLoading) {
        if (ifLoading && currentMaterial != null && !TextUtils.isEmpty(currentMaterial.thumbnailUrl)) {
            showPreview();
        }
    }

    @Override
    public boolean onTaskResult(boolean loading) {
        // The superclass result is computed first, in every case, before any checks here.
        boolean res = super.onTaskResult(loading);
        if (currentMaterial == null || TextUtils.isEmpty(currentMaterial.thumbnailUrl)) {
            return false;
        }
        if (isVisible()) {
            // Loading happens only when consumeResumePrintFlag() returns true.
            if (consumeResumePrintFlag()) {
                loadIfVisible(loading);
            }
            // A visible fragment reports true when either the loading argument or the superclass
            // result is true.
            return loading || res;
        }
        return res;
    }

}
