/*
 * Bottom dialog listing string options in a vertical RecyclerView above a cancel button. Tapping a
 * row reports its position to the listener, moves the selection mark there when the dialog was
 * built with a starting selection, and closes the dialog. Rows carry two separate states:
 * selected, which the dialog tracks itself, and activated, which the caller sets through
 * setActivatedPosition.
 */
package com.landarix.phomemo.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.utils.DensityUtil;

public class BottomSelectorDialog extends BottomDialog {

    private OptionAdapter mOptionAdapter; // 列表适配器
    private boolean mSelectable; // 是否可选中
    private OnSelectedListener mOnSelectedListener; // 选中监听

    public BottomSelectorDialog(@NonNull Context context, String[] options) {
        // A position of -1 builds a dialog with no selection mark, where taps only report and
        // close.
        this(context, options, -1);
    }

    public BottomSelectorDialog(@NonNull Context context, String[] options, int selectedPosition) {
        super(context);
        setContentView(R.layout.dialog_bottom_selector);
        RecyclerView rvOption = (RecyclerView) findViewById(R.id.rv_option);
        rvOption.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mOptionAdapter = new OptionAdapter(options);
        rvOption.setAdapter(mOptionAdapter);
        // Any non-negative start position turns on selection tracking, so later taps move the mark
        // as well.
        if (selectedPosition >= 0) {
            mSelectable = true;
            mOptionAdapter.select(selectedPosition);
        }

        // The listener runs first, then the mark moves, then the dialog closes, so every tap
        // closes it whatever the listener does.
        mOptionAdapter.setOnItemClickListener((position) -> {
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelected(position);
            }
            if (mSelectable) {
                mOptionAdapter.select(position);
            }
            dismiss();
        });

        findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
            dismiss();
        });
    }

    /**
     * The adapter stores the value without a refresh, so the activated state shows only on rows
     * bound after the call, such as when the dialog is first shown.
     */
    public void setActivatedPosition(int position) {
        mOptionAdapter.setActivatedPosition(position);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelected(int position);
    }

    private static class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder> {

        private String[] mOptions;
        /**
         * -1 matches no row, so nothing is drawn selected until select runs.
         */
        private int mSelectedPosition = -1;
        private int mActivatedPosition = -1;
        private OnItemClickListener mOnItemClickListener;

        private OptionAdapter(String[] options) {
            mOptions = options;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_selector_dialog, parent, false);
            // The listener is set once per created view and reads the row from the view's tag,
            // which onBindViewHolder resets on every bind, so recycled views report their current
            // row.
            view.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    int position = (int) v.getTag();
                    mOnItemClickListener.onItemClick(position);
                }
            });
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.itemView.setTag(position);
            holder.itemView.setSelected(position == mSelectedPosition);
            holder.itemView.setActivated(position == mActivatedPosition);
            holder.binding(mOptions[position]);
            // 修改分割线
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // Rows after the first get a 1dp top margin, leaving a thin gap that acts as the
            // divider; row 0 is reset to 0 because its view may have been recycled from a later
            // row.
            if (position > 0) {
                layoutParams.topMargin = DensityUtil.dp2px(1.0F);
            } else {
                layoutParams.topMargin = 0;
            }
        }

        @Override
        public int getItemCount() {
            return mOptions.length;
        }

        /**
         * Refreshes both rows so the old one loses its selected state; moving from 1 to 3 rebinds
         * rows 1 and 3.
         */
        private void select(int position) {
            int oldSelected = mSelectedPosition;
            mSelectedPosition = position;
            notifyItemChanged(oldSelected); // 刷新旧选择项
            notifyItemChanged(mSelectedPosition); // 刷新新选择项
        }

        private void setActivatedPosition(int position) {
            mActivatedPosition = position;
        }

        private void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        private interface OnItemClickListener {
            void onItemClick(int position);
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private ViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            private void binding(String option) {
                // The item layout's root view must be a TextView, since it is cast directly.
                TextView tvOption = (TextView) itemView;
                tvOption.setText(option);
            }
        }
    }
}
