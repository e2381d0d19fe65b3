/*
 * Style page of the text panel, with a size slider, letter- and line-spacing steppers, bold,
 * underline and italic toggles, and a downloadable typeface list. It uses the activity's
 * LabelEditViewModel and two parent-scoped view models: TextPanelViewModel for the edited text
 * element and TypefaceViewModel for fonts. Selecting a text element copies its values into the
 * controls. User edits go to TextPanelViewModel, and the typeface and italic changes can be
 * refused with a tip. The spacing buttons' enabled states are recomputed after any accepted change
 * that can alter layout (typeface, italic, spacing). The adapter's highlight follows the element
 * and the typeface view model's selected id.
 */
package app.label.panel;

import res.R;

import typeface.TypefaceAdapter;

import android.os.Bundle;
import android.view.View;

import com.landarix.label.databinding.TextPanelStyleFragmentBinding;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.label.vm.LabelEditViewModel;
import com.landarix.label.vm.panel.TextPanelViewModel;
import com.landarix.typeface.model.entity.TypefaceInfo;
import com.landarix.typeface.vm.TypefaceViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.TipViews;

import ui.fragment.BaseBindingFragment;

import android.annotation.SuppressLint;

public class TextPanelStyleFragment extends BaseBindingFragment<TextPanelStyleFragmentBinding> {

    public TextPanelViewModel viewModel;
    public TypefaceViewModel typefaceViewModel;
    public LabelEditViewModel labelEditViewModel;

    public TypefaceAdapter typefaceAdapter;

    @Override
    public void onPreInflate() {
        // The selection comes from the activity scope, while text and typeface state come from the
        // parent panel.
        labelEditViewModel = getViewModelFromActivity(LabelEditViewModel.class);
        viewModel = getViewModelFromParent(TextPanelViewModel.class);
        typefaceViewModel = getViewModelFromParent(TypefaceViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        bindClickListeners();
        observeData();
    }

    private void setupViews() {
        binding.textSizeSlider.setMin(labelEditViewModel.getPaperDotWidth());
        binding.textSizeSlider.setMax(labelEditViewModel.getPaperDotHeight());

        // The adapter is built from the view model's list. onTypefaceListChanged only notifies the
        // adapter and does not hand it a new list.
        typefaceAdapter = new TypefaceAdapter(typefaceViewModel.getTypefaceList());
        binding.typefaceList.setAdapter(typefaceAdapter);
        // With no item animator, the notifyItemChanged calls from download results redraw rows
        // without change animations.
        binding.typefaceList.setItemAnimator(null);
    }

    private void bindClickListeners() {
        binding.textSizeSlider.setOnSeekBarChangeListener(this::onFontSizeChanged);

        binding.letterSpaceDecrease.setOnClickListener(this::onLetterSpaceDecreaseClick);
        binding.letterSpaceIncrease.setOnClickListener(this::onLetterSpaceIncreaseClick);

        binding.lineSpaceDecrease.setOnClickListener(this::onLineSpaceDecreaseClick);
        binding.lineSpaceIncrease.setOnClickListener(this::onLineSpaceIncreaseClick);

        binding.boldButton.setOnClickListener(this::onBoldClick);

        binding.underlineButton.setOnClickListener(this::onUnderlineClick);

        binding.italicButton.setOnClickListener(this::onItalicClick);

        typefaceAdapter.setOnItemClickListener(this::onTypefaceItemClick);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeData() {
        labelEditViewModel.getSelectedElement().observe(getViewLifecycleOwner(), this::onElementChanged);
        typefaceViewModel.getTypefaceListLiveData().observe(getViewLifecycleOwner(), this::onTypefaceListChanged);
        typefaceViewModel.getSelectedIdLiveData().observe(getViewLifecycleOwner(), this::onTypefaceSelected);
    }

    public final void onElementChanged(LabelElement element) {
        // Only text elements update the controls; other selections leave the page as it is.
        if (element instanceof TextElement) {
            TextElement t = (TextElement) element;
            // The slider shows the element's maximum text size.
            binding.textSizeSlider.setValue(t.maxTextSize);
            // The spacing buttons depend on the element that was just selected, so their states
            // are refreshed here.
            updateLetterSpaceState();
            updateLineSpaceState();
            binding.boldButton.setSelected(t.isBold);
            binding.underlineButton.setSelected(t.isUnderLine);
            binding.italicButton.setSelected(t.isItalic);
            // Highlights the element's typeface in the list.
            typefaceAdapter.setCurrentTypefaceId(t.typefaceId);
        }
    }

    public final void onTypefaceListChanged(List<TypefaceInfo> typefaceList) {
        typefaceAdapter.notifyDataSetChanged();
        // After a full list refresh, the highlight is reapplied from the view model's selected id.
        typefaceAdapter.setCurrentTypefaceId(typefaceViewModel.getSelectedId());
    }

    public final void onTypefaceSelected(String typefaceId) {
        TextElement textElement = viewModel.getTextElement();
        // LiveData replays the last selected id to a new observer, and that id may arrive while no
        // text element is set. It is ignored then.
        if (textElement == null) {
            return;
        }

        // An accepted typeface updates the highlight and both spacing limits, since the font
        // changes how text fits.
        if (viewModel.setTypefaceId(requireContext(), typefaceId)) {
            typefaceAdapter.setCurrentTypefaceId(typefaceId);
            updateLetterSpaceState();
            updateLineSpaceState();
        } else {
            // Rejected: restore the element's current typeface in the list
            typefaceViewModel.selectTypeface(textElement.typefaceId);
            TipViews.showTipRes(R.string.edit_not_allowed);
        }
    }

    private void onFontSizeChanged(int progress) {
        // The slider progress is passed directly as the new maximum text size.
        viewModel.setMaxTextSize(requireContext(), progress);
    }

    @SensorsDataInstrumented
    private void onLetterSpaceDecreaseClick(View v) {
        ClickUtil.handleClick(v);
        // Passing false decreases the spacing; the button states are then re-evaluated whatever
        // the result.
        viewModel.adjustLetterSpace(requireContext(), false);
        updateLetterSpaceState();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLetterSpaceIncreaseClick(View v) {
        ClickUtil.handleClick(v);
        viewModel.adjustLetterSpace(requireContext(), true);
        updateLetterSpaceState();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLineSpaceDecreaseClick(View v) {
        ClickUtil.handleClick(v);
        viewModel.adjustLineSpace(requireContext(), false);
        updateLineSpaceState();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLineSpaceIncreaseClick(View v) {
        ClickUtil.handleClick(v);
        viewModel.adjustLineSpace(requireContext(), true);
        updateLineSpaceState();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBoldClick(View v) {
        ClickUtil.handleClick(v);
        // The new value is the opposite of the button's current state. The button is updated
        // before the view model, and this change has no rejection path.
        boolean bold = !binding.boldButton.isSelected();
        binding.boldButton.setSelected(bold);
        viewModel.setBold(bold);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUnderlineClick(View v) {
        ClickUtil.handleClick(v);
        boolean underLine = !binding.underlineButton.isSelected();
        binding.underlineButton.setSelected(underLine);
        viewModel.setUnderLine(underLine);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onItalicClick(View v) {
        ClickUtil.handleClick(v);
        boolean italic = !binding.italicButton.isSelected();
        // Italic can be refused. Only on acceptance does the button toggle and the spacing limits
        // get recomputed.
        if (viewModel.setItalic(requireContext(), italic)) {
            binding.italicButton.setSelected(italic);
            updateLetterSpaceState();
            updateLineSpaceState();
        } else {
            TipViews.showTipRes(R.string.edit_not_allowed);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onTypefaceItemClick(View v, int position) {
        loadTypeface(position);
    }

    private void loadTypeface(int position) {
        // The download is tied to the view lifecycle. Each result redraws its row, a failure shows
        // a tip, and progress updates go to the adapter by position.
        typefaceViewModel.downloadTypeface(getViewLifecycleOwner(), position, new TypefaceViewModel.ActionListener() {
            @Override
            public void onResult(TypefaceInfo item, boolean success, int position) {
                typefaceAdapter.notifyItemChanged(position);
                if (!success) {
                    TipViews.showTipRes(R.string.typeface_download_failed);
                }
            }

            @Override
            public void onProgress(TypefaceInfo item, float progress, int position) {
                typefaceAdapter.updateProgress(position);
            }
        });
    }

    public void updateLetterSpaceState() {
        TextElement textElement = viewModel.getTextElement();
        if (textElement != null) {
            // Decrease is enabled only while spacing is above zero; a letterSpace of 0 disables
            // it. Increase depends on whether the view model reports room for more spacing.
            binding.letterSpaceDecrease.setEnabled(textElement.letterSpace > 0);
            binding.letterSpaceIncrease.setEnabled(viewModel.canIncreaseLetterSpace(requireContext()));
        }
    }

    public void updateLineSpaceState() {
        TextElement textElement = viewModel.getTextElement();
        if (textElement != null) {
            binding.lineSpaceDecrease.setEnabled(textElement.lineSpace > 0);
            // Line-spacing increase is enabled according to the view model's isLineSpaceFit check,
            // and decrease only while lineSpace is above zero.
            binding.lineSpaceIncrease.setEnabled(viewModel.isLineSpaceFit(requireContext()));
        }
    }

}
