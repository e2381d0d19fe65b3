/*
 * Shows the user's greeting cards and opens the editor for a tapped card. onCreate sets up the
 * adapter and default pager, binds the click handler, then loads the cards through the list view
 * model behind a loading indicator. The load result picks the pager state: cards shown, empty
 * data, or network loss. When a load fails with no connection, loadCards is registered with
 * NetworkUtil's network-capability callback.
 */
package com.landarix.selvolia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import selvolia.adapter.GreetingCardAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.selvolia.databinding.GreetingCardListActivityBinding;
import com.landarix.selvolia.model.entity.GreetingCard;
import com.landarix.selvolia.vm.GreetingCardListViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

import androidx.annotation.Nullable;

/**
 * This ARouter path lets the screen be opened by route as well as through createIntent.
 */
@Route(path = "/SelvoLia/greetingCard")
@QAPMInstrumented
public class GreetingCardListActivity extends BaseActivity<GreetingCardListActivityBinding> {

    public GreetingCardListViewModel listViewModel;
    public GreetingCardAdapter adapter;
    public DefaultPager pager;

    public static Intent createIntent(Context context) {
        return new Intent(context, GreetingCardListActivity.class);
    }

    @Override
    public void initParams() {
        listViewModel = getViewModel(GreetingCardListViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        initViews();
        bindListeners();
        loadCards();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // The adapter starts with no cards, and onCardsLoaded fills it after a successful load.
        adapter = new GreetingCardAdapter(0);
        binding.recyclerView.setAdapter(adapter);
        // The pager wraps the recycler view so the empty and network-loss pages can take its
        // place.
        pager = new DefaultPager(binding.recyclerView);
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this::onCardClick);
    }

    public final void onCardClick(View view, int position) {
        // The tapped position indexes the view model's card list directly, so the adapter's order
        // must match that list.
        Intent intent = GreetingCardEditActivity.createIntent(this, listViewModel.getCards().get(position));
        startActivity(intent);

        listViewModel.deleteCard(position);
    }

    private void loadCards() {
        showDefaultLoading();
        listViewModel.loadCards(this, this::onCardsLoaded);
    }

    public final void onCardsLoaded(Boolean success) {
        if (success) {
            List<GreetingCard> cards = listViewModel.getCards();
            if (!cards.isEmpty()) {
                adapter.setCards(cards);
                // After new cards are set, the pager is reset from any empty or network-loss page
                // shown by an earlier load.
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        } else {
            pager.showNetworkLoss();
            // A retry is registered only when there is no connection. A failure while connected
            // leaves the network-loss page with no retry.
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadCards);
            }
        }
        // Runs on every path, so the loading shown in loadCards always closes, including before a
        // registered retry.
        dismissLoading();
    }

    /**
     * The lifecycle and key overrides below only wrap their super calls with QAPM instrumentation
     * hooks.
     */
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
