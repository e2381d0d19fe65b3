package com.landarix.phomemo.widget.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.landarix.phomemo.R;

/** The material lists' load-more footer: loading, a failed page (tap to retry) or the end of the list. Written from its callers. */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
