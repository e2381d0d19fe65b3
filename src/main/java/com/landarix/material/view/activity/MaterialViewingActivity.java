/*
 * Hosts a full-screen, swipeable viewer over the materials of one sub-group passed in the launch
 * intent, together with a print preview panel for the current material. The static builders pack
 * the sub-group id, its material list and the start position, and optionally a long-roll flag,
 * into the intent; initParams unpacks them into the view model. setupViewPager jumps to the start
 * page and picks one of two preview fragments according to PaperManager, each given a print view
 * model linked back to the viewing model. Page changes update the view model's position, and
 * setResultPosition returns the final page and the category id.
 */
package com.landarix.material.view.activity;

import app.material.fragment.MaterialPreviewFragment;
import app.material.fragment.PrintPreviewFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.util.Consumer;

import app.image.TipViews;

import app.model2.OptionItem;

import analytics2.Analytics;

import paper.policy.PaperManager;

import material2.AppResources;

import com.landarix.basicres.databinding.MaterialViewingActivityBinding;
import com.landarix.basicres.view.activity.ThemeMaterialViewingActivity;
import com.landarix.material.model.entity.Material;
import com.landarix.material.model.entity.MaterialSubGroup;
import com.landarix.material.vm.MaterialPagePrintViewModel;
import com.landarix.material.vm.MaterialPrintViewModel;
import com.landarix.material.vm.MaterialViewingViewModel;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

@QAPMInstrumented
public class MaterialViewingActivity extends ThemeMaterialViewingActivity {
    public static final String EXTRA_SUB_GROUP_ID = "subGroupId";
    public static final String EXTRA_MATERIAL_LIST = "materialList";
    public static final String EXTRA_IS_FROM_LONG_ROLL_ART = "isFromLongRollArt";
    public static final String POSITION_EXTRA = "position";
    public static final String RESULT_SUB_GROUP_ID = "result_subGroupId";

    public MaterialViewingViewModel viewModel;
    public boolean fromLongRollArt;

    public PreviewFragment<?> previewFragment;

    /**
     * Wraps a material's url as a page item with a FALSE flag; getItems maps each material through
     * this.
     */
    public static OptionItem toPageItem(Material material) {
        return new OptionItem(Boolean.FALSE, material.url);
    }

    /**
     * The cast needs subGroup.materialList to be an ArrayList at runtime; any other List
     * implementation throws ClassCastException here.
     */
    public static Intent createIntent(Context context, MaterialSubGroup subGroup, int position) {
        return new Intent(context, MaterialViewingActivity.class)
                .putExtra(EXTRA_SUB_GROUP_ID, subGroup.id)
                .putParcelableArrayListExtra(EXTRA_MATERIAL_LIST, (ArrayList<Material>) subGroup.materialList)
                .putExtra(POSITION_EXTRA, position);
    }


    /**
     * Same extras as createIntent plus the long-roll flag, which onDownloadAction later checks to
     * decide whether to report a print-page event.
     */
    public static Intent createLongRollIntent(Context context, MaterialSubGroup subGroup, int position, boolean isFromLongRollArt) {
        return new Intent(context, MaterialViewingActivity.class)
                .putExtra(EXTRA_SUB_GROUP_ID, subGroup.id)
                .putParcelableArrayListExtra(EXTRA_MATERIAL_LIST, (ArrayList<Material>) subGroup.materialList)
                .putExtra(POSITION_EXTRA, position)
                .putExtra(EXTRA_IS_FROM_LONG_ROLL_ART, isFromLongRollArt);
    }

    /**
     * Hands the loaded list to the preview's callback first, even when it is null; a null list
     * then shows a load-failed tip and leaves the screen.
     */
    private void onListLoaded(Consumer callback, List data) {
        callback.accept(data);
        if (data == null) {
            TipViews.showTipText(getString(AppResources.StringIds.load_failed));
            onBackPressed();
        }
    }


    /**
     * Page-print path: the page print view model loads the bitmaps, and onListLoaded passes them
     * to the preview's callback.
     */
    public final void bindPagePrint(MaterialPagePrintViewModel printViewModel, Consumer callback) {
        printViewModel.loadBitmaps(this, bitmaps -> onListLoaded(callback, bitmaps));
    }


    /**
     * Single-bitmap counterpart of onListLoaded, with the same null handling.
     */
    public final void onBitmapReady(Consumer callback, Bitmap bitmap) {
        callback.accept(bitmap);
        if (bitmap == null) {
            TipViews.showTipText(getString(AppResources.StringIds.load_failed));
            onBackPressed();
        }
    }


    /**
     * Non-page print path: loads one bitmap through the print view model and routes it through
     * onBitmapReady.
     */
    public final void bindPrint(MaterialPrintViewModel printViewModel, Consumer callback) {
        printViewModel.loadBitmapAndPrint(this, bitmap -> onBitmapReady(callback, bitmap));
    }


    @Override
    public void initParams() {
        Intent intent = getIntent();
        String subGroupId = intent.getStringExtra(EXTRA_SUB_GROUP_ID);
        // Missing extras fall back to a start position of 0 and a long-roll flag of false.
        ArrayList materials = intent.getParcelableArrayListExtra(EXTRA_MATERIAL_LIST);

        int position = intent.getIntExtra(POSITION_EXTRA, 0);
        fromLongRollArt = intent.getBooleanExtra(EXTRA_IS_FROM_LONG_ROLL_ART, false);
        viewModel = getViewModel(MaterialViewingViewModel.class);
        viewModel.initialize(subGroupId, materials, position);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
 super.onCreate(savedInstanceState);  QAPMAppInstrumentation.activityCreateEndIns();}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
 super.onRestart();  QAPMAppInstrumentation.activityRestartEndIns();}

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
 super.onResume();  QAPMAppInstrumentation.activityResumeEndIns();}

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
 super.onStart();  QAPMAppInstrumentation.activityStartEndIns();}

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
 super.onStop();}

    @Override
    public List<OptionItem> getItems() {
        // The pages keep the view model's material order, so a pager index is also a material
        // index.
        return viewModel.getMaterials().stream()
                .map(MaterialViewingActivity::toPageItem)
                .collect(Collectors.toList());
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // When the preview panel is dismissed, immersive full-screen mode is restored.
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {

            @Override
            public void onPreviewDismissed() {
                SystemBarUtils.setImmersiveFullScreen(MaterialViewingActivity.this);
            }
        });
    }

    @Override
    public void setupViewPager() {
        // Jumps to the start position without a smooth-scroll animation; the sheet paper type also
        // hides the title.
        super.setupViewPager();
        ((MaterialViewingActivityBinding) binding).pager.setCurrentItem(viewModel.getPosition(), false);
        if (PaperManager.isSheetType()) {
            ((MaterialViewingActivityBinding) binding).titleText.setVisibility(View.GONE);
        }

        Material material = viewModel.getCurrentMaterial();
        // Allowed paper types use the page-print fragment and its bitmap-list loader; all others
        // use the single-bitmap preview fragment.
        if (PaperManager.isTypeAllowed()) {
            MaterialPagePrintViewModel printViewModel = getViewModel(MaterialPagePrintViewModel.class);
            printViewModel.setViewingViewModel(viewModel);
            previewFragment = PrintPreviewFragment.showPreview(this, material, fromLongRollArt, printViewModel,
                    callback -> bindPagePrint(printViewModel, callback));
        } else {
            MaterialPrintViewModel printViewModel = getViewModel(MaterialPrintViewModel.class);
            printViewModel.setViewingModel(viewModel);
            previewFragment = MaterialPreviewFragment.newInstance(this, material, fromLongRollArt, printViewModel,
                    callback -> bindPrint(printViewModel, callback));
        }
    }

    @Override
    public void requestStoragePermission() {
        super.requestStoragePermission();
        viewModel.unlikeMaterial();
    }

    @Override
    public void onPageChanged(int position) {
        // Only a real page change updates the position and calls likeMaterial, so selecting the
        // same page again does nothing.
        if (viewModel.getPosition() != position) {
            viewModel.setPosition(position);
            viewModel.likeMaterial();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {

    }

    @Override
    public void onDownloadAction() {
        // Opens the preview panel; launches from long-roll art also report the print-page event
        // with import method "material library".
        previewFragment.showPreview(this);
        if (fromLongRollArt) {
            trackPrintPage("material library");
        }
    }

    private void trackPrintPage(String importMethod) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ImportMethods", importMethod);
        Analytics.reportEventWithParams("ac_LongRollArt_printPage", map);
    }

    @Override
    public void setResultPosition() {
        // The current pager index goes back under "result_itemPosition", and the view model's
        // category id under RESULT_SUB_GROUP_ID.
        int ItemPosition = ((MaterialViewingActivityBinding) binding).pager.getCurrentItem();
        Intent intent = new Intent();
        intent.putExtra("result_itemPosition", ItemPosition);
        intent.putExtra(RESULT_SUB_GROUP_ID, viewModel.getCategoryId());
        setResult(RESULT_OK, intent);
    }
}
