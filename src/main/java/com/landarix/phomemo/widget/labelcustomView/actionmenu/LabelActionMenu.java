/*
 * Builds a horizontal, rounded, partly see-through dark bar of icon buttons for label editing
 * actions. Construction only sets up the layout and a default list of three icon resource ids. The
 * icons appear only after addActionView is called, and addActionMenuList must come before that
 * call to replace the defaults. Each icon becomes an ImageView tagged by its resource, so callers
 * can tell the buttons apart.
 */
package com.landarix.phomemo.widget.labelcustomView.actionmenu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landarix.phomemo.R;

import java.util.ArrayList;
import java.util.List;

public class LabelActionMenu extends LinearLayout{
    private Context context;

    private LayoutInflater inflater;

    /**
     * Icon resource ids in display order; filled with the three defaults during construction and
     * replaced as a whole, not merged, by addActionMenuList.
     */
    private List<Integer> mItemList = new ArrayList<>();

    public LabelActionMenu(Context context) {
        this(context, null);
        this.context = context;
    }

    public LabelActionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Every constructor ends here, so the defaults and styling are applied once per instance.
        init();
    }

    private void init() {
        initData();
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.weight = 3;
        this.setLayoutParams(linearLayoutParams);
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);

        // ARGB value with alpha 0xBB over black, giving a partly see-through dark background.
        int backColor = 0xBB000000;

        setActionMenuBackGround(backColor);
    }

    private void initData() {
        mItemList.add(R.mipmap.icon_delete_trash);//删除
        mItemList.add(R.mipmap.icon_back_arrow);//撤销
        mItemList.add(R.mipmap.icon_forward_arrow);//恢复
    }

    /**
     * 设置背景色--带圆角
     */
    private void setActionMenuBackGround(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The radius is in pixels, so the corner rounding does not scale with screen density.
        background.setCornerRadius(8);
        this.setBackgroundDrawable(background);
    }

    public void addActionView() {
        if(mItemList == null || mItemList.size()==0)
            return;

        // Calling this more than once appends another set of icons, since existing children are
        // not removed first.
        for(int i=0; i<mItemList.size(); i++) {
            this.addView(createMenuView(mItemList.get(i),i));
        }
        this.invalidate();
    }

    /**
     * 创建Menu
     */
    private View createMenuView(int resId,int position) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Equal weights make the icons share the bar's width evenly.
        imageViewParams.weight = 1;

        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(resId);
        imageView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        // Only the three default icons get a tag; any other resource id from a custom list leaves
        // the tag null.
        switch(resId) {
            case R.mipmap.icon_delete_trash:
                imageView.setTag("trash");//删除
                break;
            case R.mipmap.icon_back_arrow:
                imageView.setTag("back");// 撤销
                break;
            case R.mipmap.icon_forward_arrow:
                imageView.setTag("forward");// 恢复
                break;
        }

        return imageView;
    }

    public void addActionMenuList(List<Integer> mlist) {
        // The caller's list is kept by reference, so later changes to it show up in the next
        // addActionView call; a null list makes addActionView return without adding anything.
        this.mItemList = mlist;
    }
}
