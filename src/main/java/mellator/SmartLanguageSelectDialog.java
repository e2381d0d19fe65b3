/*
 * Shows a full-screen bottom dialog listing the OCR languages held by the activity-scoped
 * MellaTorImageCropViewModel, with the current choice marked. The view model is fetched in
 * beforeInflate, setupContent then builds the adapter from it, and bindListeners wires that
 * adapter, so this order of steps must hold. setTitleBarHeight is what shows the dialog; it stores
 * the height first so setupContent can size the top spacer. Choosing a row writes its index to the
 * view model and dismisses. The close icon and the top spacer dismiss without changing the
 * selection.
 */
package mellator;

import app.mellator.adapter.SmartLanguageAdapter;

import app.sensors.PageDataFactory;

import scanres.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.landarix.scan.databinding.SmartLanguageSelectDialogBinding;
import com.landarix.scan.mellator.model.entity.SmartOcrLanguage;
import com.landarix.scan.mellator.vm.MellaTorImageCropViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.NullFallback;

import app.dialog4.BottomDialogBase;

public class SmartLanguageSelectDialog extends BottomDialogBase<SmartLanguageSelectDialogBinding> implements ScreenTrackAction {

    private int titleBarHeight;
    private SmartLanguageAdapter adapter;
    private MellaTorImageCropViewModel viewModel;

    /**
     * The class name serves as the tag, so a FragmentManager holds at most one of these dialogs;
     * this method does not show it, which is left to setTitleBarHeight.
     */
    public static SmartLanguageSelectDialog showDialog(FragmentManager fragmentManager) {
        String tag = SmartLanguageSelectDialog.class.getName();
        SmartLanguageSelectDialog dialog = (SmartLanguageSelectDialog) NullFallback.firstNonNull(
                fragmentManager.findFragmentByTag(tag),
                new SmartLanguageSelectDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create(
                "ph00112",
                "select_orc_language",
                "选择识别语言"
        );
    }

    @Override
    public void beforeInflate() {
        // setupContent dereferences viewModel, so it has to be assigned before onViewCreated runs.
        viewModel = getActivityViewModel(MellaTorImageCropViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is stretched in onStart, once the dialog window exists, so the layout covers
        // the whole screen rather than wrapping its content.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContent();
        // bindListeners must come after setupContent, because the adapter it hooks into is created
        // there.
        bindListeners();
    }

    private void bindListeners() {
        binding.ivClose.setOnClickListener(this::onBackClick);
        adapter.setSelectionListener(this::onLanguageSelected);
        binding.vTop.setOnClickListener(this::onConfirmClick);
    }

    private void setupContent() {
        // A height of zero or less keeps the spacer's layout height; for example, if dpToPx(24)
        // gives 72 and titleBarHeight is 60, the spacer becomes 132 pixels tall.
        if (titleBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = binding.vTop.getLayoutParams();
            layoutParams.height = SystemBarUtils.dpToPx(24.0F) + titleBarHeight;
            binding.vTop.setLayoutParams(layoutParams);
        }
        List<SmartOcrLanguage> languages = viewModel.getLanguages();
        adapter = new SmartLanguageAdapter(languages);
        binding.rvLanguageList.setAdapter(adapter);
        // 选中当前语言
        adapter.setSelectedPosition(languages.indexOf(viewModel.getSelectedLanguage()));
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.onClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLanguageSelected(int index) {
        // The choice reaches the view model before dismiss is called.
        viewModel.selectLanguage(index);
        dismiss();
    }

    /**
     * A tap on the top spacer only dismisses, because a chosen row has already been stored by
     * onLanguageSelected.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Setting the height is also the call that shows the dialog, so the height is in place before
     * the view is built.
     */
    public void setTitleBarHeight(int titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
        super.showIfNotShown();
    }

}
