/*
 * Editor-action listener that passes every action to GuideEditLabelActivity.isEnterKey and returns
 * its result as the "handled" flag.
 */
package app.guide.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.landarix.printer.guide.view.activity.GuideEditLabelActivity;

public final class EditLabelActionListener implements TextView.OnEditorActionListener {
  public EditLabelActionListener() {}

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    return GuideEditLabelActivity.isEnterKey(textView, actionId, event);
  }

  /**
   * The int argument is ignored; this constructor behaves the same as the no-argument one.
   */
  public EditLabelActionListener(int ignored) {}
}
