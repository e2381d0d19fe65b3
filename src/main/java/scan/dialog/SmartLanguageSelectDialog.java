/*
 * Lists the view model's languages full screen with the current one highlighted. Picking a row
 * passes its index to selectLanguage and closes the dialog. The close icon and the strip above the
 * list close it with no choice. setTitleBarHeight is the call that displays it: it stores the
 * height used to size that strip and then shows the dialog if it is not showing yet.
 */
package scan.dialog;

import app.sensors.PageDataFactory;

import res.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;

import app.image.NullFallback;

import app.mellator.adapter.SmartLanguageAdapter;

import com.landarix.scan.databinding.SmartLanguageSelectDialogBinding;
import com.landarix.scan.mellator.model.entity.SmartOcrLanguage;
import com.landarix.scan.widesmartscan.vm.WideMellaTorImageCropViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Full-screen language picker bound to the hosting activity's WideMellaTorImageCropViewModel. A
 * choice is written back to that view model.
 */
public class SmartLanguageSelectDialog extends BottomDialogBase<SmartLanguageSelectDialogBinding> implements
        ScreenTrackAction{

    public WideMellaTorImageCropViewModel viewModel;
    public SmartLanguageAdapter languageAdapter;
    public int titleBarHeight;

    public static SmartLanguageSelectDialog show(FragmentManager fragmentManager) {
        String tag = SmartLanguageSelectDialog.class.getName();
        SmartLanguageSelectDialog fragment = (SmartLanguageSelectDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new SmartLanguageSelectDialog());
        fragment.bindManager(fragmentManager, tag);

        return fragment;
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Fixed page identifiers reported for screen tracking of this dialog.
        return PageDataFactory.create("ph00112", "select_orc_language", "选择识别语言");
    }

    @Override
    public void beforeInflate() {
        // Scoped to the activity, so the dialog works on the same view model instance the hosting
        // activity holds; setupLanguageList needs this set.
        viewModel = getActivityViewModel(WideMellaTorImageCropViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialogFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // getDialog() and its window exist by onStart, and MATCH_PARENT in both directions
            // stretches the window over the whole screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupLanguageList creates languageAdapter, which bindListeners then uses.
        setupLanguageList();
        bindListeners();
    }

    private void bindListeners() {
        binding.ivClose.setOnClickListener(this::onCloseClicked);
        languageAdapter.setSelectionListener(this::onLanguageSelected);
        binding.vTop.setOnClickListener(this::onTopViewClicked);
    }

    private void setupLanguageList() {
        if(titleBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = binding.vTop.getLayoutParams();
            // Example: a 96 px title bar at density 3 gives 96 + 72 = 168 px. A height of 0 or
            // less keeps the layout's own height.
            layoutParams.height = titleBarHeight + SystemBarUtils.dpToPx(24.0F); // 标题栏高度 + 24dp偏移量
            binding.vTop.setLayoutParams(layoutParams);
        }

        List<SmartOcrLanguage> languages = viewModel.getLanguages();
        languageAdapter = new SmartLanguageAdapter(languages);
        binding.rvLanguageList.setAdapter(languageAdapter);
        // indexOf returns -1 when the selected language is not in the list, and that value reaches
        // the adapter as is.
        languageAdapter.setSelectedPosition(languages.indexOf(viewModel.getSelectedLanguage()));
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        ClickUtil.debounce(v);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLanguageSelected(int index) {
        // Unlike the click handlers, the selection path makes no click-tracking call.
        viewModel.selectLanguage(index);
        dismiss();
    }

    @SensorsDataInstrumented
    private void onTopViewClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setTitleBarHeight(int titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
        // The height is stored before showing so setupLanguageList can read it when the view is
        // built; if the dialog is already shown, a new height is not applied to the strip.
        super.showIfNotShown();
    }
}
