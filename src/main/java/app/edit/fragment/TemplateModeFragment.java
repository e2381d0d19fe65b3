/*
 * Runs the template edit mode. A TemplateAdapter lists the templates plus a border toggle, and a
 * TemplateEditView shows the chosen layout with one bitmap per block. Selecting a template stores
 * it in TemplateModeViewModel, whose selected-template LiveData calls applyTemplate to set the
 * view's aspect ratio, layout and block bitmaps. Block swaps and image, rotation and filter events
 * from editViewModel redraw single blocks through refreshItem, using bitmaps from
 * getTemplateBitmap. A bottom panel slides in and out by animating its bottom margin, following
 * the showPanel flag in the view model. It hides when a current image is set and shows when that
 * image is cleared.
 */
package app.edit.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;

import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.databinding.TemplateModeFragmentBinding;
import com.landarix.image.multi.model.entity.Template;
import com.landarix.image.multi.view.widget.TemplateEditView;
import com.landarix.image.multi.vm.TemplateModeViewModel;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.config4.AppResources;
import ui.splice.TemplateAdapter;

public class TemplateModeFragment extends MultiImageEditFragment<TemplateModeFragmentBinding> {
  public TemplateAdapter adapter;
  /**
   * Created on the first animateOverlay call and reused after that. Each later call retargets it
   * from the panel's current margin.
   */
  public ValueAnimator animator;
  public TemplateModeViewModel viewModel;
  /**
   * Optional. Both listener fields are checked for null before use.
   */
  public OnBorderStateListener borderStateListener;
  public OnTemplateSelectListener selectTemplateListener;

  @Override public void onPreInflate() {
    super.onPreInflate();
    viewModel = getViewModelFromSelf(TemplateModeViewModel.class);
    viewModel.attach(editViewModel, printViewModel);
  }

  @Override public void captureBitmap(@NonNull Consumer<Bitmap> callback) {
    viewModel.renderBitmapAsync(this, binding.templateEdit, callback);
  }

  public void toggleVisibility() {
    // The flag is flipped first, because animateOverlay reads it to choose its target.
    viewModel.setShowPanel(!viewModel.isShowPanel());
    animateOverlay();
  }

  public final void hideOverlay() {
    // Returns without animating when the panel is already hidden.
    if (viewModel.isShowPanel()) {
      viewModel.setShowPanel(false);
      animateOverlay();
    }
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initAdapter has to run before bindListeners, which sets listeners on adapter and reads its
    // item count.
    initAdapter();
    bindListeners();
    observeViewModel();
  }

  private void bindListeners() {
    binding.container.addOnLayoutChangeListener(this::onPreviewLayoutChange);
    binding.templateEdit.setOnBlockEventListener(new TemplateEditView.OnBlockEventListener() {
      @Override public void onBlockSelected(int position) {
        viewModel.selectImage(position);
      }

      @Override public void onBlockSwapped(int position, int selectedPosition) {
        // Both swapped blocks get their rotation reset, and their bitmaps are reloaded with
        // translation cleared.
        viewModel.resetRotate(position);
        viewModel.resetRotate(selectedPosition);
        refreshPageItem(position);
        refreshPageItem(selectedPosition);
      }
    });

    adapter.setCheckedListener(this::onBorderToggled);
    adapter.setItemClickListener(this::onTemplateSelected);
    // Reports the first template. The size is the item count minus one, because adapter position 0
    // is skipped and the other positions map to template index position minus 1.
    if (selectTemplateListener != null) {
      selectTemplateListener.onSelect(0, adapter.getItemCount() - 1);
    }
  }

  private void observeViewModel() {
    editViewModel.getCurrentImageData().observe(getViewLifecycleOwner(), this::onCurrentImageChanged);
    editViewModel.getSaveResultData().observe(getViewLifecycleOwner(), this::onAllImagesRefresh);
    editViewModel.getImageChangedData().observe(getViewLifecycleOwner(), this::onImageSelectionChanged);
    editViewModel.getRotateChangedData().observe(getViewLifecycleOwner(), this::onRotateChanged);
    editViewModel.getFilterChangedData().observe(getViewLifecycleOwner(), this::onImageRemoved);
    viewModel.getBorderActivatedState().observe(getViewLifecycleOwner(), this::onBorderStyleChanged);
    viewModel.getSelectedTemplate().observe(getViewLifecycleOwner(), this::applyTemplate);
  }

  private void initAdapter() {
    adapter = new TemplateAdapter(viewModel.getTemplates());
    binding.templateList.setAdapter(adapter);
  }

  private void onPreviewLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    binding.templateEdit.setPivotX(binding.templateEdit.getWidth() / 2f);
    // Capped at 1, so the edit view is only shrunk to fit the container height. A container of 900
    // over a view of 1200 gives 0.75.
    float ratio = Math.min(1f, (float) binding.container.getHeight() / binding.templateEdit.getHeight());
    binding.templateEdit.setScaleX(ratio);
    binding.templateEdit.setScaleY(ratio);
  }

  @SensorsDataInstrumented
  private void onBorderToggled(CompoundButton button, boolean checked) {
    viewModel.setBorderActivated(checked);
    if (borderStateListener != null) {
      borderStateListener.onBorderChanged(checked);
    }
    // Tracks one of two event labels depending on checked, then records the click with the
    // auto-tracker.
    SensorsClient.trackClick(checked ? "\u6709\u8fb9\u6846" : "\u65e0\u8fb9\u6846");
    SensorsDataAutoTrackHelper.trackViewOnClick(button);
  }

  private void onTemplateSelected(int position) {
    // Position 0 is ignored. Position 3, for example, selects template 2 and reports index 2.
    if (position != 0) {
      viewModel.selectTemplate(position - 1);
      if (selectTemplateListener != null) {
        selectTemplateListener.onSelect(position - 1, adapter.getItemCount() - 1);
      }
    }
  }

  private void onCurrentImageChanged(Image image) {
    // A non-null current image hides the panel. A null image clears the block selection and shows
    // the panel with animation.
    if (image != null) {
      hideOverlay();
    } else {
      binding.templateEdit.clearSelection();
      showOverlay(true);
    }
  }

  private void onAllImagesRefresh(Boolean doRefresh) {
    // When true, every block is redrawn with translation cleared. When false, nothing happens.
    if (doRefresh) {
      for (int pi = 0; pi < editViewModel.getImages().size(); pi++) {
        refreshPageItem(pi);
      }
    }
  }

  private void onImageSelectionChanged(Image image) {
    List<Image> images = editViewModel.getImages();
    // With more than one image, only the block at this image's index is reset and redrawn.
    // Otherwise every image index is.
    if (images.size() > 1) {
      int pi = images.indexOf(image);
      viewModel.resetRotate(pi);
      refreshPageItem(pi);
    } else {
      for (int pi = 0; pi < editViewModel.getImages().size(); pi++) {
        viewModel.resetRotate(pi);
        refreshPageItem(pi);
      }
    }
  }

  private void onRotateChanged(Rotate rotate) {
    int pi = viewModel.rotateIndex(rotate);
    if (pi != -1) {
      refreshPageItem(pi);
    }
  }

  private void onImageRemoved(Image image) {
    List<Image> images = editViewModel.getImages();
    if (images.size() > 1) {
      int pi = images.indexOf(image);
      // Splits the same way as onImageSelectionChanged, but leaves the rotation alone and keeps
      // each block's translation by passing false.
      refreshItem(pi, false);
    } else {
      for (int pi = 0; pi < editViewModel.getImages().size(); pi++) {
        refreshItem(pi, false);
      }
    }
  }

  private void onBorderStyleChanged(Boolean borderActivated) {
    adapter.setBorderText(borderActivated ? AppResources.ErrorMessages.stickyNotesPrint : AppResources.ErrorMessages.noBorderPrint);
    adapter.setBorderChecked(borderActivated);
    // With the border on, the 8 dp value is halved and rounded, so if dpToPx gives 24 px the
    // margin is 12. With it off, the margin is 0. The same margin pads the view and spaces the
    // blocks.
    int margin = Math.round((borderActivated ? SystemBarUtils.dpToPx(8f) : 0) / 2f);
    binding.templateEdit.setPadding(margin, margin, margin, margin);
    binding.templateEdit.setBlockMargin(margin);
  }

  public final void applyTemplate(Template template) {
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.templateEdit.getLayoutParams();
    // dimensionRatio takes the form "W:H", so weights 3 and 4 give "3:4". The params are set back
    // so the new ratio is applied.
    params.dimensionRatio = template.ratio.weightX + ":" + template.ratio.weightY;
    binding.templateEdit.setLayoutParams(params);
    binding.templateEdit.setLayout(template.layout);
    List<Image> images = editViewModel.getImages();
    ArrayList<Bitmap> blockBitmaps = new ArrayList<>();
    // One bitmap is taken per image by index. A null bitmap is added as it is here, whereas
    // refreshItem skips it.
    for (int pi = 0; pi < images.size(); pi++) {
      blockBitmaps.add(viewModel.getTemplateBitmap(pi));
    }
    // A single image is repeated, so the template gets two block bitmaps.
    if (blockBitmaps.size() == 1) {
      blockBitmaps.add(blockBitmaps.get(0));
    }
    binding.templateEdit.setBlockBitmaps(blockBitmaps);
  }

  public final void animateOverlay() {
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.templatePanel.getLayoutParams();
    if (animator == null) {
      // The start and end values are replaced by setIntValues below before every start.
      animator = ValueAnimator.ofInt(0, 0);
      animator.setDuration(200);
      animator.addUpdateListener(anim -> updateBottomMargin(params, anim));
      animator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          // The panel becomes GONE only if the run ended at the hidden offset. A cancelled run
          // also calls onAnimationEnd, which is why the animated value is checked.
          if ((int) animator.getAnimatedValue() == -params.height) {
            binding.templatePanel.setVisibility(View.GONE);
          }
        }
      });
    } else {
      // Cancelling stops a running slide, so the new slide starts from wherever the margin is now.
      animator.cancel();
    }
    // The hidden target is minus the panel height. A height of 300 slides the margin from 0 to
    // -300 over 200 ms. The shown target is 0.
    int from = params.bottomMargin, to = viewModel.isShowPanel() ? 0 : -params.height;
    animator.setIntValues(from, to);
    // Made visible before the animation starts, so a panel left GONE can slide back in.
    binding.templatePanel.setVisibility(View.VISIBLE);
    animator.start();
  }

  public final void updateBottomMargin(ViewGroup.MarginLayoutParams params, ValueAnimator anim) {
    params.bottomMargin = (int) anim.getAnimatedValue();
    // The params have to be set again for the new margin to be applied.
    binding.templatePanel.setLayoutParams(params);
  }

  public final void refreshPageItem(int pi) {
    refreshItem(pi, true);
  }

  public final void refreshItem(int pi, boolean clearTranslation) {
    Bitmap bitmap = viewModel.getTemplateBitmap(pi);
    // When there is no bitmap, the block keeps what it already shows.
    if (bitmap == null) {
      return;
    }

    binding.templateEdit.setBlockBitmap(pi, bitmap, clearTranslation);
  }

  public void setBorderStateListener(OnBorderStateListener borderStateListener) {
    this.borderStateListener = borderStateListener;
  }

  public void setSelectTemplateListener(OnTemplateSelectListener selectTemplateListener) {
    this.selectTemplateListener = selectTemplateListener;
  }

  public interface OnBorderStateListener {
    void onBorderChanged(boolean isBorderActive);
  }

  public interface OnTemplateSelectListener {
    void onSelect(int position, int size);
  }

  public void showOverlay(boolean withAnimation) {
    if (!viewModel.isShowPanel()) {
      viewModel.setShowPanel(true);
      // Without animation the panel is made visible and faded in through ClickUtil instead of
      // sliding.
      if (withAnimation) {
        animateOverlay();
      } else {
        binding.templatePanel.setVisibility(View.VISIBLE);
        ClickUtil.fadeVisibility(binding.templatePanel, 0);
      }
    }
  }
}
