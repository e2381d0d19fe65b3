/*
 * Shows the image-print modules from ModuleCatalog in a grid and sends a tapped module to its
 * editing or AI screen. onCreate runs initData, initView and initListeners in that order: the list
 * must be loaded before initView hands it to the adapter, and the adapter must exist before a
 * click listener can be set on it. A click looks up the ModuleItem at the tapped position and
 * switches on its id. Ids 0, 1, 3 and 4 open an AlbumPicker that starts the target screen with the
 * picked paths, and ids 2, 5 and 6 start their screen directly. Most branches also report
 * analytics. The lifecycle overrides wrap each super call in QAPM instrumentation.
 */
package com.landarix.image.wide.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import album.picker.AlbumPicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.layout.manager.QuinGridLayoutManager;
import com.landarix.image.ai.cutout.view.AICutoutActivity;
import com.landarix.image.ai.draw.view.activity.WelnoTiaActivity;
import com.landarix.image.common.model.entity.ModuleItem;
import com.landarix.image.databinding.WideImagePrintActivityBinding;
import com.landarix.image.multi.view.activity.MultiImageEditActivity;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.decor.PaddingDecoration;
import app.home.module.ModuleCatalog;
import app.image.config.ImageConfig;
import app.printer3.PrinterManager;
import app.printmodule.ImagePrintModuleAdapter;

import router.AppRouter;

import java.util.HashMap;
import java.util.List;

import androidx.annotation.Nullable;

@Route(path = "/Image/HomeWide")
@QAPMInstrumented
public class WideImagePrintActivity extends BaseActivity<WideImagePrintActivityBinding> {
    public ImagePrintModuleAdapter imageAdapter;
    /**
     * Catalog that supplies the list which initData stores in moduleItems.
     */
    public final ModuleCatalog moduleProvider = new ModuleCatalog(0);
    /**
     * Null until initData runs. onModuleClick reads it by adapter position, so it must keep the
     * order that was handed to the adapter.
     */
    public List<ModuleItem> moduleItems;

    public static Intent newIntent(Context context) {
        return new Intent(context, WideImagePrintActivity.class);
    }

    private void initData() {
        moduleItems = moduleProvider.getSecondaryModules();
    }

    private void initListeners() {
        imageAdapter.setOnItemClickListener((v, position) -> {
            onModuleClick(v, position);
        });
    }

    private void initView() {
        imageAdapter = new ImagePrintModuleAdapter();
        // The grid's items are spaced by a 6 dp PaddingDecoration, converted to pixels.
        QuinGridLayoutManager layoutManager = new QuinGridLayoutManager(this, 2, 0);
        binding.rvModuleList.addItemDecoration(new PaddingDecoration(SystemBarUtils.dpToPx(6.0F)));
        binding.rvModuleList.setLayoutManager(layoutManager);
        binding.rvModuleList.setAdapter(imageAdapter);
        // With no item animator, updates such as dismissNewHint redraw the cell at once instead of
        // animating it.
        binding.rvModuleList.setItemAnimator(null);
        imageAdapter.setItems(moduleItems);
    }

    private void onModuleClick(View v, int position) {
        ClickUtil.throttle(v);
        ModuleItem moduleItem = moduleItems.get(position);
        // This map is passed to the analytics reports in cases 0, 1 and 4.
        HashMap map = com.google.android.gms.ads.identifier.a_2.a("Machine", PrinterManager.getInstance().getMachineName());

        // The case order does not matter because every case ends in break. Ids with no case reach
        // default and do nothing.
        switch (moduleItem.id) {
            case 0:
                Intent intent = WideFreeEditActivity.createIntent(this);
                // The third AlbumPicker argument is the extra key for the picked paths. It is
                // "args_pathList" here and for batch print, "pathList" for the collage and
                // "imagePathList" for cutout. Up to 9 images may be picked, and the camera and
                // preview are enabled.
                new AlbumPicker(this, intent, "args_pathList").setCaptureEnableAndPreview(true, true).setMaxSelectCount(9).start();
                analytics2.Analytics.reportEventWithParams("ac_A4_imagePrint_FreeEdit", map);
                SensorsClient.trackClick("自由编辑");
                break;
            case 1:
                Intent pictureIntent = MultiImageEditActivity.createIntent(this);
                // Opens the multi-image editor with its mode tab bar turned off.
                pictureIntent.putExtra("isModeTabBar", false);
                new AlbumPicker(this, pictureIntent, "pathList").setCaptureEnableAndPreview(true, true).setMaxSelectCount(9).start();
                analytics2.Analytics.reportEventWithParams("ac_A4_Collage", map);
                SensorsClient.trackClick("拼图");
                break;
            case 4:
                Intent batchIntent = WideBatchPrintActivity.createIntent(this);
                new AlbumPicker(this, batchIntent, "args_pathList").setCaptureEnableAndPreview(true, true).setMaxSelectCount(9).start();
                analytics2.Analytics.reportEventWithParams("ac_A4_Batchprinting", map);
                SensorsClient.trackClick("批量打印");
                break;
            case 3:
                Intent aiIntent = AICutoutActivity.createIntent(this);
                // Cutout allows only one picked image.
                new AlbumPicker(this, aiIntent, "imagePathList").setCaptureEnableAndPreview(true, true).setMaxSelectCount(1).start();
                // Hides the "new" hint on this cell and saves the matching ImageConfig flag as
                // false. The AI branches 2, 5 and 6 do the same with their own keys.
                imageAdapter.dismissNewHint(position);
                ImageConfig.setValue("aiCutoutNew", false);
                analytics2.Analytics.reportAiCutout("printimage", PrinterManager.instance.getMachineName(), LocaleUtils.getServerLanguageCode());
                SensorsClient.trackClick("AI抠图");
                break;
            case 2:
                // Analytics run before startActivity here, while the cutout branch reports after
                // starting its picker.
                analytics2.Analytics.reportAiPaint("printimage", PrinterManager.instance.getMachineName(), LocaleUtils.getServerLanguageCode());
                SensorsClient.trackClick("AI绘画");
                startActivity(new Intent(this, WelnoTiaActivity.class));
                imageAdapter.dismissNewHint(position);
                ImageConfig.setValue("aiCreateImageNew", false);
                break;
            default:
                break;
            case 5:
                imageAdapter.dismissNewHint(position);
                ImageConfig.setValue("aiFilterNew", false);
                SensorsClient.trackAIFilterClick();
                // The filter screen is opened through the router by path, and entry_type records
                // where it was opened from.
                AppRouter.getInstance().build("/Image/Ai/FilterImageToImage").withString("entry_type", "图片打印").navigation();
                break;
            case 6:
                imageAdapter.dismissNewHint(position);
                ImageConfig.setValue("aiFusionNew", false);
                // The fusion branch sends no analytics event or click tracking.
                AppRouter.getInstance().build("/Image/Ai/StandardMultiImageToImage").withString("entry_type", "图片打印").navigation();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends only after the three init steps, so the
        // measured time includes building the list.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key press is recorded before the default handling runs.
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
        // On start and stop, the app-state monitor is told before the super call.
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
