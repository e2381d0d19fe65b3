/*
 * Keeps one process-wide FreeItem list in a static field, which bindFreeItems sets and
 * getFreeItems reads. The list is released when the binding activity is destroyed while finishing.
 */
package com.landarix.image.tattoo.model.datasource;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.image.common.model.entity.FreeItem;

import java.util.List;

import androidx.annotation.NonNull;

public class TattooFreeItemDataSource {

    /**
     * Null until bound and again after release, so callers of getFreeItems must handle null.
     */
    public static List<FreeItem> freeItems = null;

    public static List<FreeItem> getFreeItems() {
        return freeItems;
    }

    public static void bindFreeItems(ComponentActivity activity, List<FreeItem> freeItems) {
        TattooFreeItemDataSource.freeItems = freeItems;

        // Releases the shared items once the activity is finishing for good
        DefaultLifecycleObserver o = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // A destroy caused by a configuration change leaves isFinishing false, so the list
                // is kept for the recreated activity.
                if (activity.isFinishing()) {
                    TattooFreeItemDataSource.freeItems = null;
                }
                // Removes itself on every destroy, so each bind registers exactly one observer
                // that fires once.
                activity.getLifecycle().removeObserver(this);
            }
        };
        activity.getLifecycle().addObserver(o);
    }

}
