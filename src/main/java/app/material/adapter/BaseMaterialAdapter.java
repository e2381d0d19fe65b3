/*
 * Keeps the item list and click listener for a load-more list of hot materials, while subclasses
 * supply the header flag, preview loading and exposure tracking. Callers fill the list with
 * setData or appendData. Each reports load state through onLoadComplete and can refresh the whole
 * list. getDataCount adds one row when a header is present, and getItemViewType marks position 0
 * as that header row.
 */
package app.material.adapter;

import org.jetbrains.annotations.Nullable;

import android.view.View;

import com.landarix.basicres.view.adapter.ThemeLoadMoreAdapter;
import com.landarix.material.model.entity.BaseHotMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adapter2.BindingViewHolder;
import androidx.viewbinding.ViewBinding;

/**
 * 素材adapter
 */
public abstract class BaseMaterialAdapter<T extends BindingViewHolder<?>, ItemBinding extends ViewBinding, OnItemClickListener extends HotMaterialClickListener<Data>, Data extends BaseHotMaterial> extends ThemeLoadMoreAdapter<T> {

    public static final int VIEW_TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Height-to-width factor for 16:9 content: 9 / 16 = 0.5625, so a view 320 px wide would be 180
     * px tall.
     */
    public static final float ASPECT_RATIO_16_9 = 9f / 16.0f;

    /**
     * Backed by ConcurrentHashMap, so neither an id nor a position stored here may be null.
     */
    public final Map<String, Integer> positionById = new ConcurrentHashMap<>();
    public List<Data> items;
    public OnItemClickListener onItemClickListener;

    public BaseMaterialAdapter() {
        super(0);
    }

    @Override
    public int getItemViewType(int position) {
        int itemType;

        if (position == 0 && hasHeader()) {
            //判断是否有头部
            itemType = VIEW_TYPE_HEADER;
        } else {
            itemType = super.getItemViewType(position);
        }

        return itemType;
    }

    @Override
    public int getDataCount() {
        if (items == null) {
            return 0;
        }
        // With a header and 5 items the count is 6. A null list gives 0 even when hasHeader is
        // true, so no header row appears before data arrives.
        return hasHeader() ? items.size() + 1 : items.size();
    }

    public void appendData(List<Data> items, boolean hasMore, boolean isFailed, boolean notify) {
        // The first call keeps the caller's list itself and later calls add into it, so that first
        // list must be mutable.
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }
        onLoadComplete(hasMore, isFailed);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Nullable
    public Data getItem(int position) {
        // Expects items to have been set. The position indexes items directly with no shift for a
        // header row, and any out-of-range position gives null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Nullable
    public List<Data> getItems() {
        return items;
    }

    public void setData(List<Data> items, boolean hasMore, boolean isFailed, boolean notify) {
        // A null list becomes an empty one, so later appendData calls add to it instead of
        // adopting their argument.
        this.items = items == null ? new ArrayList<>() : items;
        onLoadComplete(hasMore, isFailed);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract void loadPreview(Data item, ItemBinding binding, int position);

    //判断有没有头部（子类必须实现）
    public abstract boolean hasHeader();

    public abstract void trackExposure(View v, Data item, int position);
}
