/*
 * Binds each ContentItem to a row whose root view is cast to a CheckBox, copying the item's name,
 * enabled and checked flags onto it; item_print_content_item must therefore have a CheckBox as its
 * root.
 */
package com.landarix.phomemo.ui.printpreview;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarix.phomemo.R;

import java.util.List;

public  class PrintContentItemAdapter extends BaseQuickAdapter<ContentItem, BaseViewHolder> {


    PrintContentItemAdapter(List<ContentItem> data) {
        super(R.layout.item_print_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentItem item) {
        CheckBox checkBox = (CheckBox) helper.itemView;
        checkBox.setText(item.getName());
        checkBox.setEnabled(item.getEnabled());
        checkBox.setChecked(item.getChecked());
    }
}
