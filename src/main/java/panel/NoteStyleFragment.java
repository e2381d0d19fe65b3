/*
 * Binds the text style controls (size seek bar, bold, underline, italic, alignment, and letter and
 * line spacing steppers) to the text panel view model that it fetches from the parent fragment.
 * syncWithElement copies the current element's values into the controls, and each listener writes
 * one change back through the view model. The spacing buttons ask the view model to adjust by half
 * a unit, then redraw the counter and the minus button from the value it returns.
 */
package panel;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import res.R;
import app.image.NullFallback;
import app.pagecategory.PageCategoryEdit011;
import app.printer3.PrinterManager;

import com.landarix.image.databinding.LandaNiaTextStyleFragmentBinding;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;
import com.landarix.image.tattoo.note.vm.LandaNiaTextPanelViewModel;
import com.landarix.yxslib.util.ClickUtil;
import ui.fragment.BaseBindingFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoteStyleFragment extends BaseBindingFragment<LandaNiaTextStyleFragmentBinding>
        implements PageCategoryEdit011 {

    /**
     * Spacing moves in half-unit steps; the counters show spacing in these steps, plus one.
     */
    public static final float STEP_SIZE = 0.5f;

    public LandaNiaTextPanelViewModel viewModel;

    public static NoteStyleFragment create(FragmentManager fm) {
        return NullFallback.firstNonNull(
                (NoteStyleFragment) fm.findFragmentByTag(NoteStyleFragment.class.getName()),
                new NoteStyleFragment());
    }

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromParent(LandaNiaTextPanelViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        bindControls();
    }

    private void initViews() {
        // This runs before bindControls attaches the listeners, so filling the controls here does
        // not call back into the view model.
        syncWithElement();

        // The lower bound is 8 when PrinterManager.allowsSmallText() is true and 14 otherwise, and
        // it is set after syncWithElement has already placed the value.
        binding.textSizeSeekBar.setMin(PrinterManager.allowsSmallText() ? 8 : 14);
    }

    private void bindControls() {
        binding.textSizeSeekBar.setOnSeekBarChangeListener(this::onFontSizeChanged);
        binding.bold.setOnCheckedChangeListener(this::onBoldChanged);
        binding.underline.setOnCheckedChangeListener(this::onUnderlineChanged);
        binding.italic.setOnCheckedChangeListener(this::onItalicChanged);
        binding.alignGroup.setOnCheckedChangeListener(this::onAlignChanged);

        binding.letterSpacingSubtract.setOnClickListener(this::decreaseLetterSpacing);
        binding.letterSpacingAdd.setOnClickListener(this::increaseLetterSpacing);
        binding.lineSpacingSubtract.setOnClickListener(this::decreaseLineSpacing);
        binding.lineSpacingAdd.setOnClickListener(this::increaseLineSpacing);
    }

    private void onFontSizeChanged(int fontSize) {
        viewModel.setTextSize(fontSize);
    }

    @SensorsDataInstrumented
    private void onBoldChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setBold(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onUnderlineChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setUnderline(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onItalicChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setItalic(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onAlignChanged(RadioGroup rg, int id) {
        RadioButton rb = rg.findViewById(id);
        if (rb.isChecked()) {
            // LEFT is the result for any button that is neither alignCenter nor alignRight.
            TattooTextElement.Align align = TattooTextElement.Align.LEFT;
            if (rb == binding.alignCenter) {
                align = TattooTextElement.Align.CENTER;
            } else if (rb == binding.alignRight) {
                align = TattooTextElement.Align.RIGHT;
            }

            viewModel.setAlign(align);
        }

        // This is reported for every change event, including ones where the found button is not
        // checked.
        SensorsDataAutoTrackHelper.trackRadioGroup(rg, id);
    }

    @SensorsDataInstrumented
    private void decreaseLetterSpacing(View v) {
        ClickUtil.handleClick(v);

        // The view model returns the spacing after its adjustment, and the display is redrawn from
        // that value rather than from a local sum.
        float spacing = viewModel.adjustLetterSpacing(-STEP_SIZE);
        updateLetterSpacing(spacing);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void increaseLetterSpacing(View v) {
        ClickUtil.handleClick(v);

        float spacing = viewModel.adjustLetterSpacing(+STEP_SIZE);
        updateLetterSpacing(spacing);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void updateLetterSpacing(float letterSpacing) {
        // The counter shows steps from zero plus one: spacing 0 shows 1, 1.5 shows 4, and 0.75
        // shows 2 because the cast truncates 2.5.
        binding.letterSpacingValue.setText(String.valueOf((int) (letterSpacing / STEP_SIZE + +1)));

        // Minus is enabled only while the spacing is above zero.
        binding.letterSpacingSubtract.setEnabled(letterSpacing > 0);
    }

    @SensorsDataInstrumented
    private void decreaseLineSpacing(View v) {
        ClickUtil.handleClick(v);

        float spacing = viewModel.adjustLineSpacing(-STEP_SIZE);
        updateLineSpacing(spacing);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void increaseLineSpacing(View v) {
        ClickUtil.handleClick(v);

        float spacing = viewModel.adjustLineSpacing(+STEP_SIZE);
        updateLineSpacing(spacing);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void updateLineSpacing(float lineSpacing) {
        // Same formula as for letter spacing, so line spacing 2.0 shows 5.
        binding.lineSpacingValue.setText(String.valueOf((int) (lineSpacing / STEP_SIZE + +1)));

        binding.lineSpacingSubtract.setEnabled(lineSpacing > 0);
    }

    public void syncWithElement() {
        TattooTextElement element = viewModel.getElement();
        // Without an element the controls keep their current values.
        if (null == element) {
            return;
        }

        // When this is called again after bindControls, for example from the panel's refresh,
        // setChecked and check can fire the attached listeners, which write the element's own
        // values back to the view model.
        binding.textSizeSeekBar.setValue(element.textSize);
        binding.bold.setChecked(element.isBold);
        binding.underline.setChecked(element.isUnderline);
        binding.italic.setChecked(element.isItalic);
        // Each Align value maps to its radio id; checking through the group unchecks the other
        // buttons.
        switch (element.align) {
            case LEFT:
                binding.alignGroup.check(R.id.align_left);
                break;
            case CENTER:
                binding.alignGroup.check(R.id.align_center);
                break;
            case RIGHT:
                binding.alignGroup.check(R.id.align_right);
                break;
        }
        updateLetterSpacing(element.letterSpacing);
        updateLineSpacing(element.lineSpacing);
    }
}
