/*
 * Slide-in panel for document print layout with three groups: single or double column, image
 * effect (original, balance, text enhance) and text size. It reads DocEnhancePreviewViewModel in
 * onPreInflate, then onViewCreated sets selection states from that model and from the stored
 * text-size ratio and wires the handlers. Column clicks toggle orientation on the view model,
 * effect clicks set its effect type, and picker changes go to textSizeListener and are saved under
 * configTextSizeRatio. hideTextSizeControl must be called before the view is created, since the
 * flag is only read there.
 */
package app.ui.panel;

import app.common.FragmentSwitcher;
import app.document2.DocumentSettings;
import app.document2.Res;
import app.image.NullFallback;
import app.image.TipViews;
import app.style.ThemeStyle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.document.databinding.DocPrintLayoutSettingPanelFragmentBinding;
import com.landarix.document.vm.DocEffectType;
import com.landarix.document.vm.DocEnhancePreviewViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.landarix.yxslib.util.ClickUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.SlidePanelFragment;

public class PrintLayoutPanel extends SlidePanelFragment<DocPrintLayoutSettingPanelFragmentBinding> {

    /**
     * Read only in onViewCreated; setting it later has no effect until the view is built again.
     */
    public boolean textSizeHidden = false;

    /**
     * Set in onPreInflate; onViewCreated and every click handler dereference it, so they rely on
     * that call having run first.
     */
    public DocEnhancePreviewViewModel viewModel;
    /**
     * May stay null; onTextSizeChanged skips the call in that case.
     */
    public Consumer<Float> textSizeListener;

    public static PrintLayoutPanel newInstance(FragmentManager manager, ViewGroup container) {
        FragmentSwitcher switcher = new FragmentSwitcher(manager, container);
        // Chooses between the panel the switcher finds and a freshly built one through
        // NullFallback.firstNonNull; the chosen panel gets the switcher as its callback.
        PrintLayoutPanel panel = NullFallback.firstNonNull(switcher.findFragment(PrintLayoutPanel.class), new PrintLayoutPanel());
        panel.setCallback(switcher);
        return panel;
    }

    @Override
    public void onPreInflate() {
        // Done before inflation so viewModel is ready when onViewCreated reads the document type
        // and the effect type.
        viewModel = getViewModelFromActivity(DocEnhancePreviewViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Single column starts selected every time the view is built, whatever orientation the
        // view model holds.
        binding.labelEight.setSelected(true);
        // The third layout row stays visible only for TXT documents.
        if (viewModel.getDocument().type != Document.Type.TXT) {
            binding.layoutThird.setVisibility(View.GONE);
        }
        binding.labelEight.setOnClickListener(this::onSingleColumnClick);
        binding.labelFive.setOnClickListener(this::onDoubleColumnClick);
        binding.labelSix.setOnClickListener(this::onOriginalClick);
        binding.labelTwo.setOnClickListener(this::onBalanceClick);
        binding.labelSeven.setOnClickListener(this::onTextEnhanceClick);
        binding.numberPicker.setOnValueChangeListener(this::onTextSizeChanged);

        // Highlights the label for the current effect; any other value leaves all three labels
        // unselected.
        DocEffectType effectType = viewModel.getEffectType();
        if (effectType == DocEffectType.ORIGINAL) {
            binding.labelSix.setSelected(true);
        } else if (effectType == DocEffectType.BALANCE) {
            binding.labelTwo.setSelected(true);
        } else if (effectType == DocEffectType.TEXT_ENHANCE) {
            binding.labelSeven.setSelected(true);
        }

        if (textSizeHidden) {
            binding.layoutFirst.setVisibility(View.GONE);
        }

        // 当前字号比例
        String prefName = "Document";
        String prefKey = "configTextSizeRatio";
        // Falls back to 1.0 when nothing is stored; the loop then looks for the entry whose
        // percentage equals the ratio, e.g. "100%" parses to 100 / 100 = 1.0.
        float ratio = SpUtils.get(prefName, prefKey, 1.0f);
        CharSequence[] textItems = getResources().getTextArray(Res.TextSizeEntries.textSizes);
        // Stays 0, the first entry, when no entry parses to exactly the stored ratio.
        int position = 0;
        for (int i = 0; i < textItems.length; i++) {
            String text = textItems[i].toString();
            // Each entry needs a number before its last "%": a missing "%" makes lastIndexOf
            // return -1 and substring throw, and a non-numeric prefix makes parseFloat throw.
            float scale = Float.parseFloat(text.substring(0, text.lastIndexOf("%"))) / 100f;
            if (scale == ratio) {
                position = i;
                break;
            }
        }
        binding.numberPicker.setValue(position);
    }

    public void setTextSizeListener(Consumer<Float> listener) {
        textSizeListener = listener;
    }

    public void hideTextSizeControl() {
        textSizeHidden = true;
    }

    @SensorsDataInstrumented
    private void onSingleColumnClick(View v) {
        ClickUtil.onViewClicked(v);
        // Acts only when single column isn't already selected, so repeated clicks don't toggle the
        // orientation again.
        if (!binding.labelEight.isSelected()) {
            Consumer<Integer> callback = new SingleColumnObserver(0);
            viewModel.toggleOrientation(getViewLifecycleOwner(), callback);
            binding.labelEight.setSelected(true);
            binding.labelFive.setSelected(false);
            // getContext is null once the fragment is detached; the tip is then skipped while the
            // selection change still applies.
            if (getContext() != null) {
                int color = ContextCompat.getColor(getContext(), ThemeStyle.current().getCornerRadius());
                TipViews.showErrorResWithColor(Res.TipRes.singleColumnTip, color);
            }
        }
        // Reported for every click, including those that change nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 间距选择
     */
    public static void onSpacingSelected(Integer result) {
    }

    /**
     * 边距选择
     */
    public static void onMarginSelected(Integer result) {
    }

    /**
     * 单栏事件回调
     */
    public static void onSingleColumnSelected(Integer result) {
    }

    /**
     * 双栏事件回调
     */
    public static void onDoubleColumnSelected(Integer result) {
    }

    @SensorsDataInstrumented
    public final void onDoubleColumnClick(View v) {
        ClickUtil.onViewClicked(v);
        // Mirror of onSingleColumnClick: toggles only when double column isn't already selected,
        // then shows the double-column tip.
        if (!binding.labelFive.isSelected()) {
            Consumer<Integer> callback = new DoubleColumnObserver(0);
            viewModel.toggleOrientation(getViewLifecycleOwner(), callback);
            binding.labelEight.setSelected(false);
            binding.labelFive.setSelected(true);
            if (getContext() != null) {
                int color = ContextCompat.getColor(getContext(), ThemeStyle.current().getCornerRadius());
                TipViews.showErrorResWithColor(Res.TipRes.doubleColumnTip, color);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onOriginalClick(View v) {
        ClickUtil.onViewClicked(v);
        // Effect labels are mutually exclusive; the effect type is set again even when this label
        // was already selected.
        binding.labelSix.setSelected(true);
        binding.labelTwo.setSelected(false);
        binding.labelSeven.setSelected(false);
        viewModel.setEffectType(DocEffectType.ORIGINAL);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onBalanceClick(View v) {
        ClickUtil.onViewClicked(v);
        binding.labelSix.setSelected(false);
        binding.labelTwo.setSelected(true);
        binding.labelSeven.setSelected(false);
        viewModel.setEffectType(DocEffectType.BALANCE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onTextEnhanceClick(View v) {
        ClickUtil.onViewClicked(v);
        binding.labelSix.setSelected(false);
        binding.labelTwo.setSelected(false);
        binding.labelSeven.setSelected(true);
        viewModel.setEffectType(DocEffectType.TEXT_ENHANCE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Maps the picker index to a scale the same way onViewCreated does, e.g. an entry "80%" gives
     * 80 / 100 = 0.8; selectIndex must be within the textSizes array.
     */
    public final void onTextSizeChanged(int selectIndex) {
        String text = getResources().getTextArray(Res.TextSizeEntries.textSizes)[selectIndex].toString();
        float scale = Float.parseFloat(text.substring(0, text.lastIndexOf("%"))) / 100f;
        // The listener gets the scale before it is saved, and the save happens whether or not a
        // listener is set.
        if (textSizeListener != null) {
            textSizeListener.accept(scale);
        }
        // 保存当前字号比例
        DocumentSettings.putValue("configTextSizeRatio", scale);
    }
}
