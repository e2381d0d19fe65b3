/*
 * Shows a non-cancelable guide for loading paper, with pages from a view model playing in a banner
 * above a hint text. beforeInflate runs first and sets the view model and the night flag, which
 * updateUi and bindListeners both read, so both pick the same paper list. After layout,
 * adjustHeight sizes the scrolling hint area to the tallest hint across all pages, capped so the
 * dialog fits in 600dp. Any dismissal, whether from the OK button or an empty list, runs the
 * optional callback.
 */
package print.dialog;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import app.printer2.PrinterUtils;

import com.landarix.printer.databinding.LoadPaperGuideDialogBinding;
import com.landarix.printer.guide.model.entity.LoadPaper;
import com.landarix.printer.print.vm.LoadPaperGuideViewModel;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public class LoadPaperGuideDialog extends BaseDialogFragment<LoadPaperGuideDialogBinding> {
  /**
   * Scoped to the parent fragment, else the activity, else this dialog, so the guide shares state
   * with whatever hosts it.
   */
  public LoadPaperGuideViewModel viewModel;
  /**
   * When true, the dark background, check icon and accent colour are used, and the list comes from
   * getPapers instead of getRollPapers.
   */
  public boolean nightMode = false;
  /**
   * Run after every dismissal, whatever caused it; null means nothing runs.
   */
  @Nullable public Runnable dismissListener4;

  public static LoadPaperGuideDialog show(FragmentManager fm) {
    String tag = LoadPaperGuideDialog.class.getName();
    // Reuses a dialog already registered under the class-name tag, so repeated calls do not create
    // a second instance.
    LoadPaperGuideDialog dialog = (LoadPaperGuideDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new LoadPaperGuideDialog());
    dialog.bindManager(fm, tag);
    return dialog;
  }

  @Override
  public void beforeInflate() {
    if (getParentFragment() != null) {
      viewModel = getParentViewModel(LoadPaperGuideViewModel.class);
    } else {
      if (getActivity() != null) {
        viewModel = getActivityViewModel(LoadPaperGuideViewModel.class);
      } else {
        viewModel = getViewModel(LoadPaperGuideViewModel.class);
      }
    }
    nightMode = PrinterUtils.isSpecialOrSimulated();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Back press and outside taps cannot close the guide; only the OK button or an empty paper
    // list dismisses it.
    setCancelable(false);
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener4 != null) {
      dismissListener4.run();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Banner playback follows the visible lifecycle: it starts here and stops in onStop.
    binding.vBanner.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    binding.vBanner.stop();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Window attributes are changed only when getDialog() and its window are both non-null.
    if (getDialog() != null && getDialog().getWindow() != null) {
      WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
      layoutParams.gravity = Gravity.CENTER;
      // shift the centered dialog up by half the status bar height
      layoutParams.y = -(SystemBarUtils.getStatusBarHeight(requireContext()) / 2);
      getDialog().getWindow().setAttributes(layoutParams);
    }
    updateUi();
    bindListeners();
  }

  private void updateUi() {
    if (nightMode) {
      binding.vBg.setBackgroundResource(AppResources.drawable.bg_load_paper_night);
      binding.tvOk.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2F3541")));
      binding.cbNoWarn.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.drawable.ic_check_night, 0, 0, 0);
    } else {
      binding.vBg.setBackgroundResource(AppResources.drawable.bg_load_paper);
      binding.tvOk.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FE6D7C")));
      binding.cbNoWarn.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.drawable.ic_check, 0, 0, 0);
    }
    // Same choice as in bindListeners, so the page positions reported there index this list.
    List<LoadPaper> papers = nightMode ? viewModel.getPapers() : viewModel.getRollPapers();
    // With a null or empty list, dismiss is called and no banner, indicator or height work is done.
    if (papers == null || papers.isEmpty()) {
      dismiss();
      return;
    }
    binding.vBanner.setPapers(papers);
    // A single page needs no indicator, so it is hidden for a list of size one.
    binding.vIndicator.setVisibility(papers.size() > 1 ? View.VISIBLE : View.GONE);
    binding.vBanner.setIndicator(binding.vIndicator, false);
    if (nightMode) {
      binding.vBanner.setIndicatorSelectedColor(Color.parseColor("#2F3541"));
    } else {
      binding.vBanner.setIndicatorSelectedColor(Color.parseColor("#FE6D7C"));
    }
    // The box is inverted: checked means the view model's warning is off, and onCheckedChanged
    // writes the inverse back.
    binding.cbNoWarn.setChecked(!viewModel.isWarnEnabled());
    // Posted so it runs after layout, when rootView and scrollView report real heights instead of
    // zero.
    binding.rootView.post(() -> adjustHeight(papers));
  }

  private void bindListeners() {
    List<LoadPaper> papers = nightMode ? viewModel.getPapers() : viewModel.getRollPapers();
    binding.vBanner.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        QAPMActionInstrumentation.onPageSelectedEnter(position, this);
        // Posted, with setPageText guarding against a cleared binding or a finishing activity,
        // because it may run after the view is gone.
        binding.tvHint.post(() -> setPageText(papers, position));
        // Auto-looping stops on the last page, so the banner rests there instead of wrapping back
        // to the first.
        if (position == binding.vBanner.getItemCount() - 1) {
          binding.vBanner.isAutoLoop(false);
        }
        QAPMActionInstrumentation.onPageSelectedExit();
      }

      private void setPageText(List<LoadPaper> papers, int position) {
        int textRid = papers.get(position).textRid;
        if (binding != null && !requireActivity().isFinishing()) {
          binding.tvHint.setText(textRid);
        }
      }
    });
    binding.tvOk.setOnClickListener(LoadPaperGuideDialog.this::onCloseClick);
    binding.cbNoWarn.setOnCheckedChangeListener(this::onCheckedChanged);
  }

  @SensorsDataInstrumented
  private void onCloseClick(View v) {
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
    // Inverts again: a checked no-warn box stores warnEnabled as false.
    viewModel.setWarnEnabled(!isChecked);
    SensorsDataAutoTrackHelper.trackViewOnClick(cb);
  }

  public final void adjustHeight(List<LoadPaper> papers) {
    int maxTextHeight = 0;
    for (LoadPaper paper : papers) {
      maxTextHeight = Math.max(viewModel.measureTextHeight(binding.tvHint, getString(paper.textRid)), maxTextHeight);
    }
    // Height of everything outside the scroll view, such as the banner and buttons; only the
    // scroll view's height is changed below.
    int diffHeight = binding.rootView.getHeight() - binding.scrollView.getHeight();
    int totalHeight = diffHeight + maxTextHeight;
    // keep the whole dialog within 600dp
    int maxHeight = SystemBarUtils.dpToPx(600.0F);
    // Only the text area absorbs the overflow. Example, with dpToPx(600) giving 1800px: a
    // difference of 1500 and a tallest text of 500 total 2000, so the scroll view gets 500 - 200 =
    // 300.
    if (totalHeight > maxHeight) {
      maxTextHeight -= totalHeight - maxHeight;
    }

    // The heights are measured before this check; the check only stops layout params from being
    // written once the view or activity is going away.
    if (binding == null || requireActivity().isFinishing()) {
      return;
    }

    ViewGroup.LayoutParams lp = binding.scrollView.getLayoutParams();
    lp.height = maxTextHeight;
    binding.scrollView.setLayoutParams(lp);
  }

  public void setDismissListener(@Nullable Runnable l) {
    dismissListener4 = l;
  }
}
