/*
 * Base for editor panels: subclasses inflate mContentView and implement onOpen and onClose, and
 * bindLabelCustomView attaches the label view and panel layout they act on. These bound fields
 * stay null until bindLabelCustomView is called.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.content.Context;
import android.view.View;

import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;

public abstract class ActionPanel {

    protected View mContentView;
    protected Context mContext;
    protected LabelCustomView mLabelCustomView;
    protected LabelEditPanelLayout mPanelLayout;

    public abstract void onOpen();

    public abstract void onClose();

    public View getContentView() {
        return mContentView;
    }

    public void bindLabelCustomView(LabelCustomView labelCustomView, LabelEditPanelLayout panelLayout) {
        this.mLabelCustomView = labelCustomView;
        this.mPanelLayout = panelLayout;
    }
}
