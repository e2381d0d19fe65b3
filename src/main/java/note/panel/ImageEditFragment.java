/*
 * Connects the generic image panel to the note editor, so crop, rotate, flip, adjust, filter and
 * image replacement act on the editor's selected image element. The editor view model, shared with
 * the activity, is handed to a fragment-scoped image view model that applies each edit and
 * supplies the filtered bitmap the panel draws. Edits arrive through the listener set in
 * onViewCreated: flips, crops, adjustments and filters go to the image view model, while other
 * rotations, the filter panel and the apply action go to listeners the host sets. Opening the
 * panel copies the selected element's stored filter, brightness and contrast back into its
 * controls.
 */
package note.panel;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import analytics2.Analytics;
import app.common.FragmentSwitcher;
import app.image.NullFallback;
import app.image.TipViews;
import app.note.config.ResourceIds;
import app.pagecategory.PageCategoryEditPho;
import androidx.core.util.Consumer;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.note.vm.NoteImagePanelViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 编辑状态下 图片编辑
 */
public class ImageEditFragment extends ImagePanelFragment implements EditPanelCallback, PageCategoryEditPho {
    public NoteEditViewModel editViewModel;
    public NoteImagePanelViewModel imagePanelViewModel;

    public Consumer<RotateEvent> rotateListener;
    public Consumer<Boolean> filterCheckListener;

    public Consumer<Boolean> cutoutClickListener;

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        editViewModel = getViewModelFromActivity(NoteEditViewModel.class);

        imagePanelViewModel = getViewModelFromSelf(NoteImagePanelViewModel.class);
        // The image view model is linked to the editor view model here, before the view exists and
        // before any edit can reach it.
        imagePanelViewModel.setEditViewModel(editViewModel);
    }

    public final Bitmap getCropBitmap() {
        return imagePanelViewModel.getFilteredBitmap();
    }

    public Bitmap cutThumbnail; // 抠图缩略图

    public void setCutThumbnail(Bitmap thumbnail) {
        cutThumbnail = thumbnail;
    }

    /**
     * Zero brightness and zero contrast are the neutral setting, the same values onPicked uses for
     * a new image.
     */
    public void resetAdjustments() {
        imagePanelViewModel.setBrightnessContrast(0, 0);
    }

    public void setFilterCheckListener(Consumer<Boolean> filterCheckListener) {
        this.filterCheckListener = filterCheckListener;
    }

    public void setRotateListener(Consumer<RotateEvent> rotateClickListener) {
        this.rotateListener = rotateClickListener;
    }

    public void setCutoutClickListener(Consumer<Boolean> mCutoutClickListener) {
        this.cutoutClickListener = mCutoutClickListener;
    }

    public static ImageEditFragment newInstance(FragmentSwitcher fragmentHelper) {
        // Reuses the fragment the switcher already holds, if any; the fallback instance is still
        // built on every call because Java evaluates arguments first. The switcher becomes the
        // callback on both paths.
        ImageEditFragment fragment = NullFallback.firstNonNull(fragmentHelper.findFragment(ImageEditFragment.class), new ImageEditFragment());
        fragment.setCallback(fragmentHelper);
        return fragment;
    }

    @Override
    public void onOpenStart() {
        applyAdjustments();
    }

    @Override
    public void applyAdjustments() {
        // Precondition: the selected element must be an ImageElement; any other type throws
        // ClassCastException, and null fails on the field read.
        ImageElement imageElement = (ImageElement) editViewModel.getSelectedElement();
        // Pushes the element's stored values into the panel controls, so reopening the panel shows
        // what was last applied.
        onAdjustValueChanged(imageElement.filterId, imageElement.brightness, imageElement.contrast);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCropVisible(true);
        setChangeVisible(true);
        setActionVisible(true);
        setCropTip("ac_editNote_cut");
        setRotateTip("ac_editNote_rotate");
        setFilterTip("ac_editNote_filters");
        setAdjustTip("ac_editNote_adjustment");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes a supplier, not a bitmap, so the panel reads the current filtered image each
        // time, after any crop, flip or filter.
        setBitmapSource(() -> imagePanelViewModel.getFilteredBitmap());
        setEditListener(new EditListener() {

            @Override
            public void onRotate(RotateEvent event) {
                // Flips are applied to the image here; any other rotation goes to the host's
                // rotate listener and is dropped when none is set.
                if (event == RotateEvent.FLIP_X || event == RotateEvent.FLIP_Y) {
                    imagePanelViewModel.rotateImage(event);
                } else if (rotateListener != null) {
                    rotateListener.accept(event);
                }
            }

            @Override
            public void onCrop(RectF cropRatioRectF) {
                // Crop bounds are ratios of the image: (0, 0, 1, 1) is the whole image and does
                // nothing, while a left of 0.1 trims the left tenth and starts a crop. A null
                // rectangle is ignored as well.
                boolean cropChanged = (cropRatioRectF != null
                        && (cropRatioRectF.left != 0 || cropRatioRectF.top != 0
                        || cropRatioRectF.right != 1 || cropRatioRectF.bottom != 1));

                if (cropChanged) {
                    showLoading();
                    // The loading indicator is hidden on both outcomes; a failure also shows a
                    // tip.
                    imagePanelViewModel.cropImage(getViewLifecycleOwner(), cropRatioRectF, (isSuccess) -> {
                        if (!isSuccess) {
                            TipViews.showTipRes(ResourceIds.Strings.scan_crop_fail);
                        }
                        hideLoading();
                    });
                }
            }

            @Override
            public void onAdjust(int brightness, int contrast) {
                imagePanelViewModel.setBrightnessContrast(brightness, contrast);
            }

            @Override
            public void onFilter(FilterInfo filterInfo) {
                imagePanelViewModel.applyFilter(filterInfo);
                Analytics.reportEvent("ac_editNote_useFilters");
            }

            @Override
            public void onFilterPanel() {
                if (filterCheckListener != null) {
                    filterCheckListener.accept(true);
                }
            }

            @Override
            public void onPicked(String pickedImageFile) {
                if (pickedImageFile != null) {
                    // A new image starts from neutral: after the replace, the panel controls, the
                    // view model's brightness and contrast and the filter (id 0, "Original") are
                    // all reset.
                    imagePanelViewModel.replaceImage(pickedImageFile);
                    onAdjustValueChanged(0, 0, 0);
                    imagePanelViewModel.setBrightnessContrast(0, 0);
                    FilterInfo filterInfo = new FilterInfo(0, "Original");
                    imagePanelViewModel.applyFilter(filterInfo);
                }
            }

            @Override
            public void onApply() {
                if (cutoutClickListener != null) {
                    cutoutClickListener.accept(true);
                }
            }
        });
    }
}
