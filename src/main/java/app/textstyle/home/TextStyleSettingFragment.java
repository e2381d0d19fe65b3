/*
 * Edits a text style through a settings panel, using a size seek bar, bold, italic and underline
 * check boxes, an alignment radio group, and plus/minus buttons for letter and line spacing.
 * onPreInflate copies the home view model's current style into the style view model. onViewCreated
 * then fills the widgets from that style, attaches listeners and starts observing. Widget changes
 * go to styleViewModel, and its style event is pushed back to homeViewModel. Colour updates cap
 * the seek bar's reachable maximum, and refresh events replay a pending minus click.
 */
package app.textstyle.home;

import textstyle.TextStyle;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.image.TipViews;
import app.pagecategory.PageCategoryEditPho;
import app.textstyle.config.TextStyleConfig;

import com.landarix.basicres.view.widget.ThemeSeekBar;
import com.landarix.textstyle.databinding.TextStyleSettingFragmentBinding;
import com.landarix.textstyle.domain.enums.Align;
import com.landarix.textstyle.vm.TextAdjustHomeViewModel;
import com.landarix.textstyle.vm.TextStyleSettingViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

@QAPMInstrumented
public class TextStyleSettingFragment extends BaseBindingFragment<TextStyleSettingFragmentBinding> implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, PageCategoryEditPho {

    /**
     * Each plus or minus click moves letter or line spacing by this amount, and the counters show
     * spacing in units of it.
     */
    public static final float STEP = 0.5F;

    /**
     * styleViewModel holds the style being edited and receives every widget change; homeViewModel
     * supplies the starting style, the seek bar limits and the colour and refresh events.
     */
    public TextStyleSettingViewModel styleViewModel;
    public TextAdjustHomeViewModel homeViewModel;

    // 0: size plus clicked, 1: spacing plus clicked, -1: none;
    // a refresh event arriving meanwhile replays the matching minus click
    public int pendingClickIndex = -1;

    public static TextStyleSettingFragment newInstance() {
        return new TextStyleSettingFragment();
    }

    @Override
    public void onPreInflate() {
        styleViewModel = getViewModelFromParent(TextStyleSettingViewModel.class);
        homeViewModel = getViewModelFromActivity(TextAdjustHomeViewModel.class);

        // Runs before the view is inflated, so bindSettings can read this style once onViewCreated
        // starts.
        TextStyle currentStyle = homeViewModel.getCurrentStyleLive().getValue();
        styleViewModel.setCurrentStyle(currentStyle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widgets are filled before listeners are attached, so the setChecked, check and setValue
        // calls here do not write the same values back into the view model.
        bindSettings();
        bindListeners();
        observeViewModel();
    }

    private void bindSettings() {
        TextStyle style = styleViewModel.getCurrentStyle();
        // With no current style, the widgets keep their layout defaults.
        if (style == null) {
            return;
        }

        // The seek bar runs from the home view model's size step up to its default size.
        binding.seekBar.setMin(homeViewModel.getSizeStep());
        binding.seekBar.setMax(homeViewModel.getDefaultSize());
        binding.seekBar.setValue(style.getSize());
        binding.firstCheckBox.setChecked(style.isBold());
        binding.secondCheckBox.setChecked(style.isItalic());
        binding.thirdCheckBox.setChecked(style.isUnderline());

        Align alignment = style.getAlignment();
        switch (alignment) {
            case LEFT:
                binding.radioGroup.check(TextStyleConfig.homePageMaterial.align_left);
                break;
            case CENTER:
                binding.radioGroup.check(TextStyleConfig.homePageMaterial.align_center);
                break;
            case RIGHT:
                binding.radioGroup.check(TextStyleConfig.homePageMaterial.align_right);
                break;
        }

        // The first counter shows letter spacing and the second shows line spacing, both through
        // the STEP formula.
        updateSizeText(style.getLetterSpacing());
        updateSpacingText(style.getLineSpacing());
    }

    public final void bindListeners() {
        binding.firstImageView.setOnClickListener(this);
        binding.secondImageView.setOnClickListener(this);
        binding.thirdImageView.setOnClickListener(this);
        binding.fourthImageView.setOnClickListener(this);

        binding.firstCheckBox.setOnCheckedChangeListener(this);
        binding.secondCheckBox.setOnCheckedChangeListener(this);
        binding.thirdCheckBox.setOnCheckedChangeListener(this);

        binding.seekBar.setOnSeekBarChangeListener(new ThemeSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChanged(int value) {
                styleViewModel.setTextSize(value);
            }

            @Override
            public void onMaxAvailableReached() {
                TipViews.showTipRes(TextStyleConfig.tipIds.tip_size_limit);
            }
        });

        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> onAlignChanged(group, checkedId));
    }

    private void observeViewModel() {
        // Every style the view model emits is forwarded to homeViewModel through applySettings.
        styleViewModel.getStyleEvent().observe(getViewLifecycleOwner(), this::applySettings);

        homeViewModel.getColorLive().observe(getViewLifecycleOwner(), this::updateMaxAvailable);

        homeViewModel.getRefreshEvent().observe(getViewLifecycleOwner(), this::performPendingClick);
    }

    public final void applySettings(TextStyle style) {
        homeViewModel.setCurrentStyle(style);
    }

    private void updateMaxAvailable(Integer value) {
        // Sets the reachable maximum only when it differs, which avoids redundant updates to the
        // seek bar.
        if (binding.seekBar.getMaxAvailable() != value)
            binding.seekBar.setMaxAvailable(value);
    }

    /**
     * Resets the index before clicking, so a plus branch still inside onClick sees -1 and leaves
     * the counter to the replayed minus click. The event payload is not used.
     */
    public final void performPendingClick(Object ignored) {
        if (pendingClickIndex == 0) {
            pendingClickIndex = -1;
            binding.firstImageView.callOnClick();
        }
        else if (pendingClickIndex == 1) {
            pendingClickIndex = -1;
            binding.thirdImageView.callOnClick();
        }
    }

    private void updateSizeText(float value) {
        // Counter is spacing / STEP + 1, truncated. For example, 1.0 gives 1.0 / 0.5 + 1 = 3 and 0
        // gives 1. The minus button is disabled once spacing is 0 or below.
        String text = String.valueOf((int) (value / STEP + 1));
        binding.firstTextView.setText(text);
        binding.firstImageView.setEnabled(value > 0);
    }

    private void updateSpacingText(float value) {
        // Same formula for line spacing, where thirdImageView is the button enabled only above 0.
        String text = String.valueOf((int) (value / STEP + 1));
        binding.secondTextView.setText(text);
        binding.thirdImageView.setEnabled(value > 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        ClickUtil.handleClick(v);
        int id = v.getId();
        if (id == TextStyleConfig.homePageMaterial.size_minus) {
            // adjustLetterSpacing returns the spacing after the change, and that value drives the
            // counter.
            float sizeRef = styleViewModel.adjustLetterSpacing(-STEP);
            updateSizeText(sizeRef);
        } else if (id == TextStyleConfig.homePageMaterial.size_plus) {
            // The index is marked before adjusting. If a refresh event reaches performPendingClick
            // during adjustLetterSpacing, the index is cleared and the minus click is replayed, so
            // the counter update below is skipped. The index ends at -1 either way.
            pendingClickIndex = 0;
            float sizeRef = styleViewModel.adjustLetterSpacing(+STEP);
            if (pendingClickIndex == 0)
                updateSizeText(sizeRef);
            pendingClickIndex = -1;
        } else if (id == TextStyleConfig.homePageMaterial.spacing_minus) {
            float spaceRef = styleViewModel.adjustLineSpacing(-STEP);
            updateSpacingText(spaceRef);
        } else if (id == TextStyleConfig.homePageMaterial.spacing_plus) {
            // Same mechanism for line spacing, with index 1 replaying the click on thirdImageView.
            pendingClickIndex = 1;
            float spaceRef = styleViewModel.adjustLineSpacing(+STEP);
            if (pendingClickIndex == 1)
                updateSpacingText(spaceRef);
            pendingClickIndex = -1;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        QAPMActionInstrumentation.onClickEventExit();
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Routes each check box by view id to the matching style setter. Other ids change nothing
        // but are still tracked.
        int id = buttonView.getId();
        if (id == TextStyleConfig.homePageMaterial.cb_bold) {
            styleViewModel.setBold(isChecked);
        }
        else if (id == TextStyleConfig.homePageMaterial.cb_underline) {
            styleViewModel.setUnderline(isChecked);
        }
        else if (id == TextStyleConfig.homePageMaterial.cb_italic) {
            styleViewModel.setItalic(isChecked);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    public final void onAlignChanged(RadioGroup group, int checkedId) {
        // Only the newly checked button updates the style. The second button maps to CENTER, the
        // third to RIGHT, and any other button to LEFT.
        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton.isChecked()) {
            Align alignment = Align.LEFT;
            if (radioButton == binding.secondRadioButton)
                alignment = Align.CENTER;
            else if (radioButton == binding.thirdRadioButton)
                alignment = Align.RIGHT;
            styleViewModel.setAlign(alignment);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }
}
