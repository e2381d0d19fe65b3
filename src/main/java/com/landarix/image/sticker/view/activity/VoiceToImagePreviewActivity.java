/*
 * Shows voice-to-image results in a pager whose pages come from image paths in the launch intent,
 * and attaches a print preview fragment to it. Intent extras are read before the base activity is
 * created. setupViewPager then creates the PrintPreviewFragment, and setupListeners wires its
 * callbacks, so it relies on that fragment already existing. The fragment fetches bitmaps for the
 * current path through loadImages, and the share button loads the current page's file and opens
 * the note editor. setResultPosition reports the current page, plus the parent position when one
 * was passed in.
 */
package com.landarix.image.sticker.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.databinding.MaterialViewingActivityBinding;
import com.landarix.basicres.view.activity.ThemeMaterialViewingActivity;
import com.landarix.material.vm.TattooMaterialPagePrintViewModel;
import com.landarix.material.vm.TattooPreviewViewModel;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.view.fragment.PrintPreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.core.util.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import androidx.annotation.Nullable;

import app.image.ImageLoader;
import app.image.TipViews;

import material.MaterialResources;

import app.base2.MessageResources;

import app.model2.OptionItem;

import router.AppRouter;

import androidx.core.app.ActivityOptionsCompat;

/**
 * 语音成画-预览页
 */
@QAPMInstrumented
@Route(path = "/Image/Sticker/VoiceToImagePreview")
public class VoiceToImagePreviewActivity extends ThemeMaterialViewingActivity implements ScreenTrackAction {
    /**
     * start fills only the list and the position, so a launch through it leaves the parent
     * position at its -1 default.
     */
    public static final String EXTRA_IMAGE_LIST = "image_list";
    public static final String EXTRA_SELECTED_POSITION = "selected_position";
    public static final String EXTRA_IS_VOICE_SAFETY_PAGE = "is_voice_safety_page";
    public static final String EXTRA_RESULT_PARENT_POSITION = "result_itemPosition_parent";

    /**
     * Found or created in setupViewPager and used by setupListeners, onDownloadAction and
     * finishPreview, so those need setupViewPager to have run first.
     */
    public PrintPreviewFragment mPreviewFragment;
    public TattooPreviewViewModel previewViewModel;

    /**
     * Set to a fixed entry-type string in setupViewPager and sent with the save tracking event.
     */
    public String entryType;
    /**
     * Read from the func_type extra in initParams and null when that extra is absent; passed to
     * the fragment, the note page and tracking.
     */
    public String funcType;

    public TattooMaterialPagePrintViewModel printViewModel;

    // 输入的图片路径列表
    public ArrayList<String> paths;
    // 父页面的pagePosition
    public int mItemPosition_parent;

    @Override
    public List<OptionItem> getItems() {
        // Builds a new list on every call, one item per path in path order, so two paths give two
        // items; onShareClick reads the current item's label as the file to load.
        return paths.stream().map(VoiceToImagePreviewActivity::buildItemFromPath).collect(Collectors.toList());
    }

    public final String getCurrentImagePath() {
        // Returns an empty string when there are no paths; otherwise returns the entry at the base
        // class's currentPosition, which must be within range.
        if (paths == null || paths.isEmpty()) {
            return "";
        }
        return paths.get(currentPosition);
    }

    @Override
    public void setupViewPager() {
        super.setupViewPager();
        entryType = "\u8bed\u97f3\u6210\u753b";
        printViewModel.resourceType = "\u8bed\u97f3\u6210\u753b";
        // Moves to the position from the intent without a scroll animation.
        this.binding.pager.setCurrentItem(currentPosition, false);
        // Reuses an existing print preview or creates one, passing loadImages as its source of
        // bitmaps.
        this.mPreviewFragment = PrintPreviewFragment.findOrCreatePrintPreview(this, printViewModel, this::loadImages);
        mPreviewFragment.setFunctionName(funcType);
        binding.subtitle.setVisibility(View.VISIBLE);
        updatePageIndicator(this.currentPosition);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // Dismissing the preview restores immersive full screen; confirming a print cancel closes
        // both the preview and this screen.
        mPreviewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                SystemBarUtils.setImmersiveFullScreen(VoiceToImagePreviewActivity.this);
            }

            @Override
            public void onPrintStarted() {
            }
        });
        mPreviewFragment.setCancelPrintListener(new com.landarix.printer.print.view.fragment.BasePrintFragment.CancelPrintListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onCancelConfirmed() {
                finishPreview();
            }
        });

        binding.leftContainer.setOnClickListener(this::onShareClick);

        // Posted, so the subtitle is made visible on a later main-thread pass after the current
        // setup returns.
        binding.subtitle.post(this::showBottomBar);
    }

    public final void finishPreview() {
        // Closes the fragment's preview before finishing the activity.
        mPreviewFragment.finishPreview();
        finish();
    }

    public final void showBottomBar() {
        binding.subtitle.setVisibility(View.VISIBLE);
    }

    public final void loadImages(Consumer<List<Bitmap>> callback) {
        // Loads bitmaps only for the current page's path; the result passes through
        // onImagesLoaded.
        printViewModel.loadPrintBitmaps(this, getCurrentImagePath(), (list) -> onImagesLoaded(callback, list));
    }

    public final void onImagesLoaded(Consumer<List<Bitmap>> callback, List<Bitmap> list) {
        // The callback gets the list even when it is null; a null list then shows a load-failed
        // tip and leaves the screen.
        callback.accept(list);
        if (list == null) {
            TipViews.showTipText(
                    getString(MaterialResources.StringIds.loadFailedTip)
            );
            onBackPressed();
        }
    }

    @SensorsDataInstrumented
    public final void onShareClick(View v) {
        ClickUtil.checkClick(v);
        // getItems rebuilds the list on each call, and the pager's current item indexes the fresh
        // list; with no paths, only tracking happens.
        if (getItems() != null && !getItems().isEmpty()) {
            ImageLoader.loadFile(this, getItems().get(binding.pager.getCurrentItem()).label, this::navigateToNote);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public final void navigateToNote(File file) {
        // A null file shows a missing-file tip instead of navigating. Otherwise the single
        // absolute path goes to the note editor with funcType and the fixed entry-type string.
        if (file != null) {
            AppRouter.getInstance().getPostcard("/Tattoo/Note/Home")
                    .withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(file.getAbsolutePath())))
                    .withBoolean("args_materialEntry", true)
                    .withString("args_source_entry", "\u8bed\u97f3\u6210\u753b")
                    .withBoolean("isTattooEdit", true)
                    .withString("func_type", funcType)
                    .withBoolean("isGoBackSource", true)
                    .navigation();
        } else {
            TipViews.showTipRes(MessageResources.MessageIds.fileMissingTip);
        }
    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public void onScrollStateChanged(int state) {

    }

    @Override
    public void setResultPosition() {
        // Reports the pager's current item, so 2 when the third page is shown; the parent position
        // is added only when it differs from the -1 default.
        int pagePosition = binding.pager.getCurrentItem();
        Intent data = new Intent();
        data.putExtra("result_itemPosition", pagePosition);
        if (mItemPosition_parent != -1) {
            //有父页面
            data.putExtra(EXTRA_RESULT_PARENT_POSITION, mItemPosition_parent);
        }
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void onDownloadAction() {
        // Download opens the print preview instead of saving directly.
        mPreviewFragment.showPreview(this);
    }

    @Override
    public void showSaveResult(boolean isSuccess) {
        super.showSaveResult(isSuccess);
        // Each save result, success or failure, is tracked with funcType and entryType.
        previewViewModel.trackPreviewEvent(funcType, entryType, null, isSuccess, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        // Must come before super.onCreate, so paths is non-null and currentPosition is set before
        // any base-class creation code runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        setupStatusBar();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplies the status bar setup whenever the window regains focus, as well as in
            // onResume.
            setupStatusBar();
        }
    }

    @Override
    public void initParams() {
        previewViewModel = getViewModel(TattooPreviewViewModel.class);
        printViewModel = getViewModel(TattooMaterialPagePrintViewModel.class);
        funcType = getIntent().getStringExtra("func_type");
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra(EXTRA_SELECTED_POSITION, 0);
        // A missing list becomes empty below, so getItems never sees a null paths.
        paths = intent.getStringArrayListExtra(EXTRA_IMAGE_LIST);
        // -1 means there is no parent page; setResultPosition checks for that value.
        mItemPosition_parent = getIntent().getIntExtra(EXTRA_RESULT_PARENT_POSITION, -1);
        if (paths == null) {
            paths = new ArrayList<>();
        }
    }

    public static void start(
            Context context, ActivityOptionsCompat options,
            ArrayList<String> pathList, int currentPosition) {
        final Intent intent = new Intent(context, VoiceToImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_LIST, pathList);
        intent.putExtra(EXTRA_SELECTED_POSITION, currentPosition);
        //非Activity的上下文，则新建任务栈
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK is added just above for non-Activity contexts, which Android
        // requires when starting an activity from them; null options pass no transition bundle.
        context.startActivity(intent, options != null ? options.toBundle() : null);
    }

    public static OptionItem buildItemFromPath(String item) {
        return buildItem(item);
    }

    public static OptionItem buildItem(String value) {
        // Wraps the value in an OptionItem with false as its first argument; buildItemFromPath
        // only delegates here.
        return new OptionItem(false, value);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Returns an empty PageData rather than null.
        return new PageData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
    public void onStart() {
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
