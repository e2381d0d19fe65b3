/*
 * Base class for the multi-image edit mode fragments. In onPreInflate it gets the activity-scoped
 * edit view model and one of two print view models. Each subclass must supply captureBitmap.
 */
package app.edit.fragment;

import androidx.viewbinding.ViewBinding;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;

import com.landarix.image.multi.view.activity.MultiImageEditActivity;
import com.landarix.image.multi.vm.SelvoLiaPrintViewModel;
import com.landarix.image.multi.vm.MultiImageEditViewModel;
import com.landarix.image.multi.vm.MultiImagePrintViewModel;
import com.landarix.printer.print.vm.PrintViewModel;

import androidx.annotation.NonNull;

import ui.fragment.BaseBindingFragment;

public abstract class MultiImageEditFragment<B extends ViewBinding> extends BaseBindingFragment<B> {
  public MultiImageEditViewModel editViewModel;
  public PrintViewModel<?> printViewModel;

  /**
   * Subclasses call super first, because their own view models are attached to the editViewModel
   * and printViewModel set here.
   */
  @Override public void onPreInflate() {
    editViewModel = getViewModelFromActivity(MultiImageEditViewModel.class);
    // Both print view models are activity-scoped. Which one is used depends only on isSelvoLia.
    if (!MultiImageEditActivity.isSelvoLia) {
      printViewModel = getViewModelFromActivity(MultiImagePrintViewModel.class);
    } else {
      printViewModel = getViewModelFromActivity(SelvoLiaPrintViewModel.class);
    }
  }

  /**
   * The bitmap is handed to callback rather than returned. Both subclasses pass this on to their
   * own view model, together with their preview view.
   */
  public abstract void captureBitmap(@NonNull Consumer<Bitmap> callback);
}
