/*
 * Shows a list of text options inside a bubble and reports the tapped index. The constructor wires
 * the given OptionsAdapter into the RecyclerView and replaces that adapter's selection callback,
 * so a tap forwards the index to the OnSelectedListener and then closes the popup. showAsDrop pins
 * the list toward the triangle before the base class positions everything. OptionsAdapter renders
 * each item as a fixed-height TextView and marks the row equal to mSelectedPosition as selected.
 */
package com.landarix.phomemo.widget.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.adapter.SelectorAdapter;
import com.landarix.phomemo.utils.DensityUtil;

import java.util.List;

public class BubbleSelectorPopupWindow extends BubblePopupWindow {

    private ImageView mIvTriangle;
    private FrameLayout mFlContainer;
    private RecyclerView mRvOptions;

    private OptionsAdapter mAdapter;
    private Bitmap mTriangleBitmap;

    private OnSelectedListener mOnSelectedListener;

    public interface OnSelectedListener {
        void onSelected(int index);
    }

    public BubbleSelectorPopupWindow(Context context, OptionsAdapter adapter) {
        super(context);
        mAdapter = adapter;

        // Being focusable and outside-touchable lets a tap outside the bubble close it and lets
        // the window receive key events such as Back.
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = LayoutInflater.from(context).inflate(R.layout.popup_bubble_selector, null);
        setContentView(view);

        mIvTriangle = view.findViewById(R.id.iv_triangle);
        mFlContainer = view.findViewById(R.id.fl_options_container);
        mRvOptions = view.findViewById(R.id.rv_options);

        mRvOptions.setAdapter(mAdapter);

        mTriangleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bubble_selector_icon_triangle);

        // Touches that reach the container itself, rather than a list row, close the popup while
        // the outside-touchable flag is set; returning true consumes every such event.
        mFlContainer.setOnTouchListener((View v, MotionEvent event) -> {
            if (isOutsideTouchable()) {
                dismiss();
            }
            return true;
        });

        // The caller's listener runs before dismissal; with no listener set a tap still closes the
        // popup.
        mAdapter.setOnSelectedListener((int index) -> {
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelected(index);
            }
            dismiss();
        });
    }

    @Override
    public Bitmap getTriangleBitmap() {
        return mTriangleBitmap;
    }

    @Override
    protected ImageView getTriangleImageView() {
        return mIvTriangle;
    }

    @Override
    protected View getContainerView() {
        return mFlContainer;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    /**
     * Stores the position through the adapter's setSelected; bound rows compare their position
     * with mSelectedPosition.
     */
    public void select(int position) {
        mAdapter.setSelected(position);
    }

    @Override
    public void showAsDrop(View anchor, int gravity, int xoff, int yoff, int toff) {
        // Align the option list toward the side where the triangle points
        int contentGravity;
        switch (gravity) {
            case Gravity.TOP:
                contentGravity = Gravity.BOTTOM;
                break;
            case Gravity.BOTTOM:
                contentGravity = Gravity.TOP;
                break;
            default:
                contentGravity = Gravity.CENTER_VERTICAL;
                break;
        }
        // This must happen before the base showAsDrop measures the content: for TOP the bubble
        // sits above the anchor with the triangle below, so the list is pinned to the bottom next
        // to it.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mRvOptions.getLayoutParams();
        flp.gravity = contentGravity;

        super.showAsDrop(anchor, gravity, xoff, yoff, toff);
    }

    public static abstract class OptionsAdapter<T> extends SelectorAdapter<OptionsAdapter.ViewHolder> {

        private List<T> mDataList;
        private int mItemHeight;

        protected abstract String getOption(T data);

        protected OptionsAdapter(List<T> dataList) {
            mDataList = dataList;
            // The list is kept by reference, so the item count follows its size; the row height is
            // 42 dp converted to pixels once, here.
            mItemHeight = DensityUtil.dp2px(42);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a TextView built in code: centered 13 dip text, full width, fixed row
            // height, and a color state list so its color can follow the selected state set when
            // bound.
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(parent.getContext().getResources().getColorStateList(R.color.bubble_selector_popup_window_textcolor));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, mItemHeight));
            return new ViewHolder(tv);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);
            TextView tv = (TextView) viewHolder.itemView;
            tv.setText(getOption(mDataList.get(position)));
            // Runs after the base bind, so each row's selected state reflects mSelectedPosition at
            // bind time.
            viewHolder.itemView.setSelected(position == mSelectedPosition);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        private static class ViewHolder extends RecyclerView.ViewHolder {
            private ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
