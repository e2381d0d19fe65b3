/*
 * Shows the tutorial screen, a grid of tutorial groups and their entries loaded through
 * TutorialViewModel; tapping an entry opens VideoPlayActivity with that entry's video URL and a
 * shared-element transition. onCreate sets up the adapter and span rule, then the click listener,
 * then starts the load, and both the listener and the load callback rely on the adapter created
 * first. handleLoadResult picks the pager state from the outcome and, on failure with no network,
 * waits for connectivity to load again. The lifecycle overrides report begin and end points to the
 * QAPM performance monitor around each super call.
 */
package com.landarix.help.view.activity;

import app.sensors.PageDataFactory;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vipPackage.DepartmentCache;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.help.databinding.TutorialActivityBinding;
import com.landarix.help.model.entity.Tutorial;
import com.landarix.help.model.entity.TutorialGroup;
import com.landarix.help.vm.TutorialViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.video.view.activity.VideoPlayActivity;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

@Route(path = "/Help/Tutorial")
@QAPMInstrumented
public class TutorialActivity extends BaseActivity<TutorialActivityBinding> implements ScreenTrackAction {
    /**
     * Created in initRecyclerView; initItemClick and handleLoadResult expect it to be set already.
     */
    public DepartmentCache adapter;
    public DefaultPager pager;

    public TutorialViewModel tutorialViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initRecyclerView();
        initItemClick();
        loadData();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // loadData calls loadGroups on this field, so it must be assigned before onCreate reaches
        // loadData.
        tutorialViewModel = getViewModel(TutorialViewModel.class);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Identifiers reported for this page through ScreenTrackAction.
        return PageDataFactory.create("ph00067", "tutorial", "\u4f7f\u7528\u6559\u7a0b");
    }

    private void initRecyclerView() {
        adapter = new DepartmentCache(0);
        binding.recyclerView.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        // The span rule is installed only when the binding's layout manager is a grid; any other
        // manager keeps its default sizing. A group takes 2 spans and any other item 1, so on a
        // two-span grid entries sit two to a row.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override 
                public int getSpanSize(int position) {
                    // 全屏：组名，半屏：条目
                    return adapter.getItem(position) instanceof TutorialGroup ? 2 : 1;
                }
            });
        }

        // Overlays loading-failed, empty and network-loss states on the recycler view;
        // handleLoadResult switches between them.
        pager = new DefaultPager(binding.recyclerView);
    }

    private void initItemClick() {
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
    }

    private void loadData() {
        // Dismissed at the end of handleLoadResult, on both success and failure.
        showDefaultLoading();
        tutorialViewModel.loadGroups(this, result -> handleLoadResult(result));
    }

    private void handleLoadResult(Boolean result) {
        // True only means the request succeeded; the list can still be null or empty, and each
        // case gets its own pager state. For example, a successful reply with zero groups shows
        // the empty-data page.
        if (result) {
            List<TutorialGroup> groups = tutorialViewModel.getGroups();
            // The adapter gets the list before the null check, so a null list is passed to setData
            // as well.
            adapter.setData(groups);

            if (groups == null) {
                pager.showLoadFailed();
            } else if (groups.isEmpty()) {
                pager.showEmptyData();
            } else {
                pager.reset();
            }

        } else {
            pager.showNetworkLoss();

            // 自动加载：等待网络连接成功
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> {
                    loadData();
                });
            }
        }

        // Runs for every outcome, after the pager state has been chosen.
        dismissLoading();
    }

    private void onItemClick(View view, int position) {
        Object item = adapter.getItem(position);
        // Group headers are adapter items too; a click on one does nothing.
        if (item instanceof Tutorial) {

            String url = ((Tutorial) item).videoUrl;
            // The tapped tile is the shared element under the name "video", so the player screen
            // can animate from it.
            ActivityOptionsCompat option = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this, view, "video");
            Intent intent = VideoPlayActivity.createIntent(this, url);
            startActivity(intent, option.toBundle());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported before normal handling, and super's return value is passed
        // through unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end markers bracket super.onRestart so the monitor measures it; onResume and
        // onStart follow the same pattern.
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
