/*
 * Bottom sheet with three controls. The close image only dismisses; the two text buttons notify an
 * optional NotResolveListener and then dismiss. secondText maps to onSubmit and firstText to
 * onSkip. show reuses a fragment already attached under the class-name tag, or creates a new one,
 * and passes it to bindManager with that tag.
 */
package app.rating;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landarix.help.databinding.QuestionNotResolveDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.image.NullFallback;
import app.dialog4.BottomDialogBase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotResolveDialog extends BottomDialogBase<QuestionNotResolveDialogBinding> {
  public NotResolveListener listener;

  public static NotResolveDialog show(FragmentManager fm) {
    String tag = NotResolveDialog.class.getName();
    // Looking the tag up first reuses an attached instance, for example after recreation, instead
    // of building a second dialog.
    NotResolveDialog dlg = (NotResolveDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new NotResolveDialog());
    dlg.bindManager(fm, tag);
    return dlg;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // These view ids map to roles: firstImage closes, secondText submits and firstText skips.
    binding.firstImage.setOnClickListener(this::onCancelClick);
    binding.secondText.setOnClickListener(this::onSubmitClick);
    binding.firstText.setOnClickListener(this::onSkipClick);
  }

  @SensorsDataInstrumented
  private void onCancelClick(View v) {
    ClickUtil.handleClick(v);
    dismiss();
    // Click tracking runs last in each handler, after dismiss.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  public final void onSkipClick(View v) {
    ClickUtil.handleClick(v);
    // The listener is optional. If none is set, the click still reaches dismiss.
    if (listener != null) {
      // The listener is notified before dismiss runs.
      listener.onSkip();
    }
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onSubmitClick(View v) {
    ClickUtil.handleClick(v);
    // Same null check and notify-then-dismiss order as onSkipClick.
    if (listener != null) {
      listener.onSubmit();
    }
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public interface NotResolveListener {
    void onSubmit();
    void onSkip();
  }

  /**
   * Handlers read this field at click time, so it may be set before or after show.
   */
  public void setListener(NotResolveListener listener) {
    this.listener = listener;
  }
}
