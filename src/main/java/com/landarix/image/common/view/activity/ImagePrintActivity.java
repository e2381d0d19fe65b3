/*
 * Hosts the image-print home screen, reached through the ARouter path "/Image/Home". It lists
 * feature modules in a grid and sends each tap to the matching editor, AI screen or routed page.
 * onCreate must call its steps in this order: loadModuleItems fills moduleItems, initRecyclerView
 * creates the adapter and hands it that list, and bindItemClick attaches the listener to the
 * adapter. onModuleClick chooses a branch from the tapped item's id, and most branches also clear
 * that item's new-feature hint, write a flag to ImageConfig and send analytics. Each lifecycle
 * override wraps its super call in QAPM tracing hooks keyed by the class name.
 */
package com.landarix.image.common.view.activity;

import app.image.config.ImageConfig;
import app.printer3.PrinterManager;
import app.printmodule.ImagePrintModuleAdapter;
import app.sensors.PageDataFactory;
import app.home.module.ModuleCatalog;
import app.decor.PaddingDecoration;
import app.kit.PaperTypeUtil;
import album.picker.AlbumPicker;
import analytics2.Analytics;
import paper.policy.PaperManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.layout.manager.QuinGridLayoutManager;
import com.landarix.image.ai.cutout.view.AICutoutActivity;
import com.landarix.image.ai.draw.view.activity.WelnoTiaActivity;
import com.landarix.image.common.model.entity.ModuleItem;
import com.landarix.image.databinding.ImagePrintActivityBinding;
import com.landarix.image.multi.view.activity.MultiImageEditActivity;
import com.landarix.image.single.view.activity.SingleImageEditActivity;
import com.landarix.printsdk.constant.Paper;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

import androidx.annotation.Nullable;

@Route(path = "/Image/Home")
@QAPMInstrumented
public class ImagePrintActivity extends BaseActivity<ImagePrintActivityBinding> implements ScreenTrackAction {
    /**
     * Source of the module list; it is read once, in loadModuleItems during onCreate.
     */
    public final ModuleCatalog moduleRepository = new ModuleCatalog(0);
    public ImagePrintModuleAdapter adapter;
    /**
     * The adapter receives this same list, so a click position indexes straight into it in
     * onModuleClick.
     */
    public List<ModuleItem> moduleItems;

    /**
     * Must run before initRecyclerView, which passes moduleItems to the adapter.
     */
    private void loadModuleItems() {
        moduleItems = moduleRepository.getPrimaryModules();
    }

    /**
     * Needs the adapter that initRecyclerView creates, so onCreate calls it after that method.
     */
    private void bindItemClick() {
        adapter.setOnItemClickListener((view, position) -> onModuleClick(view, position));
    }

    private void initRecyclerView() {
        adapter = new ImagePrintModuleAdapter();
        QuinGridLayoutManager layoutManager = new QuinGridLayoutManager(this, 2, 0);
        // Item spacing is 6dp, converted to pixels before it reaches the decoration.
        binding.rvModuleList.addItemDecoration(new PaddingDecoration(SystemBarUtils.dpToPx(6.0F)));
        binding.rvModuleList.setLayoutManager(layoutManager);
        binding.rvModuleList.setAdapter(adapter);
        // With a null item animator, item updates such as dismissNewHint redraw without
        // RecyclerView's default change animation.
        binding.rvModuleList.setItemAnimator(null);
        adapter.setItems(moduleItems);
    }

    /**
     * The branch is chosen by the item's id, not its position, so the catalog's order does not
     * decide which screen opens; an id with no case does nothing after handleClick.
     */
    private void onModuleClick(View view, int position) {
        ClickUtil.handleClick(view);
        int moduleId = moduleItems.get(position).id;

        switch (moduleId) {
            case 1: {
                // The editor intent is not started here. It goes to AlbumPicker with the extra key
                // "pathList", with capture and preview on and at most 6 picks.
                Intent intent = MultiImageEditActivity.createIntent(this);
                Paper mPaper = PaperManager.getSelectedPaper();
                // isSelvoLia is added only when a paper is selected and PaperTypeUtil counts it as
                // a preset size; if no paper is selected the extra is left out.
                if (mPaper != null && PaperTypeUtil.isPresetSize(mPaper)) {
                    intent.putExtra("isSelvoLia", true);
                }

                new AlbumPicker(this, intent, "pathList")
                        .setCaptureEnableAndPreview(true, true)
                        .setMaxSelectCount(6)
                        .start();

                // 清除新功能红点
                adapter.dismissNewHint(position);
                // Writing false under spliceImageNew records the dismissal in ImageConfig as well
                // as in the adapter.
                ImageConfig.setValue("spliceImageNew", Boolean.FALSE);
                SensorsClient.trackClick("拼图");
                break;
            }

            case 2: {
                // This branch reports to Analytics first and then opens WelnoTiaActivity directly,
                // with no album step.
                Analytics.reportAiPaint("printimage",
                        PrinterManager.getInstance().getDeviceName(), LocaleUtils.getServerLanguageCode());
                Intent intent = new Intent(this, WelnoTiaActivity.class);
                startActivity(intent);
                // 清除新功能红点
                adapter.dismissNewHint(position);
                ImageConfig.setValue("aiCreateImageNew", Boolean.FALSE);
                SensorsClient.trackClick("AI绘画");
                break;
            }

            case 3: {
                Intent intent = AICutoutActivity.createIntent(this);
                // Single-image picker whose result key is "imagePathList", unlike the "pathList"
                // key in case 1.
                new AlbumPicker(this, intent, "imagePathList")
                        .setCaptureEnableAndPreview(true, true)
                        .setMaxSelectCount(1)
                        .start();

                // 清除新功能红点
                adapter.dismissNewHint(position);
                // Here the hint and flag are cleared before the Analytics report; case 2 reports
                // before clearing.
                ImageConfig.setValue("aiCutoutNew", Boolean.FALSE);
                // 上报
                Analytics.reportAiCutout("printimage",
                        PrinterManager.getInstance().getDeviceName(), LocaleUtils.getServerLanguageCode());
                SensorsClient.trackClick("AI抠图");
                break;
            }

            // Single-image editing has no new-feature hint to clear and writes no ImageConfig
            // flag.
            case 0: {
                Intent intent = SingleImageEditActivity.createIntent(this);
                new AlbumPicker(this, intent, "imagePathList")
                        .setCaptureEnableAndPreview(true, true)
                        .setMaxSelectCount(1)
                        .start();

                Analytics.reportEvent("ac_picturePrinting_PhotoEditing");
                SensorsClient.trackClick("图片编辑");
                break;
            }

            // Cases 5, 6 and 7 navigate by ARouter path rather than by class, and each sets
            // entry_type to the same label that getPageData uses for this screen.
            case 6: {
                adapter.dismissNewHint(position);

                ImageConfig.setValue("aiFusionNew", Boolean.FALSE);
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/Image/Ai/StandardMultiImageToImage")
                        .withString("entry_type", "图片打印")
                        .navigation();
                break;
            }

            case 5: {
                adapter.dismissNewHint(position);
                ImageConfig.setValue("aiFilterNew", Boolean.FALSE);
                SensorsClient.trackAIFilterClick();

                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/Image/Ai/FilterImageToImage")
                        .withString("entry_type", "图片打印")
                        .navigation();
                break;
            }

            // Only the adapter hint is cleared here; no ImageConfig flag is written for this
            // module.
            case 7: {
                adapter.dismissNewHint(position);
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/Image/SmallVoiceToImageActivity")
                        .withString("entry_type", "图片打印")
                        .navigation();
                break;
            }

            default:
                break;
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Fixed screen-tracking identifiers; the third value matches the entry_type label passed
        // by the routed cases.
        return PageDataFactory.create("ph00015", "image_print", "图片打印");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
// Tracing starts before super.onCreate, so the measured span also covers base-class setup.
QAPMTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);

        loadModuleItems();
        initRecyclerView();
        bindItemClick();

QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
// Like onResume, this brackets the super call between begin and end QAPM hooks; onStop only
// reports the stop before calling super.
QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }
}
