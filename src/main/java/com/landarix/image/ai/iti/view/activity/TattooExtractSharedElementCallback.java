/*
 * Maps the shared-element name transition_item to the activity's comparison view, so the return
 * transition from the preview lands on it.
 */
package com.landarix.image.ai.iti.view.activity;

import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.List;
import java.util.Map;

/**
 * 返回时将对比图映射为共享元素
 */
public class TattooExtractSharedElementCallback extends SharedElementCallback {
    private final TattooExtractActivity activity;

    public TattooExtractSharedElementCallback(final TattooExtractActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        // The binding is read on each mapping call, so the current comparison view is used.
        sharedElements.put("transition_item", TattooExtractActivity.bindingForPreview(this.activity)
                .ivComparison);
    }
}
