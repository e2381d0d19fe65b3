// Stand-in for AndroidSwipeLayout's row manager (see SwipeLayout): binds each row's SwipeLayout to its position,
// keeps the open positions (one at most in Single mode: opening a row closes the others) and closes them all.
package com.daimajia.swipe.adapters;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks which rows are open by position: bindView maps each row's SwipeLayout to its position,
 * restores its state with the listener detached, then records opens and closes, and Single mode
 * first closes every other bound layout.
 */
public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> adapter;
    private Attributes.Mode mode = Attributes.Mode.Multiple;
    private final Set<Integer> openPositions = new HashSet<>();
    private final WeakHashMap<SwipeLayout, Integer> bound = new WeakHashMap<>();

    SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public Attributes.Mode getMode() {
        return mode;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        closeAll(null);
    }

    public void bindView(View view, int position) {
        SwipeLayout swipe = view.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (swipe == null) throw new IllegalStateException("no SwipeLayout in the row");
        bound.put(swipe, position);
        swipe.setSwipeListener(null);
        if (openPositions.contains(position)) swipe.open(); else swipe.close();
        swipe.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                if (mode == Attributes.Mode.Single) {
                    openPositions.clear();
                    closeAll(layout);
                }
                openPositions.add(bound.get(layout));
            }

            @Override
            public void onClose(SwipeLayout layout) {
                openPositions.remove(bound.get(layout));
            }
        });
    }

    public void closeAllItems() {
        openPositions.clear();
        closeAll(null);
    }

    private void closeAll(SwipeLayout except) {
        for (SwipeLayout layout : new ArrayList<>(bound.keySet())) {
            if (layout != except) layout.close();
        }
    }
}
