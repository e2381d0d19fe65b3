/*
 * Lists postcard templates and opens the matching editor for the one tapped. The adapter and the
 * click handler read the same list from PostcardListViewModel, so an adapter position maps
 * directly to a Postcard. The custom entry opens PostcardCustomActivity, and a preset entry opens
 * PostcardPresetActivity with the chosen Postcard.
 */
package com.landarix.selvolia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import selvolia.adapter.PostcardAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.selvolia.databinding.PostcardListActivityBinding;
import com.landarix.selvolia.model.entity.Postcard;
import com.landarix.selvolia.vm.PostcardListViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

/**
 * Registered under this ARouter path so other modules can open the list by route instead of by
 * class.
 */
@Route(path = "/SelvoLia/postCard")
@QAPMInstrumented
public class PostcardListActivity extends BaseActivity<PostcardListActivityBinding> {
    public static Intent createIntent(Context context) {
        return new Intent(context, PostcardListActivity.class);
    }

    public PostcardListViewModel postcardListViewModel;
    public PostcardAdapter adapter;

    @Override
    public void initParams() {
        postcardListViewModel = getViewModel(PostcardListViewModel.class);
    }

    private void setupAdapter() {
        // The adapter receives the view model's list, the same one onPresetClick indexes into.
        adapter = new PostcardAdapter(postcardListViewModel.getPostcards());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Needs adapter to be set, so onCreate calls setupAdapter first.
     */
    private void setupListener() {
        adapter.setListener(new PostcardAdapter.PostcardListener() {
            @Override
            public void onCustomClick() {
                startActivity(PostcardCustomActivity.createIntent(PostcardListActivity.this));
            }

            @Override
            public void onPresetClick(int position) {
                // position must be a valid index into getPostcards(), which holds as long as the
                // adapter keeps showing that same list.
                Postcard postcard = postcardListViewModel.getPostcards().get(position);
                // The Postcard travels as a Parcelable extra and is read back in
                // PostcardPresetActivity.initParams.
                startActivity(PostcardPresetActivity.createIntent(PostcardListActivity.this, postcard));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The adapter is attached to the RecyclerView before its listener is set; a tap between
        // the two calls would find no listener.
        setupAdapter();
        setupListener();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The key event is reported to QAPM before normal handling; its result passes through
     * unchanged.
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
        // Start and stop are reported to QAPM's state monitor, so it can track whether the app is
        // in the foreground.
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
