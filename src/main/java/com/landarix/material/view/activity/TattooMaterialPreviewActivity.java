/*
 * Shows a swipeable set of tattoo images passed in by path, and lets the user open the current
 * image in the tattoo note editor, plain or as a line draft, or print it. Launch extras are read
 * in onCreate before the base activity initialises. setupViewPager then creates the print preview
 * fragment, with loadImages as its bitmap source, and setupListeners wires that fragment and the
 * two action buttons. The editor is opened for a result with REQUEST_CODE_NOTE, and its close flag
 * can end this page as well.
 */
package com.landarix.material.view.activity;

import app.sensors.PageDataFactory;

import material2.AppResources;

import app.base2.MessageResources;

import app.image.ImageLoader;

import app.image.TipViews;

import app.model2.OptionItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.databinding.MaterialViewingActivityBinding;
import com.landarix.basicres.view.activity.ThemeMaterialViewingActivity;
import com.landarix.material.vm.TattooMaterialPagePrintViewModel;
import com.landarix.material.vm.TattooPreviewViewModel;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.view.fragment.PrintPreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import androidx.core.app.ActivityOptionsCompat;

import router.AppRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 纹身素材预览Activity
 * <p>以ViewPager浏览纹身图片，支持转线稿后进入纹身编辑页及打印。
 * 路由路径: /material/tattoo/preview
 */
@Route(path = "/material/tattoo/preview")
@QAPMInstrumented
public class TattooMaterialPreviewActivity extends ThemeMaterialViewingActivity
        implements ScreenTrackAction {

    public static final String IMAGE_LIST_KEY = "image_list";
    public static final String SELECTED_POSITION_KEY = "selected_position";
    /**
     * Read from the launch intent and passed back unchanged in setResultPosition, so the caller
     * can match the result to a nested list item.
     */
    public static final String RESULT_ITEM_POSITION_PARENT_KEY = "result_itemPosition_parent";
    /**
     * Request code for the note editor launched in openNoteHome; onActivityResult only acts on
     * results carrying this code.
     */
    public static final int REQUEST_CODE_NOTE = 1001;
    /**
     * Read from the note editor's result and also written into this page's own result, so a close
     * request can travel back up the chain.
     */
    public static final String IS_CLOSE_KEY = "isClose";

    public TattooPreviewViewModel previewViewModel;
    public TattooMaterialPagePrintViewModel printViewModel;
    /**
     * Stays null until setupViewPager runs, so every method that uses it depends on that call
     * having happened first.
     */
    public PrintPreviewFragment printFragment;

    public String resourceId;
    public String resourceType;
    public ArrayList<String> imagePaths;

    public String funcType;
    public String tagResourceList;
    /**
     * -1 means the caller passed no parent position; setResultPosition then leaves it out of the
     * result.
     */
    public int parentItemPosition;
    public boolean showPosition = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        // Extras go into fields before super.onCreate, so imagePaths, currentPosition and
        // resourceId are already set when the base class's creation logic runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void readIntentExtras() {
        currentPosition = getIntent().getIntExtra(SELECTED_POSITION_KEY, 0);
        imagePaths = getIntent().getStringArrayListExtra(IMAGE_LIST_KEY);
        parentItemPosition = getIntent().getIntExtra(RESULT_ITEM_POSITION_PARENT_KEY, -1);

        resourceId = getIntent().getStringExtra("resource_id");
        resourceType = getIntent().getStringExtra("resource_type");
        if (TextUtils.isEmpty(resourceType)) {
            // A missing or empty type falls back to a fixed label, which is later sent with the
            // save-result tracking event.
            resourceType = "AI纹身";
        }
        if (imagePaths == null) {
            // A missing list becomes empty, so getItems and exportSketch see no items instead of a
            // null list.
            imagePaths = new ArrayList<>();
        }
    }

    private String getSelectedImagePath() {
        // With no images this yields an empty path. Otherwise it indexes by currentPosition, the
        // position read at launch.
        return imagePaths == null || imagePaths.isEmpty() ? "" : imagePaths.get(currentPosition);
    }

    public static void start(Context context, ActivityOptionsCompat options,
                             ArrayList<String> images, int selectedPosition) {
        Intent intent = new Intent(context, TattooMaterialPreviewActivity.class);
        intent.putStringArrayListExtra(IMAGE_LIST_KEY, images);
        intent.putExtra(SELECTED_POSITION_KEY, selectedPosition);
        // A context that is not an Activity, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Without transition options the activity starts with a null bundle, which gives the
        // default animation.
        context.startActivity(intent, options != null ? options.toBundle() : null);
    }

    @Override
    public boolean isShareEnabled() {
        return true;
    }

    @Override
    public void initParams() {
        previewViewModel = getViewModel(TattooPreviewViewModel.class);
        printViewModel = getViewModel(TattooMaterialPagePrintViewModel.class);
        // resourceId must already be read, which onCreate ensures by calling readIntentExtras
        // before the base class initialises.
        printViewModel.setMaterialId(resourceId);

        funcType = getIntent().getStringExtra("func_type");
        showPosition = getIntent().getBooleanExtra("show_position", false);
        tagResourceList = getIntent().getStringExtra("args_tagResourceList");
        printViewModel.setTagResourceList(tagResourceList);
    }

    @Override
    public List<OptionItem> getItems() {
        // Builds a new list from imagePaths on each call, one unselected item per path, so changes
        // to imagePaths show up on the next call.
        return imagePaths.stream().map(TattooMaterialPreviewActivity::createItem)
                .collect(Collectors.toList());
    }

    public static OptionItem createItem(String path) {
        return new OptionItem(Boolean.FALSE, path);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // printFragment is assigned in setupViewPager, so this method must run after it or this
        // line fails on a null fragment.
        printFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPrintStarted() {
            }

            @Override
            public void onPreviewDismissed() {
                // Puts the page back into immersive full screen once the print preview closes.
                SystemBarUtils.setImmersiveFullScreen(TattooMaterialPreviewActivity.this);
            }
        });
        printFragment.setContinueListener(this::closeWithResult);
        // The left container opens the editor with the plain image, and the footer opens it as a
        // line draft.
        binding.leftContainer.setOnClickListener(this::onExportClick);
        binding.footer.setOnClickListener(this::onShareClick);
    }

    @Override
    public void setupViewPager() {
        super.setupViewPager();
        printViewModel.sourceEntry = "AI纹身";
        // Jumps straight to the launch position without a scroll animation.
        binding.pager.setCurrentItem(currentPosition, false);
        // Reuses an existing preview fragment if one is found. loadImages supplies the bitmaps it
        // prints.
        printFragment = PrintPreviewFragment.findOrCreatePrintPreview(this, printViewModel, this::loadImages);
        printFragment.setFunctionName(funcType);

        // The page indicator subtitle is only shown when the caller asked for it with the
        // show_position extra.
        if (showPosition) {
            binding.subtitle.setVisibility(View.VISIBLE);
            updatePageIndicator(currentPosition);
        }
    }

    private void loadImages(Consumer callback) {
        // Loads print bitmaps for the launch position's path, not the page the pager currently
        // shows.
        printViewModel.loadPrintBitmaps(this, getSelectedImagePath(), data ->
                onImagesLoaded(callback, data));
    }

    private void onImagesLoaded(Consumer callback, List data) {
        // The fragment's callback gets the data even when it is null. Only after that does a
        // failed load show a tip and leave the page.
        callback.accept(data);
        if (data == null) {
            TipViews.showTipText(getString(AppResources.StringIds.image_load_failed));
            onBackPressed();
        }
    }

    @Override
    public void onPageChanged(int position) {
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @SensorsDataInstrumented
    private void onExportClick(View v) {
        // Passes the view to the shared click helper before exporting, and reports the click to
        // analytics afterwards.
        ClickUtil.handleClick(v);
        exportSketch(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShareClick(View v) {
        ClickUtil.handleClick(v);
        exportSketch(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void exportSketch(boolean shareSketch) {
        // With no images there is nothing to export, so the method returns before loading any
        // file.
        if (getItems() == null || getItems().isEmpty()) {
            return;
        }

        // Uses the pager's current page, so the image exported is the one on screen. Each item's
        // label is loaded as a file, and the result goes to openNoteHome.
        ImageLoader.loadFile(this, getItems().get(binding.pager.getCurrentItem()).label,
                value -> openNoteHome(shareSketch, value));

        // The click event is tracked only for the line-draft path, and it is sent without waiting
        // for the file to load.
        if (shareSketch) {
            SensorsClient.trackClick("button", "transfer", "转线稿");
        }
    }

    public final void openNoteHome(boolean isShare, File file) {
        if (file != null) {
            AppRouter.getInstance()
                    .build("/Tattoo/Note/Home")
                    .withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(file.getAbsolutePath())))
                    .withBoolean("args_materialEntry", true)
                    .withString("args_source_entry", "AI纹身")
                    .withBoolean("isTattooEdit", true)
                    .withString("linedraw", isShare ? "line_draft_default" : null)
                    .withString("func_type", funcType)
                    .withBoolean("isGoBackSource", true)
                    .navigation(this, REQUEST_CODE_NOTE);
        } else {
            // A null file means loading failed, so the user sees a tip and no navigation happens.
            TipViews.showTipRes(MessageResources.MessageIds.file_load_failed);
        }
    }

    @Override
    public void showSaveResult(boolean success) {
        super.showSaveResult(success);
        // Reports each save outcome together with the function type, resource type and tag list
        // collected at launch.
        previewViewModel.trackPreviewEvent(funcType, resourceType, null, success, tagResourceList);
    }

    @Override
    public void onDownloadAction() {
        // Download is handled by showing the print preview rather than saving directly.
        printFragment.showPreview(this);
    }

    @Override
    public void setResultPosition() {
        // Returns the page on screen when the result is built, which may differ from the launch
        // position.
        int position = binding.pager.getCurrentItem();
        Intent intent = new Intent();
        intent.putExtra("result_itemPosition", position);
        if (parentItemPosition != -1) {
            intent.putExtra(RESULT_ITEM_POSITION_PARENT_KEY, parentItemPosition);
        }
        setResult(RESULT_OK, intent);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00088", "tatto_image_detail", "纹身机大图详情页");
    }

    private void closeWithResult() {
        // Runs when the user chooses to continue in the print preview. It dismisses the preview
        // before the activity finishes.
        printFragment.finishPreview();
        // Only the 语音成画 function type tells the caller to close too. For other types the page
        // finishes without setting a result here.
        if (TextUtils.equals(funcType, "语音成画")) {
            Intent intent = new Intent();
            intent.putExtra(IS_CLOSE_KEY, true);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful editor result with data. When the close flag is set and the
        // function type is 语音成画, the flag is passed on and this page finishes.
        if (requestCode == REQUEST_CODE_NOTE && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra(IS_CLOSE_KEY, false)) {
                if (TextUtils.equals(funcType, "语音成画")) {
                    Intent intent = new Intent();
                    intent.putExtra(IS_CLOSE_KEY, true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides wrap each super call with performance-tracing begin and
        // end hooks and add no other behaviour.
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
