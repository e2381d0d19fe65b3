/*
 * Builds the fixed list of four adjustment entries in order from first to fourth. Each entry pairs
 * one of the type constants with its localized label and its icon.
 */
package com.landarix.imgpanel.model.datasource;

import android.content.Context;

import config.R;

import com.landarix.imgpanel.model.entity.AdjustItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AdjustItemProvider {
    public static final int ITEM_TYPE_FIRST = 0;
    public static final int ITEM_TYPE_SECOND = 1;
    public static final int ITEM_TYPE_THIRD = 2;
    public static final int ITEM_TYPE_FOURTH = 3;

    public AdjustItemProvider() {
    }

    /**
     * Each call builds a new list, so callers may change it. The Context is used only to resolve
     * the label strings.
     */
    public List<AdjustItemEntity> createAdjustItems(Context context) {
        List<AdjustItemEntity> result = new ArrayList<>();
        result.add(new AdjustItemEntity(ITEM_TYPE_FIRST, context.getString(R.string.adjust_item_first), R.drawable.ic_adjust_item_first));
        result.add(new AdjustItemEntity(ITEM_TYPE_SECOND, context.getString(R.string.adjust_item_second), R.drawable.ic_adjust_item_second));
        result.add(new AdjustItemEntity(ITEM_TYPE_THIRD, context.getString(R.string.adjust_item_third), R.drawable.ic_adjust_item_third));
        result.add(new AdjustItemEntity(ITEM_TYPE_FOURTH, context.getString(R.string.adjust_item_fourth), R.drawable.ic_adjust_item_fourth));
        return result;
    }

    /**
     * The int argument is ignored; this constructor behaves like the no-argument one.
     */
    public AdjustItemProvider(int i) {
    }
}
