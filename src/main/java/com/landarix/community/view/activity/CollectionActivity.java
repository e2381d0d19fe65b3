/*
 * Shows the user's collected content in a two-column staggered grid and reports like changes back
 * to the screen that opened it. The view model loads the pages. onLoadResult handles the first
 * page, and onRefreshResult handles the later pages that the adapter's load-more callback
 * requests. A tap opens an image or video detail screen, and onDetailResult merges the like and
 * collection state that screen returns into the list, removing items that are no longer collected.
 * Like changes are recorded in likeStates, which finish returns as the result that
 * LikeChangeContract parses.
 */
package com.landarix.community.view.activity;

import app.sensors.PageDataFactory;

import app.content.ContentListAdapter;

import androidx.activity.result.contract.ActivityResultContract;

import community.R;

import app.image.TipViews;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.layout.manager.QuinStaggerGridLayoutManager;
import com.landarix.community.databinding.CommCollectionActivityBinding;
import com.landarix.community.model.entity.Content;
import com.landarix.community.view.defaultpage.EmptyCollectionPage;
import com.landarix.community.vm.CollectionViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 灵感收藏页
 */
@QAPMInstrumented
public class CollectionActivity extends BaseActivity<CommCollectionActivityBinding> implements ScreenTrackAction {

    //点赞状态变化 Map Key
    public static final String LIKE_CHANGE_MAP_KEY = "likeChangeMap";

    /**
     * Source of the content list. Adapter positions are passed straight to its getContent,
     * likeItem, updateLike and removeContent.
     */
    public CollectionViewModel viewModel;
    public ContentListAdapter adapter;
    /**
     * Switches the RecyclerView between the list and the empty-collection or network-loss pages.
     */
    public DefaultPager pager;

    //点赞状态变化 (结构: 内容ID-(是否点赞-点赞数))
    public final HashMap<String, String> likeStates = new HashMap<>();

    /**
     * Both launchers deliver to onDetailResult. openContentDetail picks one by the content type.
     */
    public ActivityResultLauncher<Content> imageDetailLauncher;
    public ActivityResultLauncher<Content> videoDetailLauncher;

    @Override
    public void initParams() {
        viewModel = getViewModel(CollectionViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        //注册详情页的结果处理
        registerResultLaunchers();
        setupRecyclerView();
        setupListeners();
        requestLoad();
        QAPMAppInstrumentation.activityCreateEndIns();
    }
    /**
     * Must run during onCreate. registerForActivityResult throws if it is called once the activity
     * is STARTED, so this call cannot move to a click handler or to onResume.
     */
    private void registerResultLaunchers() {
        imageDetailLauncher = registerForActivityResult(new ImageDetailActivity.ImageDetailRoute(), getActivityResultRegistry(), this::onDetailResult);
        videoDetailLauncher = registerForActivityResult(new VideoDetailActivity.VideoDetailIntentBuilder(), getActivityResultRegistry(), this::onDetailResult);
    }

    private void setupRecyclerView() {
        // Two vertical columns. setGapStrategy(0) is GAP_HANDLING_NONE, so items are not shifted
        // to fill gaps that open between the columns.
        StaggeredGridLayoutManager layoutManager = new QuinStaggerGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, 0);
        layoutManager.setGapStrategy(0);
        ((CommCollectionActivityBinding) binding).recyclerView.setLayoutManager(layoutManager);
        adapter = new ContentListAdapter();
        ((CommCollectionActivityBinding) binding).recyclerView.setAdapter(adapter);
        // The empty-collection page appears when a successful first load returns no items, or when
        // onDetailResult removes the last item and no further page exists.
        pager = new DefaultPager(((CommCollectionActivityBinding) binding).recyclerView);
        pager.setEmptyDataPage(new EmptyCollectionPage());
    }

    private void setupListeners() {
        // The adapter's load-more callback fetches the next page through refreshData.
        adapter.setLoadMoreListener(this::refreshData);
        //这里注册一个Item事件的处理
        adapter.setItemActionListener(new ContentListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                CollectionActivity.this.openContentDetail(position);
            }

            @Override
            public void onLikeClick(int position) {
                CollectionActivity.this.toggleLike(position);
            }
        });
    }

    /**
     * Loads the first page, and also serves as the retry action when connectivity returns after a
     * failed load. onLoadResult dismisses the loading indicator shown here on every outcome.
     */
    private void requestLoad() {
        showDefaultLoading();
        viewModel.loadPage(this, true, this::onLoadResult);
    }

    public final void onLoadResult(Boolean isResultOk, Boolean hasNextPage) {
        // A failed load always shows the network-loss page, but a retry of requestLoad is
        // scheduled only when the device is offline. With a working connection, no retry is set up
        // here.
        if (isResultOk) {
            List<Content> list = viewModel.getContents();
            if (!list.isEmpty()) {
                adapter.setContents(list, true, !hasNextPage);
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        } else {
            pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::requestLoad);
            }
        }

        dismissLoading();
    }

    public final void refreshData() {
        // Passes false where requestLoad passes true. The result goes to onRefreshResult, which
        // only hands the adapter the success flag and the inverse of hasNextPage.
        viewModel.loadPage(this, false, this::onRefreshResult);
    }

    public final void onRefreshResult(Boolean isResultOk, Boolean hasNextPage) {
        adapter.onLoadComplete(isResultOk, !hasNextPage);

    }

    public final void toggleLike(int position) {
        viewModel.likeItem(this, position, it -> onLikeResult(position, it));
    }

    public final void onLikeResult(int position, Boolean isResultOk) {
        if (isResultOk) {
            adapter.refreshLikeState(position, true);
            //点赞成功 记录一下变化
            Content content = viewModel.getContent(position);
            // Stored as "<isLiked>-<likeCount>": liked with 12 likes gives "true-12", and
            // LikeChangeContract.parseResult splits on "-" to recover both parts. A later change
            // to the same ID overwrites the earlier entry, so only the last state is returned.
            likeStates.put(content.id, content.isLiked + "-" + content.likeCount);
        } else {
            // On failure the list is left unchanged. A network tip is shown when offline and a
            // generic failure tip otherwise.
            if (!NetworkUtil.isNetworkConnected()) {
                TipViews.showTipRes(R.string.tip_network_unavailable);
            } else {
                TipViews.showTipText(getString(R.string.tip_operation_failed));
            }
        }
    }

    //处理详情页返回的点赞、收藏变化
    @SuppressLint("NotifyDataSetChanged")
    public void onDetailResult(ContentDetailActivity.DetailResult result) {
        //若返回的为空，那就什么都不做
        if (result == null) return;

        // Finds the returned content by ID with a linear scan. The loop breaks on the first match,
        // so at most one item is handled, and an ID that is not in the list changes nothing.
        List<Content> contentList = viewModel.getContents();
        //查找返回结果对应的内容
        for (int i = 0; i < contentList.size(); i++) {
            Content content = contentList.get(i);
            //不是该内容则跳过
            if (!content.id.equals(result.contentId)) continue;

            //如果点赞状态发生变动，则修改一下点赞数据
            if (viewModel.updateLike(i, result.isLike, result.likeCount)) {
                // Recorded only when updateLike reports a change, so returning from a detail
                // screen without changing the like adds nothing to the result.
                likeStates.put(content.id, content.isLiked + "-" + content.likeCount);
                //仍在收藏中则刷新该项的点赞状态
                if (result.isCollected) {
                    // Skipped for items that are no longer collected, because the removal below
                    // takes their row out anyway.
                    adapter.refreshLikeState(i, false);
                }
            }

            //详情页中取消了收藏，则移除该项
            if (!result.isCollected) {
                //移除该项
                viewModel.removeContent(i);
                //若当前已经不剩数据了，并且没有下一页，则需要显示空数据页
                if (contentList.isEmpty() && !viewModel.getHasNextPage()) {
                    // With no items left and no further page, the whole adapter is refreshed
                    // before the empty page is shown. Otherwise only the removed row is notified.
                    adapter.notifyDataSetChanged();
                    pager.showEmptyData();
                } else {
                    adapter.notifyItemRemoved(i);
                }
            }
            //找到后跳出循环
            break;
        }
    }

    public final void openContentDetail(int position) {
        Content content = viewModel.getContent(position);
        // Content types other than TYPE_IMAGE and TYPE_VIDEO open nothing.
        switch (content.type) {
            case Content.TYPE_IMAGE:
                imageDetailLauncher.launch(content);
                break;
            case Content.TYPE_VIDEO:
                videoDetailLauncher.launch(content);
                break;
        }
    }

    @Override
    public void finish() {
        // A result is set only when something changed. Otherwise the caller receives the default
        // RESULT_CANCELED, which LikeChangeContract turns into null.
        if (!likeStates.isEmpty()) {
            Intent data = new Intent();
            data.putExtra(LIKE_CHANGE_MAP_KEY, likeStates);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The begin and end hooks wrap super, so QAPM measures the superclass's restart work. The
        // resume and start overrides below follow the same pattern.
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
        // The stop is reported to QAPM before super runs, and there is no end hook.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Opens this activity with no input and turns its result into a list of LikeChange entries.
     * CommunityActivity registers it to receive like changes.
     */
    public static class LikeChangeContract extends ActivityResultContract<Void, List<LikeChange>> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, CollectionActivity.class);
        }

        @Override
        public List<LikeChange> parseResult(int resultCode, @Nullable Intent intent) {
            // null signals that nothing was returned. An OK result whose extra is missing or is
            // not a HashMap yields an empty list instead.
            if (resultCode != Activity.RESULT_OK || intent == null) {
                return null;
            }
            List<LikeChange> changes = new ArrayList<>();
            Serializable serializable = intent.getSerializableExtra(LIKE_CHANGE_MAP_KEY);
            if (serializable instanceof HashMap) {
                HashMap<?, ?> map = (HashMap<?, ?>) serializable;
                for (Object key : map.keySet()) {
                    Object value = map.get(key);
                    // Entries whose key or value is not a String are skipped.
                    if (key instanceof String && value instanceof String) {
                        String id = (String) key;
                        // Example: "false-7" splits into "false" and "7", giving liked false and a
                        // count of 7. Boolean.parseBoolean yields false for anything other than
                        // "true", ignoring case.
                        String[] strings = ((String) value).split("-");
                        boolean isLiked = Boolean.parseBoolean(strings[0]);
                        int likeCount = Integer.parseInt(strings[1]);
                        LikeChange change = new LikeChange();
                        change.id = id;
                        change.liked = isLiked;
                        change.likeCount = likeCount;
                        changes.add(change);
                    }
                }
            }
            return changes;
        }
    }

    /**
     * One parsed entry of likeStates: the content ID, the like flag and the like count.
     */
    public static class LikeChange {
        public String id;
        public boolean liked;
        public int likeCount;
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Screen-tracking identifiers for this page, passed to PageDataFactory.
        return PageDataFactory.create("ph00052", "ideahub_mark", "\u7075\u611f\u793e\u533a\u6536\u85cf");
    }
}
