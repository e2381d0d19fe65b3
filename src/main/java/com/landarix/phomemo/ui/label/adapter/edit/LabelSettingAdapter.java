/*
 * Binds each LabelSettingItem to one cell of the label editor's function strip, showing its icon
 * and text and reporting clicks on the cell frame as child clicks. A disabled item's icon is drawn
 * at half opacity. Every bound cell is sized to a quarter of the screen width, and the divider
 * after it is a quarter of that tall and is hidden on the last item.
 */
package com.landarix.phomemo.ui.label.adapter.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.model.edit.LabelSettingItem;

import java.util.List;

/**
 * Description: 标签编辑-打开的设置
 */
public class LabelSettingAdapter extends BaseQuickAdapter<LabelSettingItem, BaseViewHolder> {

    public LabelSettingAdapter(int layoutResId, List<LabelSettingItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelSettingItem item) {
        setLayoutParams(helper);
        ImageView labelLogoView = helper.getView(R.id.labelLogoView);
        labelLogoView.setImageResource(item.getIconResourceId());
        if(item.isEnable()){
            labelLogoView.setAlpha(1F);
        }else{
            labelLogoView.setAlpha(0.5F);
        }
        helper.setText(R.id.labelTextView, item.getLabelText());
        helper.addOnClickListener(R.id.labelFrameView);
    }

    private void setLayoutParams(BaseViewHolder helper) {
        int w = ScreenUtils.getScreenWidth() ;
        RelativeLayout labelFrameView = helper.getView(R.id.labelFrameView);
        View lineView = helper.getView(R.id.lineView);
        ViewGroup.LayoutParams layoutParams = labelFrameView.getLayoutParams();
        // On a 1080 px wide screen the cell becomes 270 px wide and the divider 67 px tall, since
        // the integer division drops the remainder.
        layoutParams.width = w / 4;
        labelFrameView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams htmk = lineView.getLayoutParams();
        htmk.height = layoutParams.width / 4;
        lineView.setLayoutParams(htmk);
        // Visibility is set in both branches because holders are recycled, so a holder reused at
        // the last position must not keep a visible divider.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

    }
}
