/*
 * Shows a list of materials full screen in a swipeable pager, starting at a given position, and
 * lets the user print the current one. initParams passes the group id, materials and position to
 * the view model. setupContent turns each material URL into a pager page and holds the
 * shared-element entry until the pager is set, and setupPager keeps the view model's position in
 * step with swipes. Tapping an image returns the current position to the caller through
 * finishAfterTransition. Printing sends only the current material to one of two print screens and
 * reports an analytics event.
 */
package com.landarix.education.enlightenment.view.activity;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.education.R;
import com.landarix.education.databinding.EnliMaterialViewingActivityBinding;
import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.education.enlightenment.vm.MaterialViewingViewModel;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import androidx.annotation.Nullable;

import printer.sdk.PrinterPreferences;

import app.image.TipViews;

import app.viewer.IntentFactory;

import adapter2.ImagePagerAdapter;

import analytics2.Analytics;

import app.model2.OptionItem;

/**
 * 本地浏览图片
 */
@QAPMInstrumented
public class MaterialViewingActivity extends BaseActivity<EnliMaterialViewingActivityBinding> {

    /**
     * Shared-element name given to the pager adapter. The launching screen's view must use the
     * same name for the entry and return animations to pair up.
     */
    public static final String TRANSITION_NAME = "transition_item";

    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_MATERIAL_LIST = "materialList";
    public static final String EXTRA_POSITION = "position";

    /**
     * Result key that holds the pager position when the screen closes through
     * finishAfterTransition.
     */
    public static final String RESULT_ITEM_POSITION = "result_itemPosition";

    public MaterialViewingViewModel viewModel;
    public ImagePagerAdapter pagerAdapter;

    /**
     * The list is cast to ArrayList, so passing any other List type throws ClassCastException.
     */
    public static Intent createIntent(Context context,
                                      String groupId,
                                      List<Material> materials,
                                      int position) {
        return IntentFactory.newIntent(context, MaterialViewingActivity.class, EXTRA_GROUP_ID, groupId)
                .putParcelableArrayListExtra(EXTRA_MATERIAL_LIST, (ArrayList<Material>) materials)
                .putExtra(EXTRA_POSITION, position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setupContent();
        setupPager();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        ArrayList<Material> materials = intent.getParcelableArrayListExtra(EXTRA_MATERIAL_LIST);
        // A missing position extra starts the pager at 0.
        int position = intent.getIntExtra(EXTRA_POSITION, 0);

        viewModel = getViewModel(MaterialViewingViewModel.class);
        viewModel.initialize(groupId, materials, position);
    }

    private void setupContent() {
        SystemBarUtils.setImmersiveFullScreen(this);
        SystemBarUtils.clearLightNavigationBar(this);
        SystemBarUtils.setNavigationBarColor(this, Color.BLACK);

        // Each material becomes an OptionItem made of Boolean.FALSE and its URL, giving one page
        // per material in the same order.
        List<OptionItem> imageSources = viewModel.getMaterials().stream()
                .map(MaterialViewingActivity::getMaterialUrl)
                .map(MaterialViewingActivity::createImageSource)
                .collect(Collectors.toList());
        pagerAdapter = new ImagePagerAdapter(imageSources);
        pagerAdapter.setTransitionName(TRANSITION_NAME);
        binding.pager.setAdapter(pagerAdapter);
        // Jumps to the start position without animation. setSaveEnabled(false) stops the pager
        // from restoring its own saved page, leaving the view model's position in charge.
        binding.pager.setCurrentItem(viewModel.getPosition(), false);
        binding.pager.setSaveEnabled(false);
        // The entry transition is held back and resumed from a runnable posted to the pager, so it
        // resumes only after this setup has finished.
        postponeEnterTransition();
        binding.pager.post(this::startPostponedEnterTransition);
    }

    private void setupPager() {
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                // 重复选中不处理
                if (position != viewModel.getPosition()) {
                    // The stored position is updated first, so collectCurrent is called with the
                    // page now shown.
                    viewModel.setPosition(position);
                    viewModel.collectCurrent();
                }
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (i == ViewPager2.SCROLL_STATE_IDLE) {
                    // 延迟预载入相邻界面
                    binding.pager.post(this::preloadAdjacent);
                }
            }

            // Refreshes the pages on each side of the current one, within bounds. With 5 pages:
            // current 0 refreshes only page 1, current 4 only page 3, and current 2 refreshes
            // pages 1 and 3.
            private void preloadAdjacent() {
                int cIndex = binding.pager.getCurrentItem();
                if (cIndex > 0) {
                    pagerAdapter.refreshItem(cIndex - 1);
                }
                if (cIndex < pagerAdapter.getItemCount() - 1) {
                    pagerAdapter.refreshItem(cIndex + 1);
                }
            }
        });
        // Any image tap closes the screen through the overridden finishAfterTransition below.
        pagerAdapter.setOnItemClickListener((view, position) -> finishAfterTransition());
        binding.button.setOnClickListener(this::onPrintClick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle overrides in this class wrap each super call in performance-tracing calls,
        // so keep the super call between them.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishAfterTransition() {
        // 返回上一界面当前位置
        int position = binding.pager.getCurrentItem();
        // The pager's current item is returned, not the view model's position. The result is set
        // before super so it is in place when the screen finishes.
        Intent data = new Intent();
        data.putExtra(RESULT_ITEM_POSITION, position);
        setResult(RESULT_OK, data);

        super.finishAfterTransition();
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        ClickUtil.recordClick(view);
        int position = viewModel.getPosition();
        // Printing goes ahead only when the adapter reports the current page's image as loaded;
        // otherwise the not-prepared tip shows.
        if (pagerAdapter.isLoaded(position)) {
            printCurrentMaterial();
        } else {
            TipViews.showTipRes(R.string.enli_viewer_not_prepared);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void printCurrentMaterial() {
        String groupId = viewModel.getGroupId();
        int position = viewModel.getPosition();
        // Only the current material goes to the print screen, as a one-element list. The static
        // EnlightenmentActivity.selvoLia flag picks which screen, as on the selection page.
        List<Material> materials = Collections.singletonList(viewModel.getMaterials().get(position));
        if (EnlightenmentActivity.selvoLia) {
            Intent intent = SelvoLiaPrintActivity.createIntent(this, groupId, materials);
            startActivity(intent);
        } else {
            Intent intent = NormalPrintActivity.createIntent(this, groupId, materials);
            startActivity(intent);
        }
        // The analytics event carries the current printer model from PrinterPreferences under
        // "Machine".
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterPreferences.getCurrentModel());
        Analytics.reportEventWithParams("ac_EnlightenmentMaterials_single_print", params);
    }

    /**
     * Used as method references by the stream in setupContent, first to take the URL and then to
     * wrap it as a page.
     */
    public static String getMaterialUrl(Material material) {
        return material.url;
    }

    public static OptionItem createImageSource(String url) {
        return new OptionItem(Boolean.FALSE, url);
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
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // Immersive full screen is applied again on restart, after super.onRestart.
        SystemBarUtils.setImmersiveFullScreen(this);
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        // 未结束时手动保存状态
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                && !isFinishing()) {
            // The state is saved into a new Bundle that is not kept afterwards. This runs before
            // super.onStop and only on Android 10 and later.
            Instrumentation instrumentation = new Instrumentation();
            instrumentation.callActivityOnSaveInstanceState(this,new Bundle());
        }
        super.onStop();
    }

}
