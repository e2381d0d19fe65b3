/*
 * Main screen that lists content groups as tabs over a ViewPager2, with a toolbar button that
 * opens the collection screen. On creation it registers LikeChangeContract, sets up the pager and
 * tabs, then loads the group list through the view model. onGroupsLoaded gives the groups to the
 * pager adapter or shows an empty or failure page. When there is no connection,
 * checkNetworkAvailable shows the network-loss page and asks for loadGroups to run again once the
 * network returns. Like changes returned by the collection screen are applied to the view model by
 * content ID.
 */
package com.landarix.community.view.activity;

import app.sensors.PageDataFactory;

import app.content.ContentGroupPagerAdapter;

import community.R;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.tablayout.SelectedBoldTabLayout;
import com.landarix.community.databinding.CommunityActivityBinding;
import com.landarix.community.model.entity.ContentGroup;
import com.landarix.community.vm.CommunityViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

/**
 * 灵感社区-主页
 */
@Route(path = "/Community/List")
@QAPMInstrumented
public class CommunityActivity extends BaseActivity<CommunityActivityBinding> implements ScreenTrackAction {

    /**
     * Holds the group list that both the tab titles and the pager adapter read. bindTabTitle
     * indexes into currentGroups by page position.
     */
    public CommunityViewModel viewModel;
    public ImageView collectionButton;
    public ContentGroupPagerAdapter pagerAdapter;
    public DefaultPager pager;

    //打开收藏页并接收其返回数据
    public ActivityResultLauncher<Void> refreshLauncher;

    @Override
    public void initParams() {
        viewModel = getViewModel(CommunityViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        CollectionActivity.LikeChangeContract contract = new CollectionActivity.LikeChangeContract();
        // Registered in onCreate because registerForActivityResult must be called before the
        // activity is STARTED. Results go to applyLikeChanges, which ignores the null that a
        // cancelled return produces.
        refreshLauncher = registerForActivityResult(contract, getActivityResultRegistry(), this::applyLikeChanges);
        setupViewPager();
        setupClickListeners();
        loadGroups();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void setupViewPager() {
        //view绑定
        collectionButton = ((CommunityActivityBinding) binding).toolbar.addMenuIcon(R.drawable.ic_collection);
        //tab绑定
        ((CommunityActivityBinding) binding).indicator.bindViewPager2(((CommunityActivityBinding) binding).tabLayout, ((CommunityActivityBinding) binding).viewPager);
        //初始化adapter
        pagerAdapter = new ContentGroupPagerAdapter(this, 0);
        ((CommunityActivityBinding) binding).viewPager.setAdapter(pagerAdapter);
        //左右各预加载2页
        ((CommunityActivityBinding) binding).viewPager.setOffscreenPageLimit(2);
        //绑定tab与ViewPager2
        SelectedBoldTabLayout tabLayout = ((CommunityActivityBinding) binding).tabLayout;
        ViewPager2 viewPager2 = ((CommunityActivityBinding) binding).viewPager;
        // With autoRefresh true, the mediator rebuilds the tabs whenever the adapter's data
        // changes. Every page position the adapter reports must therefore exist in currentGroups
        // when bindTabTitle runs.
        new TabLayoutMediator(tabLayout, viewPager2, true, true, this::bindTabTitle).attach();
        //注册 DefaultPager
        pager = new DefaultPager(((CommunityActivityBinding) binding).container);
    }

    private void setupClickListeners() {
        //点击事件处理
        collectionButton.setOnClickListener(this::onCollectionClick);
    }

    @SensorsDataInstrumented
    private void onCollectionClick(View view) {
        ClickUtil.checkClick(view);
        // The contract's input type is Void, so null is the only input, and createIntent ignores
        // it.
        refreshLauncher.launch(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadGroups() {
        // When offline, this returns before showing the loading indicator. checkNetworkAvailable
        // has already shown the network-loss page and set up this method as the retry.
        if (!checkNetworkAvailable()) return;
        //这里请求完成后onGroupsLoaded就会被回调
        showDefaultLoading();
        viewModel.loadGroups(this, this::onGroupsLoaded);
    }

    /**
     * Every offline call asks NetworkUtil to run loadGroups on reconnect, including the call made
     * from onGroupsLoaded after a failure.
     */
    public final boolean checkNetworkAvailable() {
        if (!NetworkUtil.isNetworkConnected()) {
            pager.showNetworkLoss();
            //网络恢复后重新请求
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadGroups);
            return false;
        }
        return true;
    }

    // 绑定tab标题
    public final void bindTabTitle(TabLayout.Tab tab, int position) {
        // The position indexes the view model's list directly, so an out-of-range position throws
        // IndexOutOfBoundsException.
        tab.setText(viewModel.currentGroups().get(position).name);
    }

    public final void onGroupsLoaded(Boolean isSuccess) {
        // A failed load shows the network-loss page through checkNetworkAvailable when offline,
        // and the load-failed page when online. The loading indicator is dismissed in every case.
        if (isSuccess) {
            List<ContentGroup> list = viewModel.currentGroups();
            if (!list.isEmpty()) {
                pagerAdapter.setGroups(list);
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        } else if (checkNetworkAvailable()) {
            //网络正常但加载失败，提示加载失败
            pager.showLoadFailed();
        }
        dismissLoading();
    }

    //应用收藏页返回的点赞变化
    public final void applyLikeChanges(List<CollectionActivity.LikeChange> changes) {
        // null arrives when the collection screen returned no changes or was cancelled. Otherwise
        // each entry is applied in list order.
        if (changes != null) {
            changes.forEach(this::applyLikeChange);
        }
    }

    //更新单条内容的点赞状态
    public final void applyLikeChange(CollectionActivity.LikeChange change) {
        viewModel.updateLike(change.id, change.liked, change.likeCount);
    }

    //埋点页面信息
    @Nullable
    @Override
    public PageData getPageData() {
        // Screen-tracking identifiers for this page. The collection screen passes its own set.
        return PageDataFactory.create("ph00051", "ideahub", "\u7075\u611f\u793e\u533a");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Same QAPM pattern as the collection screen: the begin hook runs before super and the end
        // hook after. Resume and start below do the same.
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
        // The stop is reported before super, with no end hook.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
