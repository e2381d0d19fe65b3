/*
 * Feeds a list of label entities to a multi-type RecyclerView adapter, which picks each row's
 * provider by the entity's integer type. The constructor stores the minimum text size and then
 * calls finishInitialize, which registers the three providers, so the text provider is built with
 * that size. Preview mode and fixed length are pushed into the providers afterwards.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.provider.LabelImageProvider;
import com.landarix.phomemo.widget.labelcustomView.recycler.provider.LabelStickerProvider;
import com.landarix.phomemo.widget.labelcustomView.recycler.provider.LabelTextProvider;

import java.util.List;

/**
 * Description:   标签实体适配器，按实体类型分发给对应的 Provider
 */
public class LabelEntityAdapter extends MultipleItemRvAdapter<LabelEntity, BaseViewHolder> {
    private LabelImageProvider imageProvider;
    private LabelTextProvider textProvider;
    private LabelStickerProvider stickerProvider;

    private int mMinTextSize;

    public LabelEntityAdapter(List<LabelEntity> list, int mMinTextSize) {
        super(list);
        // Must be assigned before finishInitialize below, because registering the text provider
        // reads this value; set any later and the provider would receive 0.
        this.mMinTextSize = mMinTextSize;

        finishInitialize();
    }

    @Override
    protected int getViewType(LabelEntity entity) {
        // The sticker and image subclasses pass 1 and 2 to their constructors; each type value
        // must match a registered provider's view type.
        return entity.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(textProvider = new LabelTextProvider(mMinTextSize));
        mProviderDelegate.registerProvider(stickerProvider = new LabelStickerProvider());
        mProviderDelegate.registerProvider(imageProvider = new LabelImageProvider());
    }

    /**
     * Sets preview mode on all three providers, then rebinds every row so the visible items pick
     * up the change.
     */
    public void setIsPreview(boolean isPreview) {
        textProvider.setIsPreview(isPreview);
        stickerProvider.setIsPreview(isPreview);
        imageProvider.setIsPreview(isPreview);

        notifyDataSetChanged();
    }

    /**
     * Only the text provider takes a fixed length, and no rebind is triggered here.
     */
    public void setFixedLength(int fixedLength) {
        textProvider.setFixedLength(fixedLength);
    }
}
