/*
 * Screen where the user types text to print as small text. Both toolbar actions share one
 * empty-text guard. The print button hides the keyboard and opens the preview fragment, whose
 * print callback renders the current text through the print view model. The menu icon, after the
 * storage permission check below TIRAMISU, asks the edit view model to print the EditText, then
 * reports the outcome with a tip and an analytics event. Lifecycle overrides wrap the superclass
 * calls with performance-tracing hooks.
 */
package com.landarix.micro.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import resources.R;
import app.image.TipViews;
import app.pagecategory.PageCategoryEditPho;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.micro.databinding.MicroEditActivityBinding;
import com.landarix.micro.vm.MicroEditViewModel;
import com.landarix.micro.vm.MicroPrintViewModel;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import typeface.TypefaceManager;

@Route(path = "/Micro/Editor")
@QAPMInstrumented
public class MicroEditActivity extends BaseActivity<MicroEditActivityBinding> implements ScreenTrackAction, PageCategoryEditPho {

    /**
     * Created only below TIRAMISU; on newer releases it stays null, so any new use needs the same
     * version check.
     */
    public ThemePermissionHelper permissionHelper;
    public ImageView printIcon;
    /**
     * Owns the preview UI and calls back into sendTextToPrint when the user prints from it.
     */
    public PreviewFragment<?> previewFragment;

    public MicroEditViewModel editViewModel;
    public MicroPrintViewModel printViewModel;

    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph00028");
        pageData.setPageName("micro_print");
        return pageData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        // setupViews reads printViewModel, so the view models from initParams must exist before it
        // runs.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        // setupViews stores printIcon, which bindListeners attaches a handler to, so this order
        // must hold.
        setupViews();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // Both view models are read by setupViews and by the click and print handlers.
        editViewModel = getViewModel(MicroEditViewModel.class);
        printViewModel = getViewModel(MicroPrintViewModel.class);
    }

    // region: 视图相关的代码

    private void setupViews() {
        printIcon = binding.toolbar.addMenuIcon(R.drawable.ic_toolbar_menu);
        binding.editText.setTypeface(TypefaceManager.getTypeface());

        KeyboardUtils.showKeyboard(binding.editText);

        // Reuses an existing preview fragment or creates one, with sendTextToPrint as its render
        // action.
        previewFragment = ImagePreviewFragment.findOrCreate(this, printViewModel, this::sendTextToPrint);
        previewFragment.setFunctionCode("009");
        previewFragment.setFunctionName("小字打印");
    }

    private void bindListeners() {
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        printIcon.setOnClickListener(this::onPrintIconClick);
    }

    // endregion

    // region: 打印操作

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.checkClick(v);
        // An empty field opens nothing; hasInputText shows a tip instead.
        if (hasInputText()) {
            KeyboardUtils.hideKeyboard(binding.editText);
            previewFragment.showPreview(this);
        }
        // Click tracking runs whether or not the preview opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrintIconClick(View v) {
        ClickUtil.checkClick(v);
        if (hasInputText()) {
            // Below TIRAMISU, storage permission is requested first and previewText runs only once
            // it is granted; a denial ends silently.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissionHelper.request((has, shows) -> {
                    if (has) {
                        previewText();
                    }
                });
            } else {
                previewText();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void sendTextToPrint(Consumer callback) {
        // The text is read when the preview invokes this, not when the preview was opened.
        final String text = binding.editText.getText().toString();
        printViewModel.renderTextAsync(this, text, callback);
    }

    private void previewText() {
        // The edit view model reports the outcome to onPreviewResult.
        editViewModel.printText(this, binding.editText, this::onPreviewResult);
    }

    // endregion

    // region: 业务无关的代码

    public final boolean hasInputText() {
        // TextUtils.isEmpty treats null and zero-length text alike, and both show the empty-input
        // tip.
        if (TextUtils.isEmpty(binding.editText.getText())) {
            TipViews.showTipRes(R.string.input_text_empty);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then defers to the default handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    // endregion

    @Override
    public void onResume() {
        // Begin and end marks bracket the superclass resume call.
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the state monitor before the superclass call runs.
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        // Begin and end marks bracket the superclass restart call.
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    public final void onPreviewResult(Boolean printSuccess) {
        // A null printSuccess would throw on unboxing here.
        if (printSuccess) {
            TipViews.showTipRes(R.string.operation_success);
        } else {
            TipViews.showTipRes(R.string.operation_failed);
        }

        // The tip is shown first, then the result is recorded through the edit view model.
        editViewModel.trackPrintEvent(printSuccess);
    }
}
