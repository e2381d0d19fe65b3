package com.landarix.selvolia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.selvolia.databinding.TodoListListActivityBinding;
import com.landarix.selvolia.model.entity.TodoList;
import com.landarix.selvolia.vm.TodoListListViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import selvolia.adapter.TodoListAdapter;

import androidx.annotation.Nullable;

/**
 * The router path lets other modules open this screen without referencing the class.
 */
@Route(path = "/SelvoLia/todoList")
@QAPMInstrumented
public class TodoListListActivity extends BaseActivity<TodoListListActivityBinding> {

    public TodoListListViewModel viewModel;
    public TodoListAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, TodoListListActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setupViews();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(TodoListListViewModel.class);
    }

    private void setupViews() {
        // The adapter and openEditor both read viewModel.getTodoLists(), so a click position maps
        // to the entry shown only while that getter returns the same contents.
        adapter = new TodoListAdapter(viewModel.getTodoLists());
        binding.recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this::openEditor);
    }

    private void openEditor(View v, int pos) {
        startActivity(TodoListEditActivity.createIntent(this, viewModel.getTodoLists().get(pos)));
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
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the state monitor before the superclass runs.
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
