/*
 * Shows a wrapping grid of label frame thumbnails for one channel and reports taps to a registered
 * listener. The channel comes from the "labelBean" fragment argument, and the frame list is
 * supplied from outside through setLabelFrameInfoList. Each cell is half the screen wide and a
 * quarter of that tall, with a red or gray border chosen from the item's selected flag. A
 * thumbnail is loaded from a resized URL once and then kept on its item, so rebinding a cell
 * reuses the stored drawable.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.framefunc;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.ChannelBean;
import com.landarix.phomemo.ui.LazyLoadFragment;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrameInfo;

import java.util.ArrayList;
import java.util.List;

public class FramePanelFragment extends LazyLoadFragment {

    /**
     * Value placed after "m_" in the resize query that scaleImageStr appends to thumbnail URLs.
     */
    private static final String MODE_LFIT = "lfit";

    /**
     * Channel read from the arguments in initData; stays null when no arguments were set, and is
     * passed on unchanged to the click listener.
     */
    private ChannelBean bean = null;

    private RecyclerView mFrameRecycler;

    private FrameAdapter mAdapter;

    /**
     * Starts as an empty list so the adapter can be built before any frames are supplied.
     */
    private ArrayList<LabelFrameInfo> labelFrameInfoList = new ArrayList<>();

    private FrameClickListener frameClickListener;

    @Override
    protected void initView(View rootView) {
        mFrameRecycler = rootView.findViewById(R.id.frameRecyclerView);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            bean = (ChannelBean) arguments.getSerializable("labelBean");
        }
    }

    @Override
    protected void loadData() {
        // Rebinds only while the field list holds frames and the adapter's data is empty. The adapter
        // keeps the list it was built with, so a list set later through setLabelFrameInfoList
        // reaches it only through setNewData.
        if (labelFrameInfoList.size() != 0) {
            if (mAdapter != null && mAdapter.getData().size() == 0) {
                mAdapter.setNewData(labelFrameInfoList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rows run left to right, wrap onto new lines, and cells are centered vertically within each
     * line.
     */
    private void initRecyclerView() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        //水平方向
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //方向 -主轴为水平方向，起点在左端。
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //交叉轴居中对齐
        layoutManager.setAlignItems(AlignItems.CENTER);
        //按正常方向换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);

        // The adapter wraps whatever list the field holds at this moment, so a list set through
        // setLabelFrameInfoList before initView becomes the adapter's data directly.
        mAdapter = new FrameAdapter(R.layout.item_frame_box, labelFrameInfoList);
        mFrameRecycler.setLayoutManager(layoutManager);
        mFrameRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // mAdapter exists only once initView has run initRecyclerView; without it no click
        // handling is installed.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener((adapter1, view, position) -> {
                // position indexes the adapter's own data, which can be a different list from the
                // field.
                LabelFrameInfo itemInfo = mAdapter.getData().get(position);

                if (itemInfo != null) {
                    // The border is painted straight onto the tapped view so it turns red without
                    // a rebind; any later bind redraws it from the flag in switchBorder.
                    itemInfo.setSelected(true);

                    view.findViewById(R.id.frameStateView).setBackgroundResource(R.drawable.round_corner_0_red);

                    // The listener receives the channel, the tapped position and this fragment,
                    // which gives it access to getAdapter.
                    if (frameClickListener != null) {
                        frameClickListener.onFrameClick(bean, position, this);
                    }
                }
            });
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_frame_panel;
    }

    /**
     * Replaces the field only. Before initView the adapter is then built on this list; afterwards
     * the list reaches the adapter only under the conditions checked in loadData.
     */
    public void setLabelFrameInfoList(ArrayList<LabelFrameInfo> labelFrameInfoList) {
        this.labelFrameInfoList = labelFrameInfoList;
    }

    public ChannelBean getBean() {
        return bean;
    }

    /**
     * Null until initView has built the recycler.
     */
    public FrameAdapter getAdapter() {
        return mAdapter;
    }

    public void setFrameClickListener(FrameClickListener frameClickListener) {
        this.frameClickListener = frameClickListener;
    }

    /**
     * Callback for a frame tap; bean may be null when the fragment had no arguments.
     */
    public interface FrameClickListener {
        void onFrameClick(ChannelBean bean, int position, FramePanelFragment fragment);
    }

    public class FrameAdapter extends BaseQuickAdapter<LabelFrameInfo, BaseViewHolder> {

        FrameAdapter(int layoutResId, List<LabelFrameInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LabelFrameInfo item) {
            // Cell size follows the screen: on a 1080 px wide screen the frame is 540 px wide and,
            // by integer division, 540 / 4 = 135 px tall.
            int widthF = ScreenUtils.getScreenWidth() / 2;
            showThumbImage(widthF, helper, item);
            //调整布局的宽高
            View frameLayout = helper.getView(R.id.frameLayout);
            ViewGroup.LayoutParams frameLayoutLayoutParams = frameLayout.getLayoutParams();
            frameLayoutLayoutParams.width = widthF;                 //宽度
            frameLayoutLayoutParams.height = widthF / 4;        //高度设置
            frameLayout.setLayoutParams(frameLayoutLayoutParams);

            View stateView = helper.getView(R.id.frameStateView);
            ViewGroup.LayoutParams layoutParams = stateView.getLayoutParams();
            // The state view takes the frame's size so its border outlines the whole cell.
            layoutParams.height = frameLayoutLayoutParams.height;

            layoutParams.width = frameLayoutLayoutParams.width;
            stateView.setLayoutParams(layoutParams);
            switchBorder(stateView, item);
        }

        private void switchBorder(View stateView, LabelFrameInfo item) {
            if (item.isSelected()) {
                stateView.setBackgroundResource(R.drawable.round_corner_0_red);
            } else {
                stateView.setBackgroundResource(R.drawable.round_corner_0_gray);
            }
        }

        /**
         * Three cases: no URL shows the empty text over a transparent image, a drawable already
         * stored on the item is shown at once, and otherwise the scaled URL is loaded.
         */
        private void showThumbImage(int width, BaseViewHolder helper, LabelFrameInfo item) {
            ImageView frameView = helper.getView(R.id.frameView);
            TextView emptyTextView = helper.getView(R.id.emptyTextView);
            if (item.getThumbUrl() == null) {
                emptyTextView.setVisibility(View.VISIBLE);
                //没有边框的情况
                Drawable fullDrawable = ContextCompat.getDrawable(mContext, R.color.transparent);
                // Clearing cancels any Glide load still pending from an earlier bind of this
                // recycled view, which would otherwise replace the transparent drawable when it
                // finished.
                Glide.with(mContext).clear(frameView);
                frameView.setImageDrawable(fullDrawable);
            } else {
                emptyTextView.setVisibility(View.GONE);
                Drawable thumbDrawable = item.getThumbDrawable();
                if (thumbDrawable == null) {
                    //加载缩略图，加载完成后缓存到条目中
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_default)
                            .centerCrop()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    // The scaled URL is loaded at the decoded size (SIZE_ORIGINAL), shows the
                    // default icon while loading and is center-cropped into the view.
                    Glide.with(mContext).load(scaleImageStr(item.getThumbUrl(), width)).apply(options).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false in both callbacks leaves the view update to Glide;
                            // nothing is stored on failure, so the next bind of this item tries
                            // again.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Storing the drawable on the item sends its next bind through the
                            // branch that skips loading.
                            item.setThumbDrawable(resource);
                            return false;
                        }
                    }).into(frameView);
                } else {
                    // Same reason as in the empty case: a pending load from an earlier bind must
                    // not overwrite the stored drawable.
                    Glide.with(mContext).clear(frameView);
                    frameView.setImageDrawable(thumbDrawable);
                }
            }
        }

        /**
         * For example, url "a.png" with width 540 becomes
         * "a.png?x-oss-process=image/resize,m_lfit,w_540".
         */
        private String scaleImageStr(String url, int newWidth) {
            StringBuilder builder = new StringBuilder();
            builder.append(url).append("?x-oss-process=image/resize,m_").append(MODE_LFIT).append(",w_").append(newWidth);
            return builder.toString();
        }
    }
}
