package app.guide.listener;

import android.view.View;

import com.landarix.printer.guide.view.activity.GuidePrintResultActivity;

/**
 * Every click goes to GuidePrintResultActivity.openSupport; the int constructor argument is
 * ignored.
 */
public final class PrintResultClickListener implements View.OnClickListener {
  public PrintResultClickListener() {}

  @Override
  public final void onClick(View view) {
    GuidePrintResultActivity.openSupport(view);
  }

  public PrintResultClickListener(int ignored) {}
}
