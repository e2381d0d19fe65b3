/*
 * Supplies ItemTouchUIUtil implementations that draw a RecyclerView item while it is dragged or
 * swiped. ItemTouchUiCallback moves the item view by the given dX and dY through its translation
 * and sets translation back to zero in clearView. ElevationItemTouchUiCallback adds elevation on
 * top of that: while the item is active it raises the view one unit above its highest sibling and
 * keeps the old elevation in a view tag. Its clearView restores the saved value and removes the
 * tag before resetting translation. Because the tag is the only link between onDraw and clearView,
 * both read and write the same tag key.
 */
package com.zoho.livechat.android.modules.messages.ui.helpers;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import itemtouch.TouchHelperResources;

public interface ItemAnimationHelpers {

    class ElevationItemTouchUiCallback extends ItemTouchUiCallback {
        public ElevationItemTouchUiCallback() {
            super(0);
        }

        /**
         * Returns the largest elevation among the RecyclerView's children, not counting view
         * itself. If no other child is above 0, the result is 0; for example, siblings at 2 and 6
         * give 6.
         */
        private final float maxElevationOfSiblings(RecyclerView recyclerView, View view) {
            int childCount = recyclerView.getChildCount();
            float maxElevation = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != view) {
                    float elevation = ViewCompat.getElevation(childAt);
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }
            return maxElevation;
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int state, boolean isActive) {
            // Lift the active view above its siblings, keeping its old elevation in a tag.
            if (isActive) {
                int tagKey = TouchHelperResources.ElevationTagHolder.previousElevationTag;
                // The tag also works as a flag, so only the first active frame saves the elevation
                // and lifts the view. Later frames leave it alone; otherwise the lifted value
                // would overwrite the saved original.
                if (view.getTag(tagKey) == null) {
                    Float previousElevation = Float.valueOf(ViewCompat.getElevation(view));
                    // Example: if the siblings reach at most 6, the view is raised to 7, which
                    // draws its shadow above all of them.
                    ViewCompat.setElevation(view, maxElevationOfSiblings(recyclerView, view) + 1.0f);
                    view.setTag(tagKey, previousElevation);
                }
            }
            super.onDraw(canvas, recyclerView, view, dX, dY, state, isActive);
        }

        @Override
        public void clearView(View view) {
            // Restore the elevation saved when the view was lifted.
            Float previousElevation;
            Object tag = view.getTag(TouchHelperResources.ElevationTagHolder.previousElevationTag);
            if (tag != null && (tag instanceof Float) && (previousElevation = (Float) tag) != null) {
                ViewCompat.setElevation(view, previousElevation.floatValue());
            }
            // Clearing the tag lets the next drag save and lift the view again instead of treating
            // it as already lifted.
            view.setTag(TouchHelperResources.ElevationTagHolder.previousElevationTag, null);
            super.clearView(view);
        }

        /**
         * Acts like the no-argument constructor; the int is ignored.
         */
        public ElevationItemTouchUiCallback(int i) {
            super(0);
        }
    }

    class ItemTouchUiCallback implements ItemTouchUIUtil {
        public ItemTouchUiCallback() {
        }

        @Override
        public void onSelected(View view) {
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int state, boolean isActive) {
            // Offsets are applied as translation only, so the item's layout position stays the
            // same while it follows the finger.
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int state, boolean isActive) {
        }

        @Override
        public void clearView(View view) {
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
        }

        public ItemTouchUiCallback(int i) {
        }
    }
}
