/*
 * Covers a target view with one named Page view at a time. initDefault creates a shared template
 * registry, getDefault gives each caller a fresh StatePager holding copies of those templates, and
 * bind puts a ConstraintLayout root beside or around the target and shows the default page. show
 * hides the target and swaps the chosen page view into the root; hide restores the target and
 * removes the page.
 */
package com.landarix.phomemo.defaultpage;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:调用show(String)方法显示指定布局，调用hide()方法隐藏状态布局
 */
public class StatePager {

    public static final String STATE_DEFAULT = "default";

    /**
     * Template registry filled by initDefault's chained calls; getDefault only reads its map and
     * never binds its pages.
     */
    private static StatePager mDefaultPager;

    private ConstraintLayout mRootView;
    private View mTargetView;
    private Map<String, Page> mPageMap = new HashMap<>();
    /**
     * Page currently inside mRootView, or null when hidden; show compares against it by identity.
     */
    private Page mPage;

    /**
     * True when the root is a sibling laid over the target, false when the root wraps the target
     * as its child.
     */
    private boolean mIsCover;

    public static StatePager initDefault() {
        mDefaultPager = new StatePager();
        return mDefaultPager;
    }

    /**
     * Requires initDefault to have run, since it reads mDefaultPager's map. Every entry is
     * deep-copied so two pagers never share a cached page view; a failed copy is stored as null,
     * and show then ignores that key.
     */
    public static StatePager getDefault() {
        StatePager currentObj = new StatePager();
        for (Map.Entry<String, Page> entry : mDefaultPager.mPageMap.entrySet()) {
            currentObj.mPageMap.put(entry.getKey(), entry.getValue().copy());
        }
        return currentObj;
    }

    public StatePager defaultPage(Page page) {
        mPageMap.put(STATE_DEFAULT, page);
        return this;
    }

    public StatePager defaultPage(int layoutResId) {
        mPageMap.put(STATE_DEFAULT, new SimplePage(layoutResId));
        return this;
    }

    public StatePager putPage(String key, int layoutResId) {
        putPage(key, new SimplePage(layoutResId));
        return this;
    }

    /**
     * Binds the page at once when a target is already set; before that, the loop in bind supplies
     * the context.
     */
    public StatePager putPage(String key, Page page) {
        mPageMap.put(key, page);
        if (mTargetView != null) {
            page.bind(mTargetView.getContext());
        }
        return this;
    }

    public void bind(final View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent == null) {
            return; //view must be attach
        }
        // Pages get the parent's context here, before any getView call, because getView returns
        // null without one.
        for (Map.Entry<String, Page> entry : mPageMap.entrySet()) {
            entry.getValue().bind(parent.getContext());
        }

        // Set before getRootLayoutParams, which reads the target's layout params and id.
        mTargetView = targetView;
        mRootView = new ConstraintLayout(targetView.getContext());
        // While the root has a child it consumes touches its children leave unhandled, so they do
        // not reach views behind the overlay; when wrapping, the target itself is a child, so this
        // always holds.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mRootView.getChildCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        int targetIndex = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams rootParams = getRootLayoutParams();
        if (parent instanceof ConstraintLayout || parent instanceof RelativeLayout) {
            //if the parent is relativeLayout or constraintLayout, set the root view as a brother view
            mIsCover = true;
            // Inserting just after the target draws the root above it.
            ++targetIndex;
        } else {
            //if the parent is other view container(etc. linearLayout, frameLayout). move the targetView to the root view
            parent.removeView(mTargetView);
            mRootView.addView(mTargetView);
        }
        parent.addView(mRootView, targetIndex, rootParams);
        // When a default page is registered it is shown right away, so a freshly bound pager
        // reports isShowing as true.
        show(STATE_DEFAULT);
    }

    public void show(String state) {
        Page page = mPageMap.get(state);
        // Unknown keys and the page already shown are ignored, so repeated show calls never add
        // the same view twice.
        if (page == null || mPage == page) {
            return;
        }

        // INVISIBLE rather than GONE keeps the target's bounds, which the root or the page view is
        // constrained to.
        mTargetView.setVisibility(View.INVISIBLE);
        if (mIsCover) {
            mRootView.setVisibility(View.VISIBLE);
        }
        if (mPage != null) {
            mRootView.removeView(mPage.getView());
        }
        mRootView.addView(page.getView(), getPageLayoutParams());
        mPage = page;
    }

    public void hide() {
        mTargetView.setVisibility(View.VISIBLE);
        if (mIsCover) {
            mRootView.setVisibility(View.GONE);
        }
        if (mPage != null) {
            mRootView.removeView(mPage.getView());
            mPage = null;
        }
    }

    /**
     * Sizes the root to the target: inside a ConstraintLayout a 0 by 0 size with all four edges
     * tied to the target's id stretches the root over it.
     */
    private ViewGroup.LayoutParams getRootLayoutParams() {
        ViewGroup.LayoutParams pageParams = mTargetView.getLayoutParams();

        if (pageParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraintParams = new ConstraintLayout.LayoutParams(0, 0);
            constraintParams.leftToLeft = mTargetView.getId();
            constraintParams.topToTop = mTargetView.getId();
            constraintParams.rightToRight = mTargetView.getId();
            constraintParams.bottomToBottom = mTargetView.getId();
            return constraintParams;
        }
        if (pageParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.ALIGN_LEFT, mTargetView.getId());
            relativeParams.addRule(RelativeLayout.ALIGN_TOP, mTargetView.getId());
            relativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mTargetView.getId());
            relativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, mTargetView.getId());
            return relativeParams;
        }

        // For any other parent the root takes over the target's own layout params, since the
        // target moves inside the root.
        return pageParams;
    }

    /**
     * In the cover case the root already has the target's bounds, so the page fills it; when
     * wrapping, the page is tied to the target's edges inside the root so it lies over the target.
     */
    private ConstraintLayout.LayoutParams getPageLayoutParams() {
        if (mIsCover) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            return params;
        }

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.leftToLeft = mTargetView.getId();
        params.topToTop = mTargetView.getId();
        params.rightToRight = mTargetView.getId();
        params.bottomToBottom = mTargetView.getId();
        return params;
    }

    public boolean isShowing() {
        return mPage != null;
    }

}
