/*
 * Bottom-sheet dialog where the user picks print count, print level, anti-crease strength, print
 * model and concentration, then writes them back to a PrintViewModel. Callers get it through
 * showWithViewModel or showWithAntiCrease, which reuse any fragment already registered under the
 * class-name tag. onViewCreated first reveals the groups the view model supports and builds one of
 * two concentration adapters. It then wires clicks and LiveData observers, so incoming values land
 * on views and adapters that already exist. Confirm reads each control back, falls back to
 * defaults for unsupported features, calls changePrintParams and dismisses.
 */
package print.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import adapter.ConcentrationAdapter;
import adapter.MultipleConcentrationAdapter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.widget.TextPopupWindow;
import com.landarix.printer.databinding.PrintSettingDialogBinding;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.widget.popupwindow.BubblePopupWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.image.NullFallback;
import app.printer3.PrinterManager;
import app.core.AppContext;
import app.printer2.PrinterUtils;
import app.dialog4.BottomDialogBase;
import app.dialog4.MessageDialog;

import java.util.Optional;

import printer.sdk.PrinterPreferences;
import printer.R;

public class PrintSettingDialog extends BottomDialogBase<PrintSettingDialogBinding> {
    /**
     * bundle key
     */
    public static final String ANTI_CREASE_KEY = "print setting dialog support anti crease mode";

    /**
     * 数量 , 浓度 , 防皱系列
     */
    public PrintViewModel<?> viewModel;

    /**
     * 是否开启了抗皱模式;
     */
    public boolean antiCreaseEnabled = true;

    /**
     * Opened from both the question icon and the anti-crease label; it is built in onViewCreated,
     * so it is null before the view exists.
     */
    public MessageDialog questionDialog;
    /**
     * Raised by showDedicatedDialogIfNeeded and, like questionDialog, assigned only at the end of
     * onViewCreated.
     */
    public MessageDialog dedicatedDialog;
    /**
     * updateViews creates exactly one of gridAdapter and listAdapter, chosen by
     * hasConcentrationList. The other stays null, which is why the concentration observers and
     * confirm check before using them.
     */
    public MultipleConcentrationAdapter gridAdapter;
    public ConcentrationAdapter listAdapter;

    /**
     * Method-reference target for the Optional chain in onAttach and for BundleBooleanFunction; it
     * yields true when the key is absent.
     */
    public static Boolean readAntiCreaseFromBundle(Bundle bundle) {
        return readAntiCrease(bundle);
    }

    /**
     * The view model is set on the instance, not stored in the arguments. A dialog created another
     * way instead picks it up from a parent PreviewFragment in beforeInflate.
     */
    public static PrintSettingDialog showWithViewModel(FragmentManager manager, PrintViewModel<?> viewModel) {
        final String tag = PrintSettingDialog.class.getName();
        PrintSettingDialog dialog = (PrintSettingDialog) NullFallback.firstNonNull(manager.findFragmentByTag(tag), new PrintSettingDialog());
        dialog.bindManager(manager, tag);
        dialog.viewModel = viewModel;
        return dialog;
    }

    /**
     * 是否开启 antiCreaseSwitch
     *
     * @param antiCreaseSwitch antiCreaseSwitch
     * @return {@link PrintSettingDialog}
     */
    public static PrintSettingDialog showWithAntiCrease(FragmentManager manager, boolean antiCreaseSwitch) {
        final String tag = PrintSettingDialog.class.getName();
        PrintSettingDialog dialog = (PrintSettingDialog) NullFallback.firstNonNull(manager.findFragmentByTag(tag), new PrintSettingDialog());
        // The flag travels through the arguments, and onAttach copies it into antiCreaseEnabled.
        // For example, false keeps the anti-crease group hidden even on a printer that supports
        // it.
        Bundle bundle = new Bundle();
        bundle.putBoolean(ANTI_CREASE_KEY, antiCreaseSwitch);
        dialog.bindManager(manager, tag);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void bindClickListeners() {
        binding.cancelIcon.setOnClickListener(this::onCancelClick);
        binding.confirmIcon.setOnClickListener(this::onConfirmClick);
        // The question icon and the anti-crease label both open the same questionDialog.
        binding.antiQuestionImage.setOnClickListener(this::onQuestionClick);
        binding.antiCreaseText.setOnClickListener(this::onTipClick);
    }

    /**
     * Runs after updateViews because observers can deliver the current values as soon as the owner
     * is active, and the concentration callbacks forward them to adapters that updateViews
     * creates.
     */
    private void observeViewModel() {
        LifecycleOwner owner = getViewLifecycleOwner();
        viewModel.getPrintNumberLiveData().observe(owner, this::updateValueView);
        viewModel.getConcentrationLiveData().observe(owner, this::onConcentrationChanged);
        viewModel.getConcentrationObjectLiveData().observe(owner, this::updateConcentrations);
        // Thickness values drive the print level radio group, where only 2 and 16 map to buttons.
        viewModel.getThicknessLiveData().observe(owner, this::updateAntiCreaseRadio);
        viewModel.getPrintModelLiveData().observe(owner, this::updateSecondaryGroup);
        viewModel.getAntiCreaseLiveData().observe(owner, this::updateCreaseRadio);
        viewModel.getUnsupportedPaperLiveData().observe(owner, this::updateToggleGroup);

    }

    private void updateViews() {
        // The same background, special or normal, goes on all five radio buttons and is passed to
        // whichever concentration adapter is built.
        int rbBgRes = PrinterUtils.isSpecialOrSimulated() ? R.drawable.radio_button_bg_special : R.drawable.radio_button_bg;
        binding.antiCreaseCloseButton.setBackgroundResource(rbBgRes);
        binding.antiCreaseStrongButton.setBackgroundResource(rbBgRes);
        binding.antiCreaseWeakButton.setBackgroundResource(rbBgRes);
        binding.level2Button.setBackgroundResource(rbBgRes);
        binding.level16Button.setBackgroundResource(rbBgRes);

        // Groups are only ever switched to visible here, so an unsupported group keeps the
        // visibility it was inflated with.
        if (viewModel.supportsPrintLevel()) {
            binding.printLevelGroup.setVisibility(View.VISIBLE);
        }

        // Anti-crease needs both printer support and the antiCreaseEnabled flag taken from the
        // arguments.
        if (viewModel.isAntiCreaseSupported() && antiCreaseEnabled) {
            binding.antiCreaseGroup.setVisibility(View.VISIBLE);
            binding.antiQuestionImage.setVisibility(View.VISIBLE);
        }
        if (viewModel.canChangeConcentration()) {
            binding.concentrationGroup.setVisibility(View.VISIBLE);
        }

        // This check runs after the concentration check so it takes precedence: a G100 model shows
        // the print model group and hides concentration even when concentration can change.
        if (viewModel.isG100Model()) {
            binding.printModelGroup.setVisibility(View.VISIBLE);
            binding.concentrationGroup.setVisibility(View.GONE);
        }
        viewModel.updateMirror();

        if (viewModel.hasConcentrationList()) {
            setupGridAdapter(rbBgRes);
        } else {
            setupListAdapter(rbBgRes);
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickUtil.recordClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.recordClick(view);
        int printValue = binding.printCountPicker.getValue();
        // Defaults to 2 and becomes 16 only when print level is supported and the 16 button is
        // checked. A leftover 16 check on a printer without print level support still sends 2.
        int printLevel = 2;
        if (viewModel.supportsPrintLevel()) {
            int checkId = binding.printLevelRadioGroup.getCheckedRadioButtonId();
            if (checkId == R.id.print_level_16) {
                printLevel = 16;
            }
        }
        // Stays CLOSE unless anti-crease is supported and strong or weak is checked; a checked
        // close button or no check at all also gives CLOSE.
        AntiCrease antiCreaseLevel = AntiCrease.CLOSE;
        if (viewModel.isAntiCreaseSupported()) {
            int checkId = binding.antiCreaseRadioGroup.getCheckedRadioButtonId();
            if (checkId == R.id.anti_crease_strong) {
                antiCreaseLevel = AntiCrease.STRONG;
            } else if (checkId == R.id.anti_crease_weak) {
                antiCreaseLevel = AntiCrease.WEAK;
            }
        }
        // Print model 3 is read even when the print model group is hidden; any other state sends
        // 1.
        int model = 1;
        //model 默认1
        if (binding.printModelRadioGroup.getCheckedRadioButtonId() == R.id.print_model_3) {
            model = 3;
        }

        // Without a concentration list, G100 always sends 2 and other models send the list
        // adapter's selection; updateViews built that adapter in this same case. With a list, the
        // grid selection goes through selectConcentration instead, and it is skipped if no grid
        // adapter exists.
        if (!viewModel.hasConcentrationList()) {
            int concentration = 2;
            if (!viewModel.isG100Model()) {
                concentration = listAdapter.getSelectedConcentration();
            }
            viewModel.applyConcentration(concentration);
        } else {
            if (gridAdapter != null) {
                viewModel.selectConcentration(gridAdapter.getSelectedConcentration());
            }
        }

        // A null unsupported-paper value counts as false through Boolean.TRUE.equals.
        viewModel.changePrintParams(printValue, printLevel, antiCreaseLevel, model, Boolean.TRUE.equals(viewModel.getUnsupportedPaperLiveData().getValue()));
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onQuestionClick(View view) {
        ClickUtil.recordClick(view);
        questionDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTipClick(View view) {
        ClickUtil.recordClick(view);
        questionDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Takes an AntiCrease constant name. valueOf throws IllegalArgumentException for a name
     * matching no constant, so the default branch clears the group only for constants other than
     * these three.
     */
    public final void updateCreaseRadio(String antiCreaseLevelName) {
        switch (AntiCrease.valueOf(antiCreaseLevelName)) {
            case STRONG:
                binding.antiCreaseRadioGroup.check(R.id.anti_crease_strong);
                break;
            case WEAK:
                binding.antiCreaseRadioGroup.check(R.id.anti_crease_weak);
                break;
            case CLOSE:
                binding.antiCreaseRadioGroup.check(R.id.anti_crease_close);
                break;
            default:
                binding.antiCreaseRadioGroup.clearCheck();
                break;
        }
    }

    /**
     * The unsupported-paper value picks the toggle: true checks toggle_on, false checks
     * toggle_off.
     */
    private void updateToggleGroup(Boolean supported) {
        if (supported) {
            binding.doubleDpiRadioGroup.check(R.id.toggle_on);
        } else {
            binding.doubleDpiRadioGroup.check(R.id.toggle_off);
        }

    }

    private void updateValueView(Integer value) {
        binding.printCountPicker.setValue(value);
    }

    /**
     * Maps the thickness value onto the print level group: 2 and 16 check their buttons, and any
     * other value clears the selection.
     */
    private void updateAntiCreaseRadio(Integer printLevelValue) {
        switch (printLevelValue) {
            case 2:
                binding.printLevelRadioGroup.check(R.id.print_level_2);
                break;
            case 16:
                binding.printLevelRadioGroup.check(R.id.print_level_16);
                break;
            default:
                binding.printLevelRadioGroup.clearCheck();
                break;
        }

    }

    /**
     * Only 1 and 3 change the check. Any other value leaves the previous selection in place,
     * whereas the level and anti-crease groups clear it.
     */
    private void updateSecondaryGroup(Integer printModelValue) {
        switch (printModelValue) {
            case 1:
                binding.printModelRadioGroup.check(R.id.print_model_1);
                break;
            case 3:
                binding.printModelRadioGroup.check(R.id.print_model_3);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards only when the list adapter exists, that is, when no concentration list is in use.
     */
    private void onConcentrationChanged(Integer level) {
        if (listAdapter != null) {
            listAdapter.selectConcentration(level);
        }
    }

    /**
     * Grid counterpart of onConcentrationChanged; it does nothing when the list adapter was built
     * instead.
     */
    public final void updateConcentrations(MultipleConcentrationEntity.Concentrations concentrations) {
        if (gridAdapter != null) {
            gridAdapter.selectMatchingGroup(concentrations);
        }
    }

    /**
     * Selection listener of the list adapter. It acts only when the device name equals P831 and
     * the adapter's current selection is 4, judging from that selection rather than from the
     * argument.
     */
    public final void showDedicatedDialogIfNeeded(int prev) {
        if (!"P831".equals(PrinterManager.getInstance().getDeviceName())) {
            return;
        }
        if (4 == listAdapter.getSelectedConcentration()) {
            dedicatedDialog.showIfNotShown();
        }
    }

    /**
     * 获取是否开启 抗皱模式
     */
    public static Boolean readAntiCrease(Bundle bundle) {
        // A missing key yields true, so a dialog opened without the flag keeps anti-crease
        // enabled. The bundle itself must be non-null, which onAttach ensures.
        return bundle.getBoolean(ANTI_CREASE_KEY, true);
    }

    public static void disableConcentrationHint() {
        // Writes false under the same key name that maybeShowConcentrationHint reads to decide
        // whether to show the bubble.
        PrinterPreferences.put("hintConcentration", false);
    }

    /**
     * 关闭浓度提示
     */
    public static void dismissConcentrationHint() {
        // Serves as the concentration bubble's dismiss listener.
        disableConcentrationHint();
    }

    /**
     * Closes the dialog whatever result value is passed back.
     */
    public final void dismissQuestionDialog(Boolean event) {
        questionDialog.dismiss();
    }

    public final void dismissDedicatedDialog(Boolean event) {
        dedicatedDialog.dismiss();
    }

    public final void showConcentrationBubble() {
        // The bubble sits above the concentration label and closes itself after its dismissDelay
        // of 3000. Any dismissal switches the hint off for later openings.
        TextPopupWindow popupWindow = new TextPopupWindow(this, R.string.concentration_hint, Gravity.TOP);
        if (PrinterUtils.isSpecialOrSimulated()) {
            // On special or simulated printers the bubble arrow gets a fixed color.
            popupWindow.setArrowColor(Color.parseColor("#CC000000"));
        }
        popupWindow.dismissDelay = 3000L;
        popupWindow.setOnDismissListener(PrintSettingDialog::dismissConcentrationHint);
        popupWindow.showAt(binding.concentrationText, BubblePopupWindow.Align.START, SystemBarUtils.dpToPx(10.0F), 0);
    }

    /**
     * Builds the grid adapter from the view model's concentration groups, using the shared radio
     * background.
     */
    public final void setupGridAdapter(int resid) {
        gridAdapter = new MultipleConcentrationAdapter(viewModel.getConcentrations(), resid);
        binding.concentrationList.setAdapter(gridAdapter);
    }

    /**
     * Registers showDedicatedDialogIfNeeded so each selection change can raise the dedicated
     * dialog.
     */
    public final void setupListAdapter(int resid) {
        listAdapter = new ConcentrationAdapter(viewModel.getConcentrationOptions(), resid);
        binding.concentrationList.setAdapter(listAdapter);
        listAdapter.setSelectionListener(this::showDedicatedDialogIfNeeded);
    }

    /**
     * Shows the hint only when concentration is editable, the stored hint flag is still true (true
     * when never stored), and the model is not G100, since G100 hides the concentration group.
     */
    public void maybeShowConcentrationHint() {
        boolean canChangeConcentration = viewModel.canChangeConcentration();
        boolean showHint = SpUtils.getBoolean("Printer", "hintConcentration", Boolean.TRUE).booleanValue();
        if (canChangeConcentration && showHint && !viewModel.isG100Model()) {
            // Posting queues the bubble on the label's message queue instead of opening it during
            // onViewCreated.
            binding.concentrationText.post(this::showConcentrationBubble);
        }
    }

    @Override
    public void beforeInflate() {
        // Fills viewModel from the parent PreviewFragment only when no caller has set it.
        if (getParentFragment() instanceof PreviewFragment) {
            if (viewModel == null) {
                PreviewFragment fragment = (PreviewFragment) getParentFragment();
                viewModel = fragment.getPrintViewModel();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments are null when the dialog is opened through showWithViewModel; in that case,
        // and when the key is missing, the flag stays true.
        antiCreaseEnabled = Optional.ofNullable(getArguments())
                .map(PrintSettingDialog::readAntiCreaseFromBundle)
                .orElse(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views and adapters come first, then the listeners and observers that target them, then
        // the hint. Both message dialogs are built last, so those fields are null until this
        // method finishes.
        updateViews();
        bindClickListeners();
        observeViewModel();

        maybeShowConcentrationHint();

        // Configured by writing the builder's dialog fields directly: one bold confirm button,
        // with dialog text color on both content and button.
        MessageDialog.Builder builder = new MessageDialog.Builder(getParentFragmentManager(), "mQuestionDialog");
        builder.dialog.contentText = getString(R.string.anti_crease_question);
        builder.dialog.rightButtonColor = ContextCompat.getColor(AppContext.appContext, R.color.dialog_text_color);
        builder.dialog.contentColor = ContextCompat.getColor(AppContext.appContext, R.color.dialog_text_color);
        MessageDialog dialog = builder.dialog;
        dialog.rightButtonText = getString(R.string.confirm);
        dialog.rightButtonBold = true;
        dialog.twoButtonMode = false;
        questionDialog = dialog;
        // Any result simply closes the question dialog.
        questionDialog.setResultCallback(this::dismissQuestionDialog);

        // Uses a tag separate from the question dialog, so both can live on the parent fragment
        // manager.
        dedicatedDialog = new MessageDialog.Builder(getParentFragmentManager(), "mDedicatedDialog")
                .setContentText(R.string.dedicated_dialog_content)
                .setRightButtonColor(ContextCompat.getColor(AppContext.appContext, R.color.dialog_button_color))
                .setContentColor(ContextCompat.getColor(AppContext.appContext, R.color.dialog_text_color))
                .setRightButtonColorByState(true)
                .setRightButtonText(getString(R.string.confirm))
                .setTwoButtonMode(false)
                .getDialog();
        dedicatedDialog.setResultCallback(this::dismissDedicatedDialog);
    }
}
