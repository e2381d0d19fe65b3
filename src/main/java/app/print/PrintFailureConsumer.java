/*
 * Rx error handler for the gallery save in PrintFlowHelper: it ignores the throwable and ends the
 * flow through finishPrint, which hides loading and shows the failure tip.
 */
package app.print;

import com.landarix.basicres.view.activity.BaseActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class PrintFailureConsumer implements Consumer {
  public final BaseActivity activity;

  public PrintFailureConsumer(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object o) {
    BaseActivity activity = this.activity;
    Throwable e = (Throwable) o;
    PrintFlowHelper.finishPrint(activity, false);
  }
}
