/*
 * Shows a print preview for one material group that arrives through the launching Intent.
 * initParams reads the group id and material list and hands them to NormalPrintViewModel. onCreate
 * passes that same view model to the image preview fragment, so it must already be set by then.
 * When the preview needs its image, checkPrintable asks the view model to make sure the bitmaps
 * exist. It then either loads the composed bitmap or returns null, shows a tip and closes. The
 * remaining overrides only wrap lifecycle and key callbacks with QAPM tracing.
 */
package com.landarix.education.enlightenment.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.landarix.basicres.databinding.EmptyActivityBinding;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.education.AnimResources;
import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.education.enlightenment.vm.NormalPrintViewModel;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.core.util.Consumer;

import app.image.TipViews;
import app.viewer.IntentFactory;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 英语启蒙素材打印界面
 */
@QAPMInstrumented
public class NormalPrintActivity extends BaseActivity<EmptyActivityBinding> {
    /**
     * Assigned in initParams, then shared with the preview fragment and used by the print check;
     * it is null until initParams runs.
     */
    public NormalPrintViewModel viewModel;

    public static final String GROUP_ID = "groupId";
    public static final String MATERIAL_LIST = "materialList";

    /**
     * The list is copied into a new ArrayList because putParcelableArrayListExtra accepts only
     * ArrayList; a null materials list would throw in that constructor.
     */
    public static Intent createIntent(Context context, String groupId, List<Material> materials) {
        return IntentFactory.newIntent(context, NormalPrintActivity.class, GROUP_ID, groupId)
                .putParcelableArrayListExtra(MATERIAL_LIST, new ArrayList<>(materials));
    }

    /**
     * flag is the ensureBitmaps result and is unboxed, so it must be non-null; on true the view
     * model delivers the composed bitmap to the same callback the preview fragment supplied.
     */
    private void handlePrintCheck(Consumer callback, Boolean flag) {
        if (flag) {
            viewModel.loadComposedBitmap(this, callback);
        } else {
            // 1. 不可打印：回调空结果，中止打印流程
            callback.accept(null);
            // 2. 提示并关闭界面
            TipViews.showTipText(getString(AnimResources.StringIds.printUnavailable));
            finish();
        }
    }

    /**
     * 检查该组素材是否可打印，可打印时加载打印图片
     *
     * @param callback 接收打印图片的回调
     */
    private void checkPrintable(Consumer callback) {
        // Handed to the preview fragment as its image loader; the load result is forwarded to
        // handlePrintCheck, which always answers the callback exactly once.
        viewModel.ensureBitmaps(this, (flag) -> handlePrintCheck(callback, flag));
    }

    public final void attachPreview(PreviewFragment previewFragment) {
        previewFragment.showPreview(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so base-class setup is included; it is closed by
        // activityCreateEndIns at the end of this method.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // 1. 禁止截屏、录屏：
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // ------------------------------------------------------------------
        // 2. 图片预览界面
        PreviewFragment previewFragment = ImagePreviewFragment
                .findOrCreate(this, viewModel, this::checkPrintable);
        previewFragment.setCloseOnRestored(false);
        previewFragment.setActivitySecure(true);
        // Dismissing the preview finishes the activity, so the user returns to the previous screen
        // instead of seeing an empty page.
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                finish();
            }
        });
        // 等布局就绪后再挂载预览界面
        binding.getRoot().post(() -> attachPreview(previewFragment));

        // Function code and name are passed to the preview fragment as they stand.
        previewFragment.setFunctionCode("014");
        previewFragment.setFunctionName("英语启蒙素材");
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // 1. 注入参数：
        Intent intent = getIntent();
        String groupId = intent.getStringExtra(GROUP_ID);
        // Either extra may be null if the Intent was not built by createIntent; both are stored
        // unchecked.
        ArrayList<Material> materials = intent.getParcelableArrayListExtra(MATERIAL_LIST);

        // 2. 缓存一手：
        viewModel = getViewModel(NormalPrintViewModel.class);
        viewModel.setMaterials(groupId, materials);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key action; the result of the default handling is returned unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told about start and stop before the base class runs its own
        // handling.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
