/*
 * Shows one of three placeholder panels (a loading spinner, a network-loss panel and an error
 * panel) from an inflated child layout, or hides itself entirely. showLoading, showNetworkLoss and
 * showError make this view visible, turn one panel on and the other two off, then report the
 * matching State to the state listener; hide only turns this view off. No state is stored:
 * getCurrentState reads it back from the visibilities. Retry taps go to the retry listener, and
 * both listeners are dropped on detach, so they must be set again after the view is reattached.
 */
package com.landarix.image.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.SimpleLoadingView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config4.AppResources;
import app.printer2.PrinterUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger2;

/**
 * 全局loading/error基础布局
 */
public class LoadDefaultView extends ConstraintLayout {

    /**
     * Values sent to the state listener and returned by getCurrentState; HIDDEN is also returned
     * when this view is visible but no panel is.
     */
    public enum State {
        LOADING,
        NETWORK_LOSS,
        LOAD_ERROR,
        HIDDEN
    }

    /**
     * Called from handleRetryClick on a retry text tap, and only while a listener is set.
     */
    public interface OnRetryClickListener {
        void onRetryClick();
    }

    /**
     * Called on every show or hide call, even when the state is the same as before, since nothing
     * compares it with the previous one.
     */
    public interface OnStateChangeListener {
        void onStateChanged(State newState);
    }

    /**
     * Found by id in the inflated layout; any of them is null if the layout lacks that id, and
     * every method that touches one checks for null first.
     */
    public SimpleLoadingView loadingView;
    public ConstraintLayout networkLossView;
    public ConstraintLayout errorView;
    public MaterialTextView retryText;

    /**
     * Public, so they can be set here or through the setters; onDetachedFromWindow sets both back
     * to null.
     */
    public OnRetryClickListener retryListener;
    public OnStateChangeListener stateChangeListener;

    /**
     * Every constructor ends in initViews, so the panels exist and loading is shown once
     * construction returns.
     */
    public LoadDefaultView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public LoadDefaultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadDefaultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the panel layout, finds its views, applies the spinner theme and wires the retry
     * tap, then starts in the loading state; no listener can be set yet, so that first LOADING
     * report reaches no one.
     */
    private void initViews() {
        // 使用 inflate 直接加载到当前 ConstraintLayout
        // Inflated unattached and added, so the lookups below search the children and not this
        // view, which the screen's layout gives the same id as its loading child.
        View rootView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.load_default_view, this, false);
        addView(rootView);

        loadingView = rootView.findViewById(AppResources.Id.loading_view);
        networkLossView = rootView.findViewById(AppResources.Id.network_loss_layout);
        errorView = rootView.findViewById(AppResources.Id.error_layout);
        retryText = rootView.findViewById(AppResources.Id.retry_text);

        // The theme flag is read once here; a later change in PrinterUtils.isSpecialOrSimulated()
        // does not reach a view that already exists.
        if (loadingView != null) {
            loadingView.setTattooTheme(PrinterUtils.isSpecialOrSimulated());
        }

        if (retryText != null) {
            retryText.setOnClickListener(v -> handleRetryClick(v));
        }

        showLoading(); // 默认显示加载态
    }

    /**
     * The analytics tracking call runs on every tap, with or without a listener; the log line runs
     * only after a listener was called.
     */
    @SensorsDataInstrumented
    private void handleRetryClick(View view) {
        if (retryListener != null) {
            retryListener.onRetryClick();
            Logger2.e("点击了重试");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each show method sets this view visible first, so it also undoes an earlier hide().
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        if (loadingView != null) loadingView.setVisibility(VISIBLE);
        if (networkLossView != null) networkLossView.setVisibility(GONE);
        if (errorView != null) errorView.setVisibility(GONE);
        dispatchState(State.LOADING);

    }

    public void showNetworkLoss() {
        setVisibility(VISIBLE);
        if (loadingView != null) loadingView.setVisibility(GONE);
        if (networkLossView != null) networkLossView.setVisibility(VISIBLE);
        if (errorView != null) errorView.setVisibility(GONE);
        dispatchState(State.NETWORK_LOSS);

    }

    public void showError() {
        setVisibility(VISIBLE);
        if (loadingView != null) loadingView.setVisibility(GONE);
        if (networkLossView != null) networkLossView.setVisibility(GONE);
        if (errorView != null) errorView.setVisibility(VISIBLE);
        dispatchState(State.LOAD_ERROR);
    }

    /**
     * Leaves the panels as they were, so making this view visible again by another route brings
     * back the last panel shown.
     */
    public void hide() {
        setVisibility(GONE);
        dispatchState(State.HIDDEN);
    }

    /**
     * Checks this view, then loading, network loss and error in that order. Example: after
     * showError() and then hide() it returns HIDDEN; if setVisibility(VISIBLE) is called next, the
     * error panel is still on and it returns LOAD_ERROR.
     */
    public State getCurrentState() {
        if (getVisibility() != VISIBLE) return State.HIDDEN;
        if (loadingView != null && loadingView.getVisibility() == VISIBLE) return State.LOADING;
        if (networkLossView != null && networkLossView.getVisibility() == VISIBLE)
            return State.NETWORK_LOSS;
        if (errorView != null && errorView.getVisibility() == VISIBLE) return State.LOAD_ERROR;
        return State.HIDDEN;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryListener = listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    /**
     * Public and final: any caller can report a state through it without changing a single view.
     */
    public final void dispatchState(State state) {
        if (stateChangeListener != null) stateChangeListener.onStateChanged(state);
    }

    /**
     * Both retry styling setters do nothing when the layout has no retry text.
     */
    public void setRetryTextColor(int color) {
        if (retryText != null) {
            retryText.setTextColor(color);
        }
    }

    public void setRetryTextBackground(Drawable background) {
        if (retryText != null) {
            retryText.setBackground(background);
        }
    }

    /**
     * Only a dimension measured AT_MOST, which wrap_content gives, is raised, and each axis is
     * handled on its own; EXACTLY and UNSPECIFIED sizes stay as the super call measured them.
     * Example at density 1.5: the minimum width is 300 px, so an AT_MOST width measured at 180 px
     * becomes 300, while an EXACTLY height of 90 px stays 90.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // 如果当前是AT_MOST（即wrap_content）且尺寸很小，则强制拉伸
        if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
            int minW = dpToPx(200); // 200dp
            int minH = dpToPx(120); // 120dp
            setMeasuredDimension(widthMode == MeasureSpec.AT_MOST && measuredWidth < minW ? minW : measuredWidth, heightMode == MeasureSpec.AT_MOST && measuredHeight < minH ? minH : measuredHeight);
        }
    }

    /**
     * Adds 0.5 before the int cast to round positive values to the nearest pixel. Example: 120 dp
     * at density 2.625 is 315.0, and adding 0.5 then truncating gives 315.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Dropping both listeners here keeps the detached view from holding on to its callers; a view
     * that is attached again reports nothing until they are set anew.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stateChangeListener = null;
        retryListener = null;
    }
}
