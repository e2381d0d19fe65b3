/*
 * Binds a text item of the label row onto a LabelTextView. It applies the entity's text and style,
 * sizes the view from the print-dot height and ratios, measures it at that height, and sets the
 * width to the text's needed width rounded up. A shared layout-change listener writes each
 * laid-out width back into whichever entity is currently tagged on the view, so the entity tracks
 * the width actually shown.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.provider;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.labeledit.util.LabelTextUtil;
import com.landarix.phomemo.ui.label.labeledit.widget.LabelTextView;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelLocationRatioInfo;

public class LabelTextProvider extends BaseItemProvider<LabelTextEntity, BaseViewHolder> {
    private boolean mIsPreview;
    private int mFixedLength = -1;
    private int mMinTextSize;

    //layout change listener
    private View.OnLayoutChangeListener onLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        // convert tags the view with the entity it binds, so after recycling the measured width
        // goes to the new item, not the old one.
        Object userData = v.getTag();

        if (userData instanceof LabelTextEntity) {
            LabelTextEntity textEntity = (LabelTextEntity) userData;
            textEntity.setCurrentWidth(right - left);
        }
    };

    public LabelTextProvider(int minTextSize) {
        mMinTextSize = minTextSize;
    }

    public void setIsPreview(boolean mIsPreview) {
        this.mIsPreview = mIsPreview;
    }

    @Override
    public void convert(BaseViewHolder helper, LabelTextEntity item, int pos) {
        ViewGroup.LayoutParams itemLayoutParams = helper.itemView.getLayoutParams();
        // Unlike the image and sticker providers, collapsing here does not return early; the text
        // view is still bound and sized.
        if (mIsPreview && (item.getText() == null || item.getText().equals(""))) {
            itemLayoutParams.width = 0;
        } else {
            itemLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        LabelTextView labelTextView = helper.getView(R.id.tv_label_item);
        labelTextView.setMinTextSize(mMinTextSize);
        labelTextView.addOnLayoutChangeListener(onLayoutChangeListener);
        labelTextView.setTag(item);
        LabelTextUtil.applyTextEntity(labelTextView, item);
        labelTextView.setBackgroundResource(item.isShowBorder() ? R.drawable.bg_highlight_pink : R.color.transparent);

        // 设置布局的height、margin
        LabelFrame labelFrame = item.getLabelFrame();

        int printDotHeight = item.getPrintDotHeight();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) labelTextView.getLayoutParams();
        if (labelFrame != null && labelFrame.getLabelLocationRatioInfo() != null) {
            LabelLocationRatioInfo ratioInfo = labelFrame.getLabelLocationRatioInfo();
            double contentTopRatio = ratioInfo.getContentTopRatio();
            double topPx = printDotHeight * contentTopRatio;

            double contentHeightRatio = ratioInfo.getContentHeightRatio();
            // This uses the same ratio sizing as the other providers but without the small margin
            // shift; for example, 96 dots times 0.33 gives a height of 31 after truncation.
            layoutParams.height = (int) (printDotHeight * contentHeightRatio);
            layoutParams.topMargin = (int) topPx;

        } else {
            layoutParams.height = printDotHeight;
            layoutParams.topMargin = 0;
        }

        // Passing the raw UNSPECIFIED constant means width mode unspecified with size 0, so only
        // the exact height constrains this pass. The pass runs before the needed width is read.
        labelTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY));


        // Rounding up means a fractional need such as 120.2 gets 121 pixels, never fewer than
        // needed.
        layoutParams.width = (int) Math.ceil(labelTextView.getNeedWidth());       //精准匹配需要的宽度

        labelTextView.setLayoutParams(layoutParams);
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_label_text;
    }

    public void setFixedLength(int fixedLength) {
    }
}
