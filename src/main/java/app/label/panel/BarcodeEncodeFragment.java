/*
 * Edits the content and symbology type of the selected barcode element. The view models come from
 * the activity (shared label editing) and the parent panel (the barcode being edited). On view
 * creation, setup, listeners and observers run in that order. Typed text goes to the panel view
 * model, which can reject it; when it does, the earlier text and selection are put back. Both a
 * type change from the dialog and a barcode selection call refreshContent. It reapplies the type's
 * input filters, truncates the stored content and keeps the caret inside the new text.
 */
package app.label.panel;

import res.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.landarix.label.databinding.BarcodeEncodeFragmentBinding;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.vm.LabelEditViewModel;
import com.landarix.label.vm.panel.BarcodePanelViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.TipViews;

import dialog.BarcodeTypeDialog;

import ui.fragment.BaseBindingFragment;

import app.text.SimpleTextWatcher;

import label.layout.BarcodeUtils;

public class BarcodeEncodeFragment extends BaseBindingFragment<BarcodeEncodeFragmentBinding> {

    public LabelEditViewModel editViewModel;
    public BarcodePanelViewModel barcodePanelViewModel;

    public BarcodeTypeDialog barcodeTypeDialog;

    @Override
    public void onPreInflate() {
        editViewModel = getViewModelFromActivity(LabelEditViewModel.class);
        barcodePanelViewModel = getViewModelFromParent(BarcodePanelViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        bindListeners();
        observeData();
    }

    private void setupViews() {
        // Turns off the EditText's own state saving, so restored text never overrides the content
        // that refreshContent loads from the view model.
        binding.etContent.setSaveEnabled(false);
        // The dialog must exist before bindListeners registers its confirm listener; a null field
        // there would throw.
        barcodeTypeDialog = BarcodeTypeDialog.show(getChildFragmentManager());
    }

    private void bindListeners() {
        binding.etContent.setOnFocusChangeListener(this::onFocusChanged);
        binding.etContent.addTextChangedListener(new SimpleTextWatcher() {
            // State captured in beforeTextChanged so that afterTextChanged can roll back a
            // rejected edit.
            public final EditText editText = binding.etContent;
            public String previousText;
            public int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is never sent to updateContent, so clearing the field leaves the
                // model's content as it was.
                if (TextUtils.isEmpty(s)) return;
                // Rejected content: restore the previous text and selection without re-triggering
                if (!barcodePanelViewModel.updateContent(requireContext(), s.toString())) {
                    TipViews.showTipRes(R.string.edit_not_allowed);
                    editText.removeTextChangedListener(this);
                    editText.setText(previousText);
                    // setText moves the caret, so the range saved before the edit is applied
                    // again.
                    editText.setSelection(selectionStart, selectionEnd);
                    editText.addTextChangedListener(this);
                }
            }
        });
        binding.tvType.setOnClickListener(this::onTypeClick);
        barcodeTypeDialog.setConfirmListener(this::onTypeSelected);
    }

    private void observeData() {
        editViewModel.getSelectedElement().observe(getViewLifecycleOwner(), this::onElementChanged);
    }

    /**
     * Only gaining focus acts, by opening the keyboard; losing focus leaves the keyboard alone.
     */
    public final void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtils.showKeyboard(binding.etContent);
        }
    }

    @SensorsDataInstrumented
    private void onTypeClick(View v) {
        ClickUtil.handleClick(v);
        BarcodeElement barcodeElement = barcodePanelViewModel.getBarcodeElement();
        // The dialog opens with the element's current type preselected.
        barcodeTypeDialog.showWithType(barcodeElement.type);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onTypeSelected(String type) {
        BarcodeElement barcodeElement = barcodePanelViewModel.getBarcodeElement();
        // Picking the type already in use does nothing, so the content is not refiltered or
        // truncated.
        if (barcodeElement.type.equals(type)) {
            return;
        }
        // Only an accepted type change updates the label and rebuilds the filters and content; a
        // rejection keeps the old type and shows a tip.
        if (barcodePanelViewModel.updateType(requireContext(), type)) {
            binding.tvType.setText(type);
            refreshContent();
        } else {
            TipViews.showTipRes(R.string.edit_not_allowed);
        }
    }

    private void onElementChanged(LabelElement element) {
        // Selections of other element kinds are ignored by this page.
        if (element instanceof BarcodeElement) {
            refreshContent();
        }
    }

    private void refreshContent() {
        BarcodeElement element = barcodePanelViewModel.getBarcodeElement();
        String type = element.type;
        String content = element.content;
        binding.tvType.setText(type);
        binding.etContent.setFilters(BarcodeUtils.getInputFilters(type));
        content = BarcodeUtils.truncateContent(type, content);
        // The caret is read before setText because setText resets it.
        int selectionEnd = binding.etContent.getSelectionEnd();
        // setText also fires the watcher above, so non-empty truncated content passes back through
        // updateContent.
        binding.etContent.setText(content);
        // Clamps the old caret to the new length: a caret at 10 with content truncated to 8
        // characters is placed at 8.
        if (selectionEnd > content.length()) {
            selectionEnd = content.length();
        }
        binding.etContent.setSelection(selectionEnd);
    }

}
