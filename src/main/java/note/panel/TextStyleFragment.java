/*
 * Text style panel that mirrors the current TextElement from NoteTextPanelViewModel into a size
 * seek bar, bold, underline and italic checks, an alignment radio group and letter and line
 * spacing steppers, and sends user changes back to the view model. The view model is taken from
 * the parent in onPreInflate, before any view exists; onViewCreated sets the seek bar range, fills
 * the controls from the element and only then attaches listeners. refreshFromElement is public so
 * edits made to the element elsewhere can be pushed into the controls.
 */
package note.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.note.databinding.NoteTextStyleFragmentBinding;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.note.vm.NoteTextPanelViewModel;
import com.landarix.yxslib.util.ClickUtil;

import editor.PanelRefreshable;

import noteres.R;

import ui.fragment.BaseBindingFragment;

import app.image.NullFallback;

public class TextStyleFragment extends BaseBindingFragment<NoteTextStyleFragmentBinding> implements PanelRefreshable {

    /**
     * Assigned in onPreInflate; every handler and refresh reads it, so none of them may run before
     * that.
     */
    public NoteTextPanelViewModel viewModel;

    /**
     * Spacing moves by this amount per tap, and the on-screen labels count in these steps.
     */
    public static final float SPACING_STEP = 0.5f;


    /**
     * Passes the fragment found under the class-name tag, plus a new instance, to
     * NullFallback.firstNonNull; the new instance is constructed on every call, even when one is
     * found.
     */
    public static TextStyleFragment obtain(FragmentManager fm) {
        return (TextStyleFragment) NullFallback.firstNonNull(fm.findFragmentByTag(TextStyleFragment.class.getName()), new TextStyleFragment());
    }

    @Override
    public void onPreInflate() {
        viewModel = this.getViewModelFromParent(NoteTextPanelViewModel.class);
    }

    //region 事件绑定
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Range and values are set before listeners exist, so the first fill of the controls does
        // not echo the element's own values back to the view model.
        setupSeekBarRange();
        bindListeners();
    }


    private void setupSeekBarRange() {
        // The range must be in place before refreshFromElement puts the corrected size on the bar.
        binding.textSizeSeekBar.setMin(viewModel.getMinTextSizePt());
        binding.textSizeSeekBar.setMax(viewModel.getMaxTextSizePt());

        refreshFromElement();
    }

    private void bindListeners() {
        binding.textSizeSeekBar.setOnSeekBarChangeListener(this::onFontSizeChanged);
        binding.boldCheck.setOnCheckedChangeListener(this::onBoldToggled);
        binding.underlineCheck.setOnCheckedChangeListener(this::onUnderlineToggled);
        binding.italicCheck.setOnCheckedChangeListener(this::onItalicToggled);
        binding.alignGroup.setOnCheckedChangeListener(this::onAlignChanged);
        binding.letterSpacingSubtractIcon.setOnClickListener(this::onLetterSpacingDecrease);
        binding.letterSpacingAddIcon.setOnClickListener(this::onLetterSpacingIncrease);
        binding.lineSpacingSubtractIcon.setOnClickListener(this::onLineSpacingDecrease);
        binding.lineSpacingAddIcon.setOnClickListener(this::onLineSpacingIncrease);
    }
    //endregion

    //region 用户操作处理
    private void onFontSizeChanged(int size) {
        viewModel.setTextSize(size);
    }

    private void onBoldToggled(CompoundButton button, boolean checked) {
        viewModel.setBold(checked);
    }

    private void onUnderlineToggled(CompoundButton button, boolean checked) {
        viewModel.setUnderline(checked);
    }

    private void onItalicToggled(CompoundButton button, boolean checked) {
        viewModel.setItalic(checked);
    }

    private void onAlignChanged(RadioGroup group, int checkedId) {
        // Any checked button other than centerRadio and rightRadio, including the left one, maps
        // to LEFT.
        final RadioButton rb = group.findViewById(checkedId);
        // Only a button that is now checked sets the alignment.
        if (rb.isChecked()) {
            TextElement.Align align = TextElement.Align.LEFT;
            if (rb == binding.centerRadio) align = TextElement.Align.CENTER;
            else if (rb == binding.rightRadio) align = TextElement.Align.RIGHT;
            viewModel.setAlign(align);
        }
    }

    private void onLetterSpacingDecrease(View view) {
        ClickUtil.onClick(view);
        // The label and the subtract button follow the spacing the view model returns after the
        // change, not the old value plus the step.
        updateLetterSpacing(viewModel.addLetterSpacing(-SPACING_STEP));
    }

    private void onLetterSpacingIncrease(View view) {
        ClickUtil.onClick(view);
        updateLetterSpacing(viewModel.addLetterSpacing(SPACING_STEP));
    }

    private void onLineSpacingDecrease(View view) {
        ClickUtil.onClick(view);
        updateLineSpacing(viewModel.addLineSpacing(-SPACING_STEP));
    }

    private void onLineSpacingIncrease(View view) {
        ClickUtil.onClick(view);
        updateLineSpacing(viewModel.addLineSpacing(SPACING_STEP));
    }
    //endregion

    //region UI刷新

    /**
     * 当外部操作TextElement后，通知这里刷新UI
     */
    public void refreshFromElement() {
        final TextElement text = viewModel.getTextElement();
        // With no element, the controls keep whatever state they had.
        if (text == null) return;

        // textSize 可能需要校正，先校正再刷新
        final int correctedSize = viewModel.clampTextSize(text.textSize);
        // When clampTextSize returns a different size, it is written to the view model first so
        // the element and the seek bar agree.
        if (correctedSize != text.textSize) {
            viewModel.setTextSize(correctedSize);
        }
        binding.textSizeSeekBar.setValueInternal(correctedSize, false);
        // On later external refreshes the listeners are already attached, so a check that actually
        // changes state passes that value back to the view model.
        binding.boldCheck.setChecked(text.isBold);
        binding.underlineCheck.setChecked(text.isUnderline);
        binding.italicCheck.setChecked(text.isItalic);

        switch (text.align) {
            case LEFT:
                binding.alignGroup.check(R.id.left_radio);
                break;
            case CENTER:
                binding.alignGroup.check(R.id.center_radio);
                break;
            case RIGHT:
                binding.alignGroup.check(R.id.right_radio);
                break;
            // Any other align value leaves the group's current selection as it was.
            default:
                break;
        }

        updateLetterSpacing(text.letterSpacing);
        updateLineSpacing(text.lineSpacing);
    }

    private void updateLetterSpacing(float spacing) {
        // Maps spacing to a 1-based step count, truncated toward zero: 0 shows 1, 0.5 shows 2,
        // 1.25 gives 2.5 + 1 = 3.5 and shows 3.
        final int display = (int) (spacing / SPACING_STEP + 1);
        binding.letterSpacingValue.setText(String.valueOf(display));
        // Decrease is disabled once spacing is zero or below.
        binding.letterSpacingSubtractIcon.setEnabled(spacing > 0);
    }

    private void updateLineSpacing(float spacing) {
        // Same mapping as letter spacing: 1.0 gives 2 + 1 = 3.
        final int display = (int) (spacing / SPACING_STEP + 1);
        binding.lineSpacingValue.setText(String.valueOf(display));
        binding.lineSpacingSubtractIcon.setEnabled(spacing > 0);
    }

    //endregion
}
