/*
 * Rx error handler that drops the throwable and calls LandaNiaEditViewModel.handleLineDraftResult
 * with a null result. It also passes the view model, flag, callback and time captured at
 * construction. Errors therefore reach the same result handler as a real result, and that handler
 * must accept null.
 */
package app.tattoo3;

import androidx.core.util.Consumer;
import com.landarix.basiclib.api.quin.QuinResult;

import com.landarix.image.tattoo.note.vm.LandaNiaEditViewModel;


public final class NoteSaveErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final LandaNiaEditViewModel viewModel;
  public final boolean flag;
  public final Consumer callback;
  public final long time;

  public NoteSaveErrorConsumer(LandaNiaEditViewModel viewModel, boolean flag, Consumer callback, long time) {
    this.viewModel = viewModel;
    this.flag = flag;
    this.callback = callback;
    this.time = time;
  }

  @Override
  public final void accept(Object o) {
    LandaNiaEditViewModel viewModel = this.viewModel;
    boolean flag = this.flag;
    Consumer callback = this.callback;
    long time = this.time;
    Throwable e = (Throwable)o;
    viewModel.handleLineDraftResult((QuinResult<?>)null, flag, callback, time);
  }
}
