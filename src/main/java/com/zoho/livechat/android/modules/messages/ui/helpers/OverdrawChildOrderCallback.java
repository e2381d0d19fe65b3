/*
 * Makes RecyclerView draw the helper's overdraw child last, so it appears above every sibling. The
 * child's index is looked up once and cached on the helper in overdrawChildPosition, where -1
 * means not yet looked up. The cached value is reused until something sets it back to -1.
 */
package com.zoho.livechat.android.modules.messages.ui.helpers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OverdrawChildOrderCallback implements RecyclerView.ChildDrawingOrderCallback {
    public final MessageScrollHelper helper;

    public OverdrawChildOrderCallback(MessageScrollHelper messageScrollHelper) {
        this.helper = messageScrollHelper;
    }

    // Draws the helper's overdraw child last so it stays above its siblings.
    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        MessageScrollHelper scrollHelper = this.helper;
        View overdrawChild = scrollHelper.overdrawChild;
        if (overdrawChild == null) {
            return i;
        }
        int overdrawPosition = scrollHelper.overdrawChildPosition;
        if (overdrawPosition == -1) {
            overdrawPosition = scrollHelper.recyclerView.indexOfChild(overdrawChild);
            this.helper.overdrawChildPosition = overdrawPosition;
        }
        // Example: with 5 children and the overdraw child at index 1, the draw order is 0,2,3,4,1.
        // The last slot takes the overdraw child, and slots from index 1 onward shift up by one.
        return i == childCount + (-1) ? overdrawPosition : i >= overdrawPosition ? i + 1 : i;
    }
}
