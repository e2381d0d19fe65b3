/*
 * Runs the free-layout edit mode, where each image is a FreeItem that the user places, sizes and
 * rotates on a FreeEditView. Its two view models are created in onPreInflate, after the base class
 * has set editViewModel and printViewModel, so FreeModeEditViewModel can build its items from the
 * edit images and rotations. Gestures on the view are written back to freeEditViewModel. LiveData
 * from editViewModel pushes bitmaps, rotations or the whole item list back to the view. In the
 * isSelvoLia layout the edit view is moved out of its scroll container and scaled to fit, and on
 * label paper each item's vertical center is clamped before it is shown.
 */
package app.edit.fragment;

import paper.policy.PaperManager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.common.view.widget.FreeEditView;
import com.landarix.image.common.view.widget.FreeItemView;
import com.landarix.image.databinding.FreeModeFragmentBinding;
import com.landarix.image.multi.view.activity.MultiImageEditActivity;
import com.landarix.image.multi.vm.FreeModeEditViewModel;
import com.landarix.image.multi.vm.FreeModeViewModel;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class FreeModeFragment extends MultiImageEditFragment<FreeModeFragmentBinding>{

  public FreeModeViewModel viewModel;
  /**
   * Passed both to bindImages and to the view's setDefaultImageRatio, so the model and the view
   * start from the same default.
   */
  public static final float DEFAULT_IMAGE_RATIO = 0.3372434f;
  public FreeModeEditViewModel freeEditViewModel;
  /**
   * Added to an item's lowest allowed centerY to give the default center when a stored centerY is
   * 0 or less; it is in the same width-relative units.
   */
  public static final float CENTER_Y_OFFSET = 0.056f;

  @Override public void onPreInflate() {
    super.onPreInflate();
    viewModel = getViewModelFromSelf(FreeModeViewModel.class);
    viewModel.attach(editViewModel, printViewModel);

    freeEditViewModel = getViewModelFromSelf(FreeModeEditViewModel.class);
    // The rotations are read from viewModel, so this step comes after viewModel has been attached.
    freeEditViewModel.bindImages(editViewModel, viewModel.getRotates(), DEFAULT_IMAGE_RATIO);
  }

  @Override public void captureBitmap(@NonNull Consumer<Bitmap> callback) {
    viewModel.loadBitmap(this, binding.vFreeEdit, callback);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setupView runs first, so the edit view already sits in its final parent when the listeners
    // and observers are attached.
    setupView();
    bindListeners();
    observeViewModel();
  }

  private void bindListeners() {
    binding.flContainer.setOnClickListener(this::onSaveClick);
    binding.vFreeEdit.setOnClickListener(this::onSubmitClick);
    binding.vFreeEdit.setOnItemEventListener(new FreeEditView.OnItemEventListener() {

      @Override public void onItemSelected(int id) {
        freeEditViewModel.selectItem(id);
      }

      @Override public void onItemResized(int id, float widthRatio, float heightRatio) {
        freeEditViewModel.setItemSize(id, widthRatio, heightRatio);
      }

      @Override public void onItemMoved(int id, float centerX, float centerY) {
        freeEditViewModel.setItemCenter(id, centerX, centerY);
      }

      @Override public void onItemRotated(int id, float degrees) {
        // A negative angle is shifted by one turn, so -90 becomes 270. Only one turn is added, so
        // an angle below -360 stays negative.
        if (degrees < 0) {
          degrees += 360;
        }
        freeEditViewModel.setItemDegree(id, degrees);
      }
    });
  }

  private void observeViewModel() {
    editViewModel.getCurrentImageData().observe(getViewLifecycleOwner(), this::onImageCleared);
    editViewModel.getSaveResultData().observe(getViewLifecycleOwner(), this::onEditModeChanged);
    editViewModel.getImageChangedData().observe(getViewLifecycleOwner(), this::onImageChanged);
    editViewModel.getRotateChangedData().observe(getViewLifecycleOwner(), this::onRotateChanged);
    editViewModel.getFilterChangedData().observe(getViewLifecycleOwner(), this::onImageUpdated);
  }

  private void setupView() {
    binding.vFreeEdit.setDefaultImageRatio(DEFAULT_IMAGE_RATIO);

    // Outside isSelvoLia the items are set at once, with no clamping of their centers.
    if (!MultiImageEditActivity.isSelvoLia) {
      binding.vFreeEdit.setItems(freeEditViewModel.getFreeItems());
      return;
    }

    // The scroll container's padding is copied onto flContainer before the edit view is moved
    // there, so the content keeps the same inset.
    int paddingLeft = binding.svContainer.getPaddingLeft();
    int paddingTop = binding.svContainer.getPaddingTop();
    int paddingRight = binding.svContainer.getPaddingRight();
    int paddingBottom = binding.svContainer.getPaddingBottom();
    binding.flContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    // The edit view has to leave svContainer before it can be added to flContainer, because a View
    // can have only one parent.
    binding.flContainer.removeView(binding.svContainer);
    binding.svContainer.removeView(binding.vFreeEdit);
    binding.flContainer.addView(binding.vFreeEdit);

    binding.flContainer.addOnLayoutChangeListener(this::onPreviewLayoutChange);

    binding.vFreeEdit.setRatio(printViewModel.getPreviewAspectRatio());
    binding.vFreeEdit.setCenterYRatio(PaperManager.isSelectedPaperValid());
    restoreItems();
  }

  public final void restoreItems() {
    // Only label paper gets its item centers clamped here. On other paper this returns without
    // setting any items.
    if (!printViewModel.isLabelPaper()) {
      return;
    }

    List<FreeItem> items = freeEditViewModel.getFreeItems();
    if (items == null || items.isEmpty()) {
      return;
    }

    // This is posted so that layoutItems runs after the view has been measured. Before that
    // getWidth is 0, and layoutItems would return without setting the items.
    binding.vFreeEdit.post(() -> layoutItems(items));
  }

  public final void layoutItems(List<FreeItem> items) {
    int containerWidth = binding.vFreeEdit.getWidth();
    if (containerWidth <= 0) {
      return;
    }

    int contentHeight = binding.vFreeEdit.getHeight()
        - binding.vFreeEdit.getPaddingTop()
        - binding.vFreeEdit.getPaddingBottom();
    // Item heights and centers are fractions of the view width, so the content height is turned
    // into the same unit. A width of 1000 and a content height of 1500 give 1.5.
    float contentHeightRatio = contentHeight / (float) containerWidth;
    if (contentHeightRatio <= 0) {
      return;
    }

    // This is half of FreeItemView.ICON_SIZE in width units. It is kept as a margin above and
    // below each item.
    float iconHalf = FreeItemView.ICON_SIZE / (float) containerWidth / 2f;
    for (FreeItem item : items) {
      if (item == null) {
        continue;
      }

      // Example with contentHeightRatio 1.5, iconHalf 0.05 and height 0.4: the minimum center is
      // 0.25, the maximum is 1.25 and the default is 0.306. A centerY of 0 becomes 0.306 and 1.4
      // becomes 1.25. A negative height counts as 0. If the item is taller than the content, the
      // maximum center falls below the minimum and the result is the maximum.
      float halfHeight = Math.max(item.height, 0) / 2f;
      float minCenter = iconHalf + halfHeight;
      float maxCenter = contentHeightRatio - minCenter;
      float defaultCenter = minCenter + CENTER_Y_OFFSET;
      float centerY = item.centerY <= 0 ? defaultCenter : item.centerY;
      item.centerY = Math.min(maxCenter, Math.max(minCenter, centerY));
    }

    // The clamped centers were written onto the FreeItem objects themselves before they are handed
    // to the view.
    binding.vFreeEdit.setItems(items);
  }

  @SensorsDataInstrumented private void onSaveClick(View view) {
    // Both click handlers do the same thing: they clear the selection in freeEditViewModel. The
    // result of checkFastClick is not used.
    ClickUtil.checkFastClick(view);
    freeEditViewModel.clearSelection();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented private void onSubmitClick(View view) {
    ClickUtil.checkFastClick(view);
    freeEditViewModel.clearSelection();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  public final void onImageCleared(Image image) {
    // Only a null current image clears the view's selection. A non-null image is ignored.
    if (image == null) {
      binding.vFreeEdit.clearSelection();
    }
  }

  public final void onEditModeChanged(Boolean editActivated) {
    // When true, label paper goes through restoreItems for clamping, and other paper gets its
    // items set unclamped. When false, nothing happens.
    if (editActivated) {
      if (printViewModel.isLabelPaper()) {
        restoreItems();
      } else {
        binding.vFreeEdit.setItems(freeEditViewModel.getFreeItems());
      }
    }
  }

  public final void onImageChanged(Image image) {
    refreshItem(editViewModel.indexOfImage(image));
  }

  public final void onRotateChanged(Rotate rotate) {
    // rotateIndex gives -1 for an unknown rotation. Otherwise its value is used as the position in
    // the FreeItem list, whose id then addresses the item in the view.
    int pi = viewModel.rotateIndex(rotate);
    if (pi != -1) {
      int id = freeEditViewModel.getFreeItems().get(pi).id;
      binding.vFreeEdit.setItemRotate(id, rotate);
    }
  }

  public final void onImageUpdated(Image image) {
    refreshItem(editViewModel.indexOfImage(image));
  }

  /**
   * Images and FreeItems are matched by the position pi. The view is addressed by the item's id,
   * not by pi.
   */
  public final void refreshItem(int pi) {
    Image image = editViewModel.getImages().get(pi);
    int id = freeEditViewModel.getFreeItems().get(pi).id;
    binding.vFreeEdit.setItemImage(id, image.filterBitmap);
  }

  private void onPreviewLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    binding.vFreeEdit.setPivotX(binding.vFreeEdit.getWidth() / 2f);
    // The scale is the container's content height divided by the view height, capped at 1 so the
    // view only shrinks. For example, 800 over 1000 gives 0.8. Pivot X is set to the center so the
    // shrunk view stays horizontally centered.
    float ratio = Math.min(1f, (float) (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / binding.vFreeEdit.getHeight());
    binding.vFreeEdit.setScaleX(ratio);
    binding.vFreeEdit.setScaleY(ratio);
  }
}
