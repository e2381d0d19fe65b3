/*
 * Drives page-by-page printing from a bottom dialog bound to a shared view model. onViewCreated
 * reads the mode, wires the buttons and observes the page index, the print state and the global
 * printer-warning flag. With more than one page, or a printer that has a secondary mode, it resets
 * printing and runs checkWarning at once. The print button either runs checkWarning, which resumes
 * a paused job or asks the warning manager to check printer status, or prints the current page
 * directly. updateState maps each state to message text, colours and the visible button group, and
 * a listener hears continue and cancel.
 */
package print.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import app.image.TipViews;
import app.printer2.PrintImageUtils;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;

import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.printer.databinding.PagePrintControlDialogBinding;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.print.vm.PagePrintControlViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

import printer3.BasePrinter;

import router.AppRouter;

/**
 * 分页打印弹窗
 */
public class PagePrintControlDialog extends BottomDialogBase<PagePrintControlDialogBinding> {
  public static PagePrintControlDialog create(FragmentManager fm) {
    String tag = PagePrintControlDialog.class.getName();
    // Reuses a dialog already registered under the class-name tag instead of creating a second
    // one.
    PagePrintControlDialog dialog = (PagePrintControlDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new PagePrintControlDialog());
    dialog.bindManager(fm, tag);
    return dialog;
  }

  /**
   * Set in onViewCreated from PrinterUtils.isSpecialOrSimulated. It switches the background, the
   * completion button group, and whether completion makes the dialog cancelable.
   */
  public boolean tabletMode;
  public PagePrintControlViewModel viewModel;
  public OnEventListener eventListener;
  /**
   * Set true only by the cancel button, so callers can use isUserCancelled to tell a user cancel
   * from other dismissals.
   */
  public boolean userCancelled;

  private void bindClickListeners() {
    binding.btnPrint.setOnClickListener(this::onPrimaryClick);
    binding.tvCancel.setOnClickListener(this::onCancelClick);
    binding.iconClose.setOnClickListener(this::onCloseClick);
    binding.btnTattooContinue.setOnClickListener(this::onConfirmClick);
    binding.btnTattooBackMain.setOnClickListener(this::onHomeButtonClick);
    binding.btnClose.setOnClickListener(this::onDismissClick);
    binding.btnBackMain.setOnClickListener(this::onHomeLinkClick);
  }

  private void observeViewModel() {
    viewModel.getPageIndexData().observe(getViewLifecycleOwner(), this::updateProgress);
    viewModel.getStateData().observe(getViewLifecycleOwner(), this::updateState);
    // Warning visibility comes from PrinterWarningManager rather than the view model, but is bound
    // to the same view lifecycle.
    observeWarning();
  }

  private void applyBackground() {
    if (tabletMode) {
      binding.root.setBackground(getContext().getDrawable(AppResources.drawable.bg_print_control_tablet));
    }
  }

  @SensorsDataInstrumented
  private void onPrimaryClick(View v) {
    // A throttled click does nothing beyond the click tracking.
    if (ActionThrottle.isThrottled()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }

    // On a printer without a secondary mode, printing from any state except ENABLE_PRINTER or
    // CONTINUE_PRINTER goes through the status check first. Those two states, or a printer with a
    // secondary mode, print at once.
    if (!PrinterManager.getCurrentPrinter().hasSecondaryMode()
        && (viewModel.getState() != PagePrintControlViewModel.State.ENABLE_PRINTER && viewModel.getState() != PagePrintControlViewModel.State.CONTINUE_PRINTER)) {
      checkWarning();
    } else {
      startPrint();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onCancelClick(View v) {
    ClickUtil.handleClick(v);
    TipViews.showTipRes(AppResources.string.print_cancelled);
    // The view model's guide is dismissed before the dialog closes and the listener hears
    // onCancel.
    viewModel.dismissGuide();
    dismiss();
    if (eventListener != null) {
      eventListener.onCancel();
    }
    setUserCancelled(true);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onCloseClick(View v) {
    ClickUtil.handleClick(v);
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onConfirmClick(View v) {
    ClickUtil.handleClick(v);
    // With no listener set the dialog stays open, because dismiss sits inside this check.
    if (eventListener != null) {
      eventListener.onContinue();
      dismiss();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onHomeButtonClick(View v) {
    ClickUtil.handleClick(v);
    // Routes to the main screen, clearing activities above it and reusing the top instance, with
    // args_switchToHome set to true.
    AppRouter.getInstance().build("/App/Main")
        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .withBoolean("args_switchToHome", true)
        .navigation(requireContext());
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onDismissClick(View v) {
    ClickUtil.handleClick(v);
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onHomeLinkClick(View v) {
    ClickUtil.handleClick(v);
    AppRouter.getInstance().build("/App/Main")
        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .withBoolean("args_switchToHome", true)
        .navigation(requireContext());
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void updateProgress(Integer pageIndex) {
    // The bitmap may be null, in which case the previous preview image stays.
    Bitmap b = processPreview(viewModel.getCurrentBitmap());
    if (b != null) {
      binding.ivPreview.setImageBitmap(b);
    }
    // For example, page 2 of 5 formats the progress string with 2 and 5.
    binding.tvProgress.setText(getString(AppResources.string.print_progress, pageIndex, viewModel.getTotalCount()));
  }

  public boolean isUserCancelled() {
    return userCancelled;
  }

  /** The print has ended: the dialog closes if it shows. */
  public void onPrintFinished() {
    if (isShowing()) {
      dismiss();
    }
  }

  public final void onStateChanged(PagePrintControlViewModel.State state) {
    updateState(state);
  }

  public final void onWarningVisibilityChanged(Boolean visible) {
    // The dialog body hides while a printer warning is visible and returns when the warning goes
    // away.
    binding.root.setVisibility(visible ? View.GONE : View.VISIBLE);
  }

  public void observeWarning() {
    PrinterWarningManager.warningVisible.observe(getViewLifecycleOwner(), this::onWarningVisibilityChanged);
  }

  public void updateState(PagePrintControlViewModel.State state) {
    int textColor = requireContext().getColor(AppResources.color.text_primary);
    // Both failure states show the message in the error colour; tvProgress always keeps the
    // primary colour.
    if (state == PagePrintControlViewModel.State.FAILED || state == PagePrintControlViewModel.State.CONTINUE_PRINTER) {
      textColor = requireContext().getColor(AppResources.color.text_error);
    }

    binding.tvMessage.setTextColor(textColor);
    binding.tvProgress.setTextColor(requireContext().getColor(AppResources.color.text_primary));
    int pageIndex = viewModel.getPageIndex();
    String message = null;
    // Any state not listed leaves the message null, which clears the text.
    switch (state) {
      case PRINTING:
        message = getString(AppResources.string.printing_page, pageIndex);
        break;

      case SUCCESS:
      case ENABLE_PRINTER:
        // SUCCESS and ENABLE_PRINTER both prompt for the next page, using the current page index.
        message = getString(AppResources.string.print_next_page, pageIndex);
        break;

      case FAILED:
      case CONTINUE_PRINTER:
        message = getString(AppResources.string.print_failed);
        break;

      case COMPLETE:
        message = getString(AppResources.string.print_complete);
        break;
    }
    binding.tvMessage.setText(message);

    // COMPLETE hides the print controls and animation. Every other state shows them and hides the
    // completion group again, so each state change sets visibility both ways.
    if (state == PagePrintControlViewModel.State.COMPLETE) {
      binding.groupPrint.setVisibility(View.GONE);
      binding.animPrinting.setVisibility(View.GONE);

      if (tabletMode) {
        binding.groupTattooComplete.setVisibility(View.VISIBLE);
        binding.iconClose.setVisibility(View.VISIBLE);
        // Only the tabletMode completion layout can be closed by back press or outside tap; any
        // later non-complete state locks it again.
        setCancelable(true);
      } else {
        binding.groupComplete.setVisibility(View.VISIBLE);
      }
    } else {
      binding.groupPrint.setVisibility(View.VISIBLE);

      if (state == PagePrintControlViewModel.State.PRINTING) {
        // While printing, the button text is cleared and the animation plays in its place.
        binding.btnPrint.setText(null);
        binding.animPrinting.setVisibility(View.VISIBLE);
      } else {
        binding.btnPrint.setText(AppResources.string.btn_print);
        binding.animPrinting.setVisibility(View.GONE);
      }

      if (tabletMode) {
        binding.groupTattooComplete.setVisibility(View.GONE);
        binding.iconClose.setVisibility(View.GONE);
        setCancelable(false);
      } else {
        binding.groupComplete.setVisibility(View.GONE);
      }
    }
  }

  public void startPrint() {
    viewModel.printCurrentPage();
  }

  public void setEventListener(OnEventListener l) {
    eventListener = l;
  }

  public void setUserCancelled(boolean isUserCancel) {
    userCancelled = isUserCancel;
  }

  /**
   * Both methods default to no-ops, so a listener overrides only the events it needs.
   */
  public interface OnEventListener {
    default void onContinue() {
    }

    default void onCancel() {
    }
  }

  public Bitmap processPreview(@Nullable Bitmap b) {
    if (b == null) {
      return null;
    }
    // Outside the special or simulated mode, the preview is converted to grayscale before it is
    // shown.
    if (!PrinterUtils.isSpecialOrSimulated()) {
      b = PrintImageUtils.toGrayCanvas(b);
    }
    return b;
  }

  @Override
  public void beforeInflate() {
    if (getParentFragment() != null) {
      viewModel = getParentViewModel(PagePrintControlViewModel.class);
    } else {
      if (getActivity() != null) {
        viewModel = getActivityViewModel(PagePrintControlViewModel.class);
      } else {
        viewModel = getViewModel(PagePrintControlViewModel.class);
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Not cancelable by default; updateState enables it only on completion in tabletMode.
    setCancelable(false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    tabletMode = PrinterUtils.isSpecialOrSimulated();
    applyBackground();
    bindClickListeners();
    observeViewModel();

    BasePrinter bp = PrinterManager.getCurrentPrinter();
    // A single page on a printer without a secondary mode waits for the print button. Otherwise
    // printing is reset and the status check starts immediately.
    if (viewModel.getTotalCount() > 1 || bp.hasSecondaryMode()) {
      viewModel.resetPrinting();
      checkWarning();
    }
  }

  public void checkWarning() {
    // A paused job resumes by printing the current page, but only if the printer has no task
    // running; otherwise nothing happens.
    if (viewModel.isPaused()) {
      if (!PrinterManager.getCurrentPrinter().hasCurrentTask()) {
        viewModel.printCurrentPage();
      }
    } else {
      // A job that is not printable starts no status check; the simple check is used in the
      // special or simulated mode.
      if (viewModel.isPrintable()) {
        if (PrinterUtils.isSpecialOrSimulated()) {
          PrinterWarningManager.checkPrinterStatusSimple(requireActivity());
        } else {
          PrinterWarningManager.checkPrinterStatus(requireActivity());
        }
      }
    }
  }
}
