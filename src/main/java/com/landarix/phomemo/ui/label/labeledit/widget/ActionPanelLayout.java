/*
 * Hosts the editor's action panels as children of one FrameLayout and shows at most one of them at
 * a time. addPanel registers each panel by int key and adds its view hidden. openPanel hides and
 * closes the current panel, shows and opens the new one, then makes the whole layout visible.
 * hideAllPanel closes the current panel and hides the layout. mCurrentActionKey records which key
 * is open, and DEF_KEY means none is.
 */
package com.landarix.phomemo.ui.label.labeledit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.landarix.phomemo.ui.label.labeledit.panel.ActionPanel;

/**
 * 编辑页 功能面板 容器
 */
public class ActionPanelLayout extends FrameLayout {
    /** 没有打开面板时的 key */
    public static final int DEF_KEY = Integer.MIN_VALUE;
    /**
     * The field is public, but writing to it directly skips the onOpen/onClose callbacks and the
     * visibility changes that openPanel and hideAllPanel keep in step with it.
     */
    public int mCurrentActionKey = Integer.MIN_VALUE;
    /** 所有 子面板 */
    private final SparseArray<ActionPanel> mActionPanelArray = new SparseArray<>();

    public ActionPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 新增子面板 */
    public void addPanel(int key, ActionPanel actionPanel) {
        // A duplicate key is ignored: the first panel stays registered, and the new panel's view
        // is never added.
        if (mActionPanelArray.get(key) != null) return;

        mActionPanelArray.put(key, actionPanel);

        addView(actionPanel.getContentView());
        actionPanel.getContentView().setVisibility(GONE);
    }

    /** 显示子面板 */
    public void openPanel(int key) {
        // 如果不变化则直接返回
        if (mCurrentActionKey == key || mActionPanelArray.get(key) == null) return;

        // 关闭之前的面板
        if (mCurrentActionKey != DEF_KEY) {
            // The previous panel is hidden before its onClose runs, and this happens before the
            // new panel opens.
            ActionPanel currentPanel = mActionPanelArray.get(mCurrentActionKey);
            currentPanel.getContentView().setVisibility(GONE);
            currentPanel.onClose();
        }
        // 打开新的面板
        ActionPanel actionPanel = mActionPanelArray.get(key);
        actionPanel.getContentView().setVisibility(VISIBLE);
        actionPanel.onOpen();
        mCurrentActionKey = key;
        // The layout itself is made visible on every open, because hideAllPanel sets it GONE.
        setVisibility(VISIBLE);
    }

    /** 隐藏所有面板 */
    public void hideAllPanel() {
        // 隐藏当前面板
        if (mCurrentActionKey != DEF_KEY) {
            ActionPanel actionPanel = mActionPanelArray.get(mCurrentActionKey);
            actionPanel.getContentView().setVisibility(GONE);
            actionPanel.onClose();
            mCurrentActionKey = DEF_KEY;
        }
        // The container is hidden even when no panel was open.
        setVisibility(GONE);
    }

    /**
     * Returns DEF_KEY while no panel is open.
     */
    public int getCurrentPanelKey() {
        return mCurrentActionKey;
    }
}
