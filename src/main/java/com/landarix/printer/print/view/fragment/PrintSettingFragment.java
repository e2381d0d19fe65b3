/*
 * Shows a panel of print settings (darkness, print count, concentration, print level, anti-crease,
 * print model, double DPI) and keeps it in step with a PrintViewModel shared with the parent
 * screen. The view model is taken from a PreviewFragment parent in onPreInflate or set by
 * newInstanceWithViewModel; without one the panel pops itself off the back stack. In onViewCreated
 * the layout is first fitted to the current printer. Then LiveData observers push view-model
 * values into the controls, and control listeners call applySettings, which reads every control
 * and sends one combined changePrintParams call. One-time guides and hints are gated by stored
 * preference flags that are set to false once they appear.
 */
package com.landarix.printer.print.view.fragment;

import adapter.ConcentrationAdapter;
import adapter.MultipleConcentrationAdapter;
import ui.fragment.SlidePanelFragment;
import app.image.NullFallback;
import printer.sdk.AppResources;
import printer.sdk.PrinterPreferences;
import app.core.AppContext;
import app.printer2.PrinterUtils;
import app.dialog4.MessageDialog;
import guide2.ImageAdjustGuideHelper;
import app.printer3.PrinterManager;
import app.common.FragmentSwitcher;
import app.pagecategory.PageCategoryMutual;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.view.widget.RangeSeekBar;
import com.landarix.basicres.view.widget.TextPopupWindow;
import com.landarix.printer.databinding.PrintSettingFragmentBinding;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.widget.popupwindow.BubblePopupWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class PrintSettingFragment extends SlidePanelFragment<PrintSettingFragmentBinding> implements PageCategoryMutual {

    /**
     * Built in onViewCreated as a one-button, non-cancelable dialog and opened from the
     * anti-crease icon or label; its result callback only dismisses it.
     */
    public MessageDialog antiCreaseDialog;
    /**
     * Shown from onPageSelected only for the P831 model when concentration 4 is selected; its
     * confirm button only dismisses it.
     */
    public MessageDialog dedicatedDialog;

    /**
     * Set by the newInstance factories to the FragmentSwitcher they create, and called by
     * notifyHintClicked when the double DPI hint is tapped.
     */
    public HintCallback callback3;

    /**
     * Created only when the image-adjust guide is to be shown, so it stays null in every other
     * case.
     */
    public ImageAdjustGuideHelper imageAdjustHelper;

    // 单选浓度适配器
    public ConcentrationAdapter pageAdapter;
    // 多选浓度适配器
    public MultipleConcentrationAdapter concentrationAdapter;

    /**
     * Background drawable for the option buttons, chosen in updateViewVisibility; setupAdapter
     * also passes it to the adapters, so it must be set before setupAdapter runs.
     */
    public int backgroundRes;

    /**
     * Bundle keys for the two display flags; readAntiCreaseArg and readShowMirrorArg return true
     * when a key is absent.
     */
    public static final String antiCreaseArgKey = "print setting dialog support anti crease mode";
    public static final String showMirrorArgKey = "print setting dialog show horizontal mirror";

    /**
     * Both flags default to true and are overwritten in onAttach from the arguments.
     */
    public boolean supportAntiCrease = true;
    public boolean showHorizontalMirror = true;

    /**
     * Must be non-null by onViewCreated; every other method uses it without a null check except
     * applyDarkness.
     */
    public PrintViewModel<?> viewModel;

    @Override
    public void onPreInflate() {
        // Runs before inflation, so a PreviewFragment parent's view model replaces any one
        // assigned by newInstanceWithViewModel.
        if (getParentFragment() instanceof PreviewFragment) {
            viewModel = ((PreviewFragment) getParentFragment()).getPrintViewModel();
        }
    }

    /**
     * Implemented by whatever setCallback receives; the factories pass their FragmentSwitcher
     * here.
     */
    public interface HintCallback {
        void onHintConfirmed();
    }

    public static Boolean readAntiCreaseFlag(Bundle arguments) {
        return readAntiCreaseArg(arguments);
    }

    public static Boolean readShowMirrorFlag(Bundle arguments) {
        return readShowMirrorArg(arguments);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // With no arguments Bundle both flags stay true; newInstanceWithViewModel stores no mirror
        // key, so showHorizontalMirror is true for it.
        supportAntiCrease = Optional.ofNullable(getArguments()).map(PrintSettingFragment::readAntiCreaseFlag).orElse(true);
        showHorizontalMirror = Optional.ofNullable(getArguments()).map(PrintSettingFragment::readShowMirrorFlag).orElse(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // newInstance never assigns viewModel, so a fragment created by it whose parent is not a
        // PreviewFragment closes itself here.
        if (viewModel == null) {
            getParentFragmentManager().popBackStack();
            return;
        }

        // Runs first because it sets backgroundRes and creates the concentration adapter, both
        // used by the listener and observer setup below.
        updateViewVisibility();

        setupImageAdjustLayout();
        observeAndBindListeners(); //绑定监听
        observeViewModel();

        // Both dialogs are rebuilt on each view creation and bound to the parent fragment manager
        // under fixed tags.
        antiCreaseDialog = new MessageDialog.Builder(getParentFragmentManager(), "mQuestionDialog")
                .setContentText(getString(AppResources.string.anti_crease_tip))
                .setContentColor(ContextCompat.getColor(AppContext.appContext, AppResources.color.dialog_text))
                .setRightButtonColor(ContextCompat.getColor(AppContext.appContext, AppResources.color.dialog_text))
                .setTwoButtonMode(false)
                .setRightButtonText(getString(AppResources.string.dialog_confirm))
                .setCancelable(false)
                .getDialog();

        antiCreaseDialog.setResultCallback(this::onAntiCreaseDialogResult);

        dedicatedDialog = new MessageDialog.Builder(getParentFragmentManager(), "mDedicatedDialog")
                .setContentText(AppResources.string.dedicated_paper_tip)
                .setContentColor(ContextCompat.getColor(AppContext.appContext, AppResources.color.dialog_highlight))
                .setRightButtonColor(ContextCompat.getColor(AppContext.appContext, AppResources.color.dialog_text))
                .setTwoButtonMode(false)
                .setRightButtonText(getString(AppResources.string.dialog_confirm))
                .setCancelable(false)
                .getDialog();
        dedicatedDialog.setResultCallback(this::onDedicatedDialogResult);
    }

    private void observeAndBindListeners() {
        LifecycleOwner owner = getViewLifecycleOwner();
        // These observers and the ones in observeViewModel watch several of the same LiveData, so
        // each such change reaches two methods; here the print number fills the number picker.
        viewModel.getPrintNumberLiveData().observe(owner, this::applyDarknessValue);
        viewModel.getConcentrationLiveData().observe(owner, this::setConcentrationFromLive);
        viewModel.getConcentrationObjectLiveData().observe(owner, this::updateConcentrationFromLive);
        viewModel.getThicknessLiveData().observe(owner, this::updateSourceRadio);
        viewModel.getPrintModelLiveData().observe(owner, this::updateModeRadioAndLabel);
        viewModel.getAntiCreaseLiveData().observe(owner, this::updateAntiCreaseRadioFromLive);

        // Posted so the control listeners are attached after this method returns, not during view
        // creation.
        binding.rootView.post(this::setupRadioListeners);
        binding.imgAntiQuestion.setOnClickListener(this::onAntiCreaseIconClick);
        binding.tvAntiCrease.setOnClickListener(this::onAntiCreaseTextClick);
        binding.imgDoubleDpiQuestion.setOnClickListener(this::onHintIconClick);
        binding.tvDoubleDpi.setOnClickListener(this::onHintTextClick);
        binding.sbImageAdjust.setOnProgressChangeListener(new RangeSeekBar.OnProgressChangeListener() {
            @Override
            public void onTrackingStopped() {
                PrintSettingFragment fragment = PrintSettingFragment.this;
                // The float progress is truncated to int before it reaches the view model, e.g.
                // 12.7 becomes darkness 12.
                fragment.applyDarkness((int) ((PrintSettingFragmentBinding) getBindingForSeekBar(fragment)).sbImageAdjust.getProgress());
            }

            @Override
            public void onProgressChanged(final float progress) {
                String key = "on_progress_changed";
                long delayMillis = 100;
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // The reset icon is enabled only while progress is non-zero; the update runs on
                // the main thread after a 100 ms delay under a fixed key.
                final Runnable runnable = () -> ((PrintSettingFragmentBinding) getBindingForEnable(PrintSettingFragment.this)).ivRefresh.setEnabled(progress != 0);
                TaskScheduler.scheduleOnMain(key, runnable, delayMillis, timeUnit);
            }
        });
        binding.ivRefresh.setOnClickListener(this::onResetClick);
    }

    private void onAntiCreaseDialogResult(Boolean ok) {
        antiCreaseDialog.dismiss();
    }

    public final void onDedicatedDialogResult(Boolean confirm) {
        dedicatedDialog.dismiss();
    }

    // 页面浓度选项更改监听
    public final void onPageItemChecked(View v, int pos) {
        // Any item click on the single-choice concentration list re-sends the full set of
        // settings.
        applySettings();
    }

    // 多选浓度项目更改监听
    public final void onConcentrationItemChecked(View v, int pos) {
        applySettings();
    }

    // 层数更改时
    @SensorsDataInstrumented
    public final void onSourceRadioChecked(RadioGroup radioGroup, int id) {
        // Settings are applied before the analytics call, and the same order holds in every radio
        // handler below.
        applySettings();
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
    }

    // P831 机型选中浓度 4 时弹出专用提示
    public final void onPageSelected(int i) {
        // The page index argument is ignored; the adapter's current selection is read instead.
        String model = PrinterManager.getCurrentPrinter().getModel();
        if (!"P831".equals(model)) {
            return;
        }
        // pageAdapter is non-null here because this listener is registered only in
        // setupPageAdapter.
        if (4 == pageAdapter.getSelectedConcentration()) {
            dedicatedDialog.showIfNotShown();
        }
    }

    // 防折皱更改时
    @SensorsDataInstrumented
    public final void onCreaseRadioChecked(RadioGroup radioGroup, int id) {
        applySettings();
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
    }

    // 打印模式更改时
    @SensorsDataInstrumented
    public final void onModeRadioChecked(RadioGroup radioGroup, int id) {
        applySettings();
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
    }

    @SensorsDataInstrumented
    public final void onMirrorRadioChecked(RadioGroup radioGroup, int id) {
        // An id of -1 means the group was cleared, so nothing is applied.
        if (id == -1) {
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
            return;
        }
        // A null mirror value counts as false.
        boolean originMirror = Boolean.TRUE.equals(viewModel.getMirrorLiveData().getValue());
        boolean isMirror = id == AppResources.id.rb_double_dpi_open;
        // setMirrorChecked checks the radio whenever the mirror LiveData changes, which calls this
        // listener again; returning when the state already matches stops the change being applied
        // twice.
        if (originMirror == isMirror) {
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
            return;
        }
        // The mirror flag is stored before applySettings reads the controls and sends them on.
        viewModel.setMirror(isMirror);
        applySettings();
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
    }

    @SensorsDataInstrumented
    public final void onMirrorRadioLegacyChecked(RadioGroup radioGroup, int i) {
        // Used for printers that are not special or simulated; it applies settings on every check
        // change with no comparison.
        applySettings();
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
    }

    private void observeViewModel() {
        LifecycleOwner owner = getViewLifecycleOwner();
        // Alongside these observers, the mirror radios are driven by the mirror LiveData on
        // special or simulated printers and by the unsupported-paper LiveData on the rest.
        viewModel.getPrintNumberLiveData().observe(owner, this::applyDarknessLive);
        viewModel.getConcentrationLiveData().observe(owner, this::updatePageAdapter);
        viewModel.getConcentrationObjectLiveData().observe(owner, this::updateConcentrationAdapter);
        viewModel.getPrintModelLiveData().observe(owner,this::updateModeRadio);
        viewModel.getAntiCreaseLiveData().observe(owner,  this::updateAntiCreaseRadio);
        if (PrinterUtils.isSpecialOrSimulated()) {
            viewModel.getMirrorLiveData().observe(owner, this::setMirrorChecked);
        } else {
            viewModel.getUnsupportedPaperLiveData().observe(owner, this::setMirrorCheckedAlt);
        }
    }

    /**
     * Reuses a PrintSettingFragment already found by the switcher, or creates one, then stores
     * only the anti-crease flag and assigns the view model directly.
     */
    public static PrintSettingFragment newInstanceWithViewModel(
            FragmentManager fragmentManager,
            ViewGroup container,
            boolean isOpenAntiCreaseMode,
            PrintViewModel<?> viewModel) {
        FragmentSwitcher switcher = new FragmentSwitcher(fragmentManager, container);
        Class<PrintSettingFragment> clazz = PrintSettingFragment.class;
        // firstNonNull evaluates both arguments, so a new fragment is built even when an existing
        // one is found and reused.
        PrintSettingFragment fragment = NullFallback.firstNonNull((PrintSettingFragment) switcher.findFragment(clazz), new PrintSettingFragment());

        Bundle arguments = new Bundle();
        arguments.putBoolean(antiCreaseArgKey, isOpenAntiCreaseMode);

        // The FragmentSwitcher is passed as the HintCallback, so it receives the double DPI hint
        // clicks.
        fragment.setCallback(switcher);
        fragment.setArguments(arguments);
        fragment.viewModel = viewModel;
        return fragment;
    }

    /**
     * Same reuse logic as newInstanceWithViewModel, but stores both flags and leaves viewModel for
     * onPreInflate to fill.
     */
    public static PrintSettingFragment newInstance(FragmentManager fragmentManager, ViewGroup container, boolean isOpenAntiCreaseMode, boolean isShowHorizontalMirror) {
        FragmentSwitcher switcher = new FragmentSwitcher(fragmentManager, container);
        Class<PrintSettingFragment> clazz = PrintSettingFragment.class;
        PrintSettingFragment fragment = NullFallback.firstNonNull((PrintSettingFragment) switcher.findFragment(clazz), new PrintSettingFragment());

        Bundle arguments = new Bundle();
        arguments.putBoolean(antiCreaseArgKey, isOpenAntiCreaseMode);
        arguments.putBoolean(showMirrorArgKey, isShowHorizontalMirror);

        fragment.setCallback(switcher);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The view model decides between the multi-choice adapter, when it has a concentration list,
     * and the single-choice adapter; only the chosen field is created.
     */
    public void setupAdapter() {
        if (viewModel.hasConcentrationList()) {
            setupConcentrationAdapter(backgroundRes);
        } else {
            setupPageAdapter(backgroundRes);
        }
    }

    // 单选浓度适配器
    private void setupPageAdapter(int backgroundResId) {
        // The options come from the view model, and selection changes go to onPageSelected for the
        // P831 check.
        pageAdapter = new ConcentrationAdapter(viewModel.getConcentrationOptions(), backgroundResId);
        binding.rvConcentrationList.setAdapter(pageAdapter);
        pageAdapter.setSelectionListener(this::onPageSelected);
    }

    // 多选浓度适配器
    private void setupConcentrationAdapter(int backgroundResId) {
        // initConcentration runs after the adapter is attached, so its LiveData update reaches an
        // adapter that can show the selection.
        concentrationAdapter = new MultipleConcentrationAdapter(viewModel.getConcentrations(), backgroundResId);
        binding.rvConcentrationList.setAdapter(concentrationAdapter);
        viewModel.initConcentration();
    }

    /**
     * This and the other static binding getters give the anonymous listener classes access to
     * binding.
     */
    public static ViewBinding getBindingForEnable(PrintSettingFragment fragment) {
        return fragment.binding;
    }


    // ----- 绑定视图与事件监听 -----
    private void setupRadioListeners() {
        // The runnable is posted, so the view may already be destroyed when it runs.
        if (binding == null) {
            return;
        }
        // The number picker, print level, anti-crease and print model groups always get listeners;
        // each adapter gets one only if setupAdapter created it.
        binding.npvPrintCount.setOnValueChangeListener(this::onDarknessChanged);
        binding.rgPrintLevel.setOnCheckedChangeListener(this::onSourceRadioChecked);
        binding.rgAntiCrease.setOnCheckedChangeListener(this::onCreaseRadioChecked);

        if (pageAdapter != null) {
            pageAdapter.setOnItemClickListener(this::onPageItemChecked);
        }
        if (concentrationAdapter != null) {
            concentrationAdapter.setOnItemClickListener(this::onConcentrationItemChecked);
        }

        binding.rgPrintModel.setOnCheckedChangeListener(this::onModeRadioChecked);

        // The mirror handler must match the observer chosen in observeViewModel, keyed on the same
        // printer check.
        if (PrinterUtils.isSpecialOrSimulated()) {
            binding.rgDoubleDpi.setOnCheckedChangeListener(this::onMirrorRadioChecked);
        } else {
            binding.rgDoubleDpi.setOnCheckedChangeListener(this::onMirrorRadioLegacyChecked);
        }
    }

    /**
     * Static entry point that forwards a progress value to applyDarkness.
     */
    public static void setDarknessOf(PrintSettingFragment fragment, int progress) {
        fragment.applyDarkness(progress);
    }

    public static ViewBinding getBindingForSeekBar(PrintSettingFragment fragment) {
        return fragment.binding;
    }

    @SensorsDataInstrumented
    private void onAntiCreaseIconClick(View v) {
        // The same click path repeats for each tappable item: guard against double taps, act, then
        // log the click.
        ClickUtil.preventDoubleClick(v);
        antiCreaseDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAntiCreaseTextClick(View v) {
        ClickUtil.preventDoubleClick(v);
        antiCreaseDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHintIconClick(View v) {
        ClickUtil.preventDoubleClick(v);
        notifyHintClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHintTextClick(View v) {
        ClickUtil.preventDoubleClick(v);
        notifyHintClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onResetClick(View v) {
        ClickUtil.preventDoubleClick(v);
        resetDarkness();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initViews() {

    }

    public final void startImageAdjust() {
        imageAdjustHelper.showGuideDeferred(binding);
    }

    public final void onDarknessChanged(int progress) {
        applySettings();
    }


    public void resetDarkness() {
        // Skipped once the view is gone or the fragment is detached.
        if (binding == null || !isAdded()) {
            return;
        }
        // The seek bar is moved back to 0 and darkness 0 is sent to the view model directly.
        binding.sbImageAdjust.setProgress(0.0F);
        applyDarkness(0);
    }

    public final void applyDarkness(int darkness) {
        // Guards against a click or seek-bar callback arriving when no view model was assigned.
        if (viewModel == null) {
            return;
        }
        viewModel.setDarkness(darkness);
    }

    /**
     * Called when the concentration popup closes, so the hint is marked shown only after it has
     * been displayed.
     */
    public static void onConcentrationHintDismissed() {
        markConcentrationHintShown();
    }

    /**
     * Stores false under the same key name that showConcentrationHintIfNeeded reads, which stops
     * the hint from appearing again.
     */
    public static void markConcentrationHintShown() {
        PrinterPreferences.put("hintConcentration", false);
    }

    private void updateViewVisibility() {
        // Special or simulated printers get their own option background and the double DPI row;
        // other printers hide that row.
        boolean isSpecial = PrinterUtils.isSpecialOrSimulated();
        if (isSpecial) {
            backgroundRes = AppResources.drawable.bg_print_setting_option_special;
        } else {
            backgroundRes = AppResources.drawable.bg_print_setting_option;
        }

        // Also fixes the background of the fixed radio buttons; the adapters get the same drawable
        // through setupAdapter.
        binding.rbAntiCreaseClose.setBackgroundResource(backgroundRes);
        binding.rbAntiCreaseStrong.setBackgroundResource(backgroundRes);
        binding.rbAntiCreaseWeak.setBackgroundResource(backgroundRes);
        binding.rbLevel2.setBackgroundResource(backgroundRes);
        binding.rbLevel16.setBackgroundResource(backgroundRes);

        // The double DPI row appears only when the printer is special or simulated and the caller
        // allows the horizontal mirror.
        if (isSpecial && showHorizontalMirror) {
            binding.groupDoubleDpi.setVisibility(View.VISIBLE);
            binding.tvDoubleDpi.setText(AppResources.string.double_dpi_title);
            binding.rbOpenDoubleDpi.setText(getString(AppResources.string.double_dpi_open));
            binding.rbCloseDoubleDpi.setText(getString(AppResources.string.double_dpi_close));
            binding.rbCloseDoubleDpi.setBackgroundResource(backgroundRes);
            binding.rbOpenDoubleDpi.setBackgroundResource(backgroundRes);
            binding.imgDoubleDpiQuestion.setVisibility(View.VISIBLE);
        } else {
            binding.groupDoubleDpi.setVisibility(View.GONE);
        }

        // These groups are only switched to visible here, so any group not turned on keeps its
        // visibility from the layout.
        if (viewModel.supportsPrintLevel()) {
            binding.groupPrintLevel.setVisibility(View.VISIBLE);
        }

        if (viewModel.isAntiCreaseSupported() && supportAntiCrease) {
            binding.groupAntiCrease.setVisibility(View.VISIBLE);
            binding.imgAntiQuestion.setVisibility(View.VISIBLE);
        }
        if (viewModel.canChangeConcentration()) {
            binding.groupConcentration.setVisibility(View.VISIBLE);
        }

        // G100 shows the print model group and hides concentration, overriding
        // canChangeConcentration above.
        if (viewModel.isG100Model()) {
            binding.groupPrintModel.setVisibility(View.VISIBLE);
            binding.groupConcentration.setVisibility(View.GONE);
        }
        // The mirror state is refreshed before the adapters and touch area are set up.
        viewModel.updateMirror();
        setupAdapter();
        postTouchDelegate();
    }

    /**
     * 扩大精细色文字的点击区域
     */
    public final void postTouchDelegate() {
        // The touch area is widened only when the double DPI row is shown.
        if (!PrinterUtils.isSpecialOrSimulated() || !showHorizontalMirror) {
            return;
        }
        if (binding == null) {
            return;
        }
        // Posted on the label's parent so the hit rectangles are read later, not while the view is
        // still being set up.
        View parent = (View) binding.tvDoubleDpi.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> applyTouchDelegate(parent));
    }

    /**
     * The rectangle is built in the parent's coordinates from the label's hit rect and is
     * installed as the parent's touch delegate. Example at 2 px per dp: label 40,10,140,50, radio
     * group left 300, icon 5 to 55 gives farthest 284, right 260, then 16,0,71,284.
     */
    public final void applyTouchDelegate(View parent) {
        if (!isAdded() || binding == null) {
            return;
        }
        // isAdded and binding are checked again because this runs in a posted runnable.
        Rect bounds = new Rect();
        binding.tvDoubleDpi.getHitRect(bounds);
        // farthest is 8 dp short of the radio group's left edge and caps the right side, so taps
        // on the radios are not captured by the label.
        int farthest = binding.rgDoubleDpi.getLeft() - SystemBarUtils.dpToPx(8.0F);
        // Adds up to 60 dp to the right, but never past farthest.
        if (farthest > bounds.left) {
            bounds.right = Math.min(bounds.right + SystemBarUtils.dpToPx(60.0F), farthest);
        }

        // A visible question icon stretches the area vertically to cover the icon's height as
        // well.
        if (binding.imgDoubleDpiQuestion.getVisibility() == View.VISIBLE) {
            Rect hintBounds = new Rect();
            binding.imgDoubleDpiQuestion.getHitRect(hintBounds);
            bounds.top = Math.min(bounds.top, hintBounds.top);
            bounds.bottom = Math.max(bounds.bottom, hintBounds.bottom);
        }
        // A 12 dp margin on the left and 8 dp above and below; left and top are kept at 0 or
        // above, and the right edge is capped at farthest again.
        bounds.left = Math.max(0, bounds.left - SystemBarUtils.dpToPx(12.0F));
        bounds.top = Math.max(0, bounds.top - SystemBarUtils.dpToPx(8.0F));
        bounds.bottom = bounds.bottom + SystemBarUtils.dpToPx(8.0F);
        bounds.right = Math.min(bounds.right + SystemBarUtils.dpToPx(12.0F), farthest);
        // Taps inside the rectangle are passed to the label.
        parent.setTouchDelegate(new TouchDelegate(bounds, binding.tvDoubleDpi));
    }

    public final void setupImageAdjustLayout() {
        // Image adjust shows only on printers that are neither special, simulated nor connected;
        // the guide also needs its stored flag, which defaults to true.
        boolean showAdjust = !PrinterUtils.isSpecialOrSimulated()
                && !PrinterManager.isPrinterConnected();
        boolean defaultHintVisible = SpUtils.get("Printer", "isShowImageAdjust", true);
        boolean showGuide = showAdjust && defaultHintVisible;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding
                .rvConcentrationList
                .getLayoutParams();
        // With the guide visible the list has no top margin; otherwise it gets 18 dp.
        params.topMargin = showGuide ? 0 : SystemBarUtils.dpToPx(18.0F);

        int imageAdjustVisibility;
        int guideVisibility;
        if (showAdjust) {
            imageAdjustVisibility = View.VISIBLE;
        } else {
            imageAdjustVisibility = View.GONE;
        }
        binding.groupImageAdjust.setVisibility(imageAdjustVisibility);

        if (showGuide) {
            guideVisibility = View.VISIBLE;
        } else {
            guideVisibility = View.GONE;
        }
        binding.flHighLight.setVisibility(guideVisibility);

        binding.rvConcentrationList.setLayoutParams(params);

        // The reset icon starts disabled; onProgressChanged enables it once the progress is
        // non-zero.
        if (showAdjust) {
            binding.ivRefresh.setEnabled(false);
        }

        // Only one prompt appears: the image-adjust guide when it applies, otherwise the
        // concentration hint.
        if (showGuide) {
            imageAdjustHelper = new ImageAdjustGuideHelper(this);
            // The guide start is posted, so the state listener set next is in place before the
            // guide runs.
            binding.rootView.post(this::startImageAdjust);
            // Showing the guide stores false under its flag name, and removing it hides the
            // highlight frame.
            imageAdjustHelper.setStateListener(new ImageAdjustGuideHelper.GuideStateListener() {
                @Override
                public void onGuideShown() {
                    PrinterPreferences.put("isShowImageAdjust", false);
                }

                @Override
                public void onGuideRemoved() {
                    ViewBinding bindingView = getBindingForImageAdjust(PrintSettingFragment.this);
                    int groupVisibility = View.GONE;
                    ((PrintSettingFragmentBinding) bindingView).flHighLight.setVisibility(groupVisibility);
                }
            });
        } else {
            showConcentrationHintIfNeeded();
        }
    }

    public static ViewBinding getBindingForImageAdjust(PrintSettingFragment fragment) {
        return fragment.binding;
    }

    /**
     * Replaces any earlier callback; null disables the hint forwarding.
     */
    public void setCallback(HintCallback callback) {
        this.callback3 = callback;
    }

    public final void notifyHintClicked() {
        // Hint clicks are forwarded only when the double DPI row can be visible, which needs the
        // same two conditions used in updateViewVisibility.
        if (PrinterUtils.isSpecialOrSimulated() && showHorizontalMirror) {
            if (callback3 != null) {
                callback3.onHintConfirmed();
            }
        }
    }

    public final void applySettings() {
        // Reads the current state of every control and sends it to the view model in one
        // changePrintParams call, so any single change re-sends all settings.
        int printNumber = binding.npvPrintCount.getValue();

        // 纸张类型
        int paperType = 2;
        // The paper type stays 2 unless the print level group applies and the max level is
        // checked, in which case the view model supplies the value.
        if (viewModel.supportsPrintLevel() && binding.rgPrintLevel.getCheckedRadioButtonId() == AppResources.id.rb_level_max) {
            paperType = viewModel.getOtherPrintLevel();
        }

        // Stays CLOSE when anti-crease is unsupported, whatever the radios show.
        AntiCrease antiCrease = AntiCrease.CLOSE;
        // Strong and weak map to their constants; the close radio or no selection keeps CLOSE.
        if (viewModel.isAntiCreaseSupported()) {
            // 是否防折皱
            int checkedId = binding.rgAntiCrease.getCheckedRadioButtonId();
            if (checkedId == AppResources.id.rb_anti_crease_strong) {
                antiCrease = AntiCrease.STRONG;
            } else if (checkedId == AppResources.id.rb_anti_crease_weak) {
                antiCrease = AntiCrease.WEAK;
            }
        }

        // 打印模式
        int printModel = 1;
        // Any checked id other than model 3, including none, gives print model 1.
        if (binding.rgPrintModel.getCheckedRadioButtonId() == AppResources.id.rb_print_model_3) {
            printModel = 3;
        }

        // Without a concentration list, G100 always applies 2 and other models apply the
        // single-choice selection; with a list, the multi-choice selection is sent if that adapter
        // exists.
        if (!viewModel.hasConcentrationList()) {
            int concentration = 2;
            if (!viewModel.isG100Model()) {
                concentration = pageAdapter.getSelectedConcentration();
            }
            viewModel.applyConcentration(concentration);
        } else if (concentrationAdapter != null) {
            viewModel.selectConcentration(concentrationAdapter.getSelectedConcentration());
        }

        // The mirror flag sent here comes from the unsupported-paper LiveData, with null counted
        // as false.
        boolean mirror = Boolean.TRUE.equals(viewModel.getUnsupportedPaperLiveData().getValue());

        // Example: max level checked, strong anti-crease and model 3 give changePrintParams(count,
        // the other print level, STRONG, 3, mirror).
        viewModel.changePrintParams(printNumber, paperType, antiCrease, printModel, mirror);
    }

    /**
     * Returns true when the key is absent.
     */
    private static Boolean readAntiCreaseArg(Bundle arguments) {
        return arguments.getBoolean(antiCreaseArgKey, true);
    }

    public static Boolean readShowMirrorArg(Bundle arguments) {
        return arguments.getBoolean(showMirrorArgKey, true);
    }

    public void showConcentrationHintIfNeeded() {
        boolean canChange = viewModel.canChangeConcentration();
        boolean shouldShow = SpUtils.get("Printer", "hintConcentration", true);

        // The hint needs an adjustable concentration and the stored flag still true; G100 hides
        // the concentration group, so it gets no hint.
        if (!canChange || !shouldShow || viewModel.isG100Model()) {
            return;
        }

        // Posted so the popup is anchored after the concentration label has been placed.
        binding.tvConcentration.post(this::showConcentrationHint);
    }

    public final void showConcentrationHint() {
        // Shown above the concentration label; special or simulated printers get a custom arrow
        // color.
        TextPopupWindow tips = new TextPopupWindow(this, AppResources.string.concentration_hint, Gravity.TOP);
        if (PrinterUtils.isSpecialOrSimulated()) {
            tips.setArrowColor(Color.parseColor("#CC000000"));
        }
        // The popup closes itself after 3000 ms, and its dismiss listener marks the hint as shown.
        tips.dismissDelay = 3000L;
        tips.setOnDismissListener(PrintSettingFragment::onConcentrationHintDismissed);
        tips.showAt(binding.tvConcentration, BubblePopupWindow.Align.START, SystemBarUtils.dpToPx(10.0F), 0);
    }

    private void setMirrorCheckedAlt(Boolean checked) {
        // Observes the unsupported-paper LiveData on printers that are not special or simulated;
        // the check fires onMirrorRadioLegacyChecked, which applies settings.
        if (checked) {
            binding.rgDoubleDpi.check(AppResources.id.rb_double_dpi_open);
        } else {
            binding.rgDoubleDpi.check(AppResources.id.rb_double_dpi_close);
        }
    }

    private void setMirrorChecked(Boolean checked) {
        // Observes the mirror LiveData on special or simulated printers, and null selects close.
        if (Boolean.TRUE.equals(checked)) {
            binding.rgDoubleDpi.check(AppResources.id.rb_double_dpi_open);
        } else {
            binding.rgDoubleDpi.check(AppResources.id.rb_double_dpi_close);
        }
    }

    /**
     * Keeps the number picker in step with the view model's print number.
     */
    private void applyDarknessValue(Integer number) {
        binding.npvPrintCount.setValue(number);
    }

    /**
     * Ignored when the single-choice adapter was not created.
     */
    public final void setConcentrationFromLive(Integer concentration) {
        if (pageAdapter != null) {
            pageAdapter.selectConcentration(concentration);
        }
    }

    /**
     * Ignored when the multi-choice adapter was not created; otherwise it selects the entry
     * matching the given concentrations.
     */
    public final void updateConcentrationFromLive(MultipleConcentrationEntity.Concentrations concentrations) {
        if (concentrationAdapter != null) {
            concentrationAdapter.selectMatchingGroup(concentrations);
        }
    }

    public final void updateSourceRadio(Integer type) {
        // Level 2 checks rb_level_2 and shows the concentration group; any other value checks the
        // max level and shows the print level explanation instead.
        if (type == 2) {
            binding.rgPrintLevel.check(AppResources.id.rb_level_2);
            setImageAdjustVisible(true);
        } else {
            binding.rgPrintLevel.check(AppResources.id.rb_level_max);
            setImageAdjustVisible(false);
        }
    }

    /**
     * Same effect as setConcentrationFromLive; both observe the concentration LiveData.
     */
    public final void updatePageAdapter(Integer level) {
        if (pageAdapter != null) {
            pageAdapter.selectConcentration(level);
        }
    }

    public final void updateConcentrationAdapter(MultipleConcentrationEntity.Concentrations concentrations) {
        if (concentrationAdapter != null) {
            concentrationAdapter.selectMatchingGroup(concentrations);
        }
    }

    public final void setImageAdjustVisible(boolean visible) {
        // G100 keeps the concentration group hidden as set in updateViewVisibility, so it returns
        // before changing anything.
        if (viewModel.isG100Model()) {
            return;
        }
        int concentrationVisibility;
        int printLevelHintVisibility;
        // The concentration group and the print level explanation are always set to opposite
        // visibility.
        if (visible) {
            concentrationVisibility = View.VISIBLE;
            printLevelHintVisibility = View.GONE;
        } else {
            concentrationVisibility = View.GONE;
            printLevelHintVisibility = View.VISIBLE;
        }
        binding.groupConcentration.setVisibility(concentrationVisibility);
        binding.tvPrintLevelExplanation.setVisibility(printLevelHintVisibility);
    }

    public final void updateModeRadio(Integer model) {
        // Only models 1 and 3 change the radios; any other value leaves them as they are.
        switch (model) {
            case 1:
                binding.rgPrintModel.check(AppResources.id.rb_print_model_1);
                break;
            case 3:
                binding.rgPrintModel.check(AppResources.id.rb_print_model_3);
                break;
            default:
                break;
        }
    }

    /**
     * Like updateModeRadio, but also sets the explanation text for models 1 and 3.
     */
    public final void updateModeRadioAndLabel(Integer model) {
        switch (model) {
            case 1:
                binding.rgPrintModel.check(AppResources.id.rb_print_model_1);
                binding.tvPrintModelExplanation.setText(AppResources.string.print_model_1_explanation);
                break;
            case 3:
                binding.rgPrintModel.check(AppResources.id.rb_print_model_3);
                binding.tvPrintModelExplanation.setText(AppResources.string.print_model_3_explanation);
                break;
            default:
                break;
        }
    }

    public final void updateAntiCreaseRadioFromLive(String mode) {
        // A null name (anti-crease unsupported) leaves the radios as they are. The default branch
        // is reached only by AntiCrease constants other than these three.
        if (mode == null) {
            return;
        }
        // valueOf needs an exact constant name; any other non-null string throws
        // IllegalArgumentException.
        switch (AntiCrease.valueOf(mode)) {
            case CLOSE:
                binding.rgAntiCrease.check(AppResources.id.rb_anti_crease_close);
                break;
            case STRONG:
                binding.rgAntiCrease.check(AppResources.id.rb_anti_crease_strong);
                break;
            case WEAK:
                binding.rgAntiCrease.check(AppResources.id.rb_anti_crease_weak);
                break;
            default:
                binding.rgAntiCrease.clearCheck();
        }
    }

    public final void updateAntiCreaseRadio(String mode) {
        // A null name (anti-crease unsupported) leaves the radios as they are. The default branch
        // is reached only by AntiCrease constants other than these three.
        if (mode == null) {
            return;
        }
        // Same mapping as updateAntiCreaseRadioFromLive; both observe the anti-crease LiveData.
        switch (AntiCrease.valueOf(mode)) {
            case CLOSE:
                binding.rgAntiCrease.check(AppResources.id.rb_anti_crease_close);
                break;
            case STRONG:
                binding.rgAntiCrease.check(AppResources.id.rb_anti_crease_strong);
                break;
            case WEAK:
                binding.rgAntiCrease.check(AppResources.id.rb_anti_crease_weak);
                break;
            default:
                binding.rgAntiCrease.clearCheck();
        }
    }

    /**
     * Same effect as applyDarknessValue; both observe the print number LiveData.
     */
    public final void applyDarknessLive(Integer level) {
        binding.npvPrintCount.setValue(level);
    }

}
