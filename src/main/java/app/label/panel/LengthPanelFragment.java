/*
 * Lets the user choose a fixed label length from 6 to 420 with an alignment, or switch to
 * automatic length. When the panel opens, onOpenStart loads the label into LengthPanelViewModel,
 * recomputes the minimum length the content needs, and syncs the switch, groups, number field and
 * align radios. Every fixed-length change passes through applyLength, which clamps the value,
 * writes it through the view model and then redraws from the label. Typed values are applied by
 * LengthKeyboardListener when the keyboard hides. pendingClose lets the Done button wait for that
 * step before closing.
 */
package app.label.panel;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.FragmentSwitcher;
import app.image.NullFallback;
import app.image.TipViews;
import app.label.AppResources;

import com.landarix.label.databinding.LabelLengthPanelFragmentBinding;
import com.landarix.label.model.entity.Label;
import com.landarix.label.vm.panel.LengthPanelViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 长度面板
 */
public class LengthPanelFragment extends LabelPanelFragment<LabelLengthPanelFragmentBinding> {
    /**
     * Created again for each view in onViewCreated. onEditFocusChanged replaces its listener on
     * every focus gain, and LengthKeyboardListener sets it back to null when the keyboard hides.
     */
    public KeyboardHelper keyboardHelper;
    public LengthPanelViewModel lengthPanelViewModel;

    public static LengthPanelFragment create(FragmentSwitcher helper) {
        // The new instance is built before the lookup result is checked, but it is returned only
        // when the helper holds no LengthPanelFragment.
        LengthPanelFragment panel = NullFallback.firstNonNull(helper.findFragment(LengthPanelFragment.class), new LengthPanelFragment());
        panel.setCallback(helper);
        return panel;
    }

    @Override
    public void onPreInflate() {
        // The super call runs first so that labelEditViewModel is set before it is handed to
        // lengthPanelViewModel.
        super.onPreInflate();
        lengthPanelViewModel = getViewModelFromSelf(LengthPanelViewModel.class);
        lengthPanelViewModel.setLabelEditViewModel(labelEditViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyboardHelper = new KeyboardHelper(requireActivity());
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        // The framework does not restore the switch's checked state; onOpenStart sets it from the
        // label each time the panel opens.
        binding.cbFixedSwitch.setSaveEnabled(false);
        // The numbers in the hint are the same bounds that applyLength clamps to and
        // refreshLengthDisplay uses to enable the buttons.
        binding.tvLengthDescription.setText(getString(AppResources.Strings.lengthRangeHint, 6, 420));
    }

    private void bindClickListeners() {
        // Tapping the background hides the keyboard, and LengthKeyboardListener then applies the
        // typed value.
        binding.getRoot().setOnClickListener(this::onKeyboardDismissClick);
        binding.ivClose.setOnClickListener(this::onConfirmClick);
        binding.ivConfirm.setOnClickListener(this::onDoneClick);
        binding.cbFixedSwitch.setOnCheckedChangeListener(this::onAutoCheckedChanged);
        binding.ivLengthMinus.setOnClickListener(this::onDecrementClick);
        binding.ivLengthPlus.setOnClickListener(this::onIncrementClick);
        binding.etLength.setOnKeyListener(this::onEditKeyPressed);
        binding.etLength.setOnFocusChangeListener(this::onEditFocusChanged);
        binding.rgAlign.setOnCheckedChangeListener(this::onAlignChanged);
    }


    @SensorsDataInstrumented
    private void onKeyboardDismissClick(View view) {
        ClickUtil.preventFastClick(view);
        KeyboardUtils.hideKeyboard(binding.etLength);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.preventFastClick(view);
        lengthPanelViewModel.applyCurrentLength(requireContext());
        close();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDoneClick(View view) {
        ClickUtil.preventFastClick(view);
        if (KeyboardUtils.isKeyboardVisible(requireActivity())) {
            // Read and cleared by LengthKeyboardListener.onKeyboardHidden, which applies the typed
            // length first and then closes.
            pendingClose = true;
            // 先隐藏键盘，然后在键盘隐藏回调中关闭
            KeyboardUtils.hideKeyboard(requireActivity());
        } else {
            // 直接关闭界面
            close();
        }
        // This runs on both paths; when closing is deferred, the typed length is applied and
        // checked once more in LengthKeyboardListener.onKeyboardHidden.
        if (lengthPanelViewModel.isLengthChanged()) {
            // 长度有改变，所以设置未保存状态
            labelEditViewModel.setHasUnsavedChanges(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAutoCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // A checked switch means a fixed length, so automatic length is turned off. The
            // unchecked branch turns it back on, hides the length and align groups, and dismisses
            // the keyboard.
            lengthPanelViewModel.setAutoLength(requireContext(), false);
            binding.groupLength.setVisibility(View.VISIBLE);
            binding.groupAlign.setVisibility(View.VISIBLE);
        } else {
            lengthPanelViewModel.setAutoLength(requireContext(), true);
            binding.groupLength.setVisibility(View.GONE);
            binding.groupAlign.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(binding.etLength);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onDecrementClick(View view) {
        ClickUtil.preventFastClick(view);
        // The step is based on the label's stored float length, not on the displayed text. For
        // example, 12.4 gives ceil(11.4) = 12, and the display moves from 13 to 12.
        applyLength((int) Math.ceil(labelEditViewModel.getLabel().length - 1.0F));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onIncrementClick(View view) {
        ClickUtil.preventFastClick(view);
        // For example, 12.4 gives ceil(13.4) = 14, and the display moves from 13 to 14.
        // applyLength then clamps the result at 420.
        applyLength((int) Math.ceil(labelEditViewModel.getLabel().length + 1.0F));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public final boolean onEditKeyPressed(View view, int keyCode, KeyEvent keyEvent) {
        // 回车键：隐藏键盘
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideKeyboard(binding.etLength);
            return true;
        }
        return false;
    }

    @SensorsDataInstrumented
    public final void onAlignChanged(RadioGroup group, int checkedId) {
        RadioButton rb = binding.rgAlign.findViewById(checkedId);
        if (rb.isChecked()) {
            Label.Align align;
            // Any other checked id leaves align null, and the view model is not called.
            if (checkedId == AppResources.Id.alignLeft) {
                align = Label.Align.LEFT;
            } else if (checkedId == AppResources.Id.alignCenter) {
                align = Label.Align.CENTER;
            } else if (checkedId == AppResources.Id.alignRight) {
                align = Label.Align.RIGHT;
            } else {
                align = null;
            }
            if (align != null) {
                lengthPanelViewModel.setAlign(requireContext(), align);
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    private void onEditFocusChanged(View focusedView, boolean isEditing) {
        if (isEditing) {
            // A fresh listener is installed on each focus gain because the listener removes itself
            // from keyboardHelper when the keyboard hides.
            keyboardHelper.setListener(new LengthKeyboardListener(LengthPanelFragment.this));
            KeyboardUtils.showKeyboard(binding.etLength);
            // 面板底部留出键盘高度
            ClickUtil.setBottomPadding(binding.getRoot(), keyboardHelper.getKeyboardHeight());
        }
    }


    /**
     * 应用长度
     */
    public final void applyLength(int length) {
        // 控制在范围值
        length = (int) Math.min((int) Math.max(6.0F, length), 420.0F);

        // 不能小于内容所需的长度
        if (length < lengthPanelViewModel.getComputedLength()) {
            // After clamping, 500 becomes 420 and 3 becomes 6. A clamped value below the content's
            // computed length shows a tip and is raised to that length; for example, 20 with a
            // computed length of 30 becomes 30.
            TipViews.showTipRes(AppResources.Strings.lengthBelowContent);
            length = lengthPanelViewModel.getComputedLength();
        }

        lengthPanelViewModel.setLength(requireContext(), length);
        // The display is read back from the label rather than from the local value, so it shows
        // what the view model actually stored.
        refreshLengthDisplay();
    }


    public final void refreshLengthDisplay() {
        // 长度显示
        int length = (int) Math.ceil(labelEditViewModel.getLabel().length);
        // The display shows the length rounded up: 12.1 is shown as 13.
        binding.etLength.setText(String.valueOf(length));
        // The buttons turn off at the bounds. A length of 6 disables minus and a length of 420
        // disables plus, so the steps cannot push the value past the range that applyLength
        // enforces.
        binding.ivLengthMinus.setEnabled(length > 6);
        binding.ivLengthPlus.setEnabled(length < 420);
    }


    /**
     * Set only by onDoneClick while the keyboard is visible. LengthKeyboardListener resets it to
     * false before closing.
     */
    public boolean pendingClose;

    @Override
    public void close() {
        if (KeyboardUtils.isKeyboardVisible(requireActivity())) {
            // The keyboard is hidden and the bottom padding reset before the base close, so the
            // panel does not keep the space it left for the keyboard.
            KeyboardUtils.hideKeyboard(requireActivity());

            // 复位面板底部间距
            ClickUtil.setBottomPadding(binding.getRoot(), 0);
        }
        super.close();
    }

    @Override
    public void onOpenStart() {
        Label label = labelEditViewModel.getLabel();
        lengthPanelViewModel.loadFromLabel(label);
        lengthPanelViewModel.updateComputedLength(requireContext());
        // If the checked state changes, this also runs onAutoCheckedChanged, which sets the same
        // auto mode the label already has.
        binding.cbFixedSwitch.setChecked(!label.isAuto);
        if (label.isAuto) {
            binding.groupLength.setVisibility(View.GONE);
            binding.groupAlign.setVisibility(View.GONE);
        } else {
            binding.groupLength.setVisibility(View.VISIBLE);
            binding.groupAlign.setVisibility(View.VISIBLE);
        }
        refreshLengthDisplay();
        // Checking a radio here runs onAlignChanged, which sets the label's own alignment again.
        // Any other value leaves the radios as they were.
        switch (label.align) {
            case LEFT:
                binding.rbAlignLeft.setChecked(true);
                break;
            case CENTER:
                binding.rbAlignCenter.setChecked(true);
                break;
            case RIGHT:
                binding.rbAlignRight.setChecked(true);
                break;
            default:
                break;
        }
    }

}
