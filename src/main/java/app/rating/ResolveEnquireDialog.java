/*
 * Bottom sheet asking a yes or no question. The image only dismisses; the two text buttons notify
 * an optional ResolveEnquireListener and then dismiss. secondText maps to onYes and firstText to
 * onNo. show reuses a fragment already attached under the class-name tag, or creates one, and
 * passes it to bindManager with that tag.
 */
package app.rating;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landarix.help.databinding.QuestionResolveEnquireDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.image.NullFallback;
import app.dialog4.BottomDialogBase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResolveEnquireDialog extends BottomDialogBase<QuestionResolveEnquireDialogBinding> {
  public ResolveEnquireListener listener;

  public static ResolveEnquireDialog show(FragmentManager fm) {
    String tag = ResolveEnquireDialog.class.getName();
    // Reusing the attached fragment avoids a second dialog under the same tag, for example after
    // recreation.
    ResolveEnquireDialog dlg = (ResolveEnquireDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new ResolveEnquireDialog());
    dlg.bindManager(fm, tag);
    return dlg;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Here the close control is named image, while NotResolveDialog uses firstImage.
    binding.image.setOnClickListener(this::onCancelClick);
    binding.secondText.setOnClickListener(this::onYesClick);
    binding.firstText.setOnClickListener(this::onNoClick);
  }

  @SensorsDataInstrumented
  private void onCancelClick(View v) {
    ClickUtil.handleClick(v);
    dismiss();
    // Tracking the click runs after dismiss in every handler.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onYesClick(View v) {
    ClickUtil.handleClick(v);
    // The listener is optional. If none is set, the click still reaches dismiss.
    if (listener != null) {
      // The listener is notified before dismiss runs.
      listener.onYes();
    }
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onNoClick(View v) {
    ClickUtil.handleClick(v);
    // Same order as onYesClick: an optional listener call, then dismiss.
    if (listener != null) {
      listener.onNo();
    }
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public interface ResolveEnquireListener {
    void onYes();
    void onNo();
  }

  /**
   * Stored as a plain field and read when a button is clicked.
   */
  public void setListener(ResolveEnquireListener listener) {
    this.listener = listener;
  }
}
