/*
 * Offers the label widths a printer model supports as a selectable list and saves the choice per
 * model in the app preferences. The MACHINE preference, which defaults to 2, picks the list in
 * initData. In initView it also picks the preference key whose saved width preselects an entry.
 * Picking an entry applies the width to the bound label view, updates the panel's action state and
 * saves it, and onOpen later re-syncs the highlight with the label's current width. The
 * constructor must run initData, initView and initEvent in that order, because the view needs the
 * list and the listeners need the adapter.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.adapter.SelectorAdapter;
import com.landarix.phomemo.utils.AppLanguageHelper;
import com.landarix.phomemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WidthActionPanel extends ActionPanel
{
    /**
     * Filled in initData and shared by reference with the adapter, which reads it for every row.
     */
    private List<Integer> mWidthList = new ArrayList<>();
    private ImageView mIvClose;
    private WidthAdapter mWidthAdapter;

    public WidthActionPanel(Context context, ViewGroup container)
    {
        mContext = context;
        initData();
        initView(context, container);
        initEvent();
    }

    private void initData()
    {
        SharedPreferences preferences = App.instance.getPreferences();
        int machine = preferences.getInt("MACHINE", 2);
        // Values 2 and 3 share one list and 4 has another. Any other value leaves the list empty,
        // so no rows are shown.
        switch (machine)
        {
            case 2:
            case 3:
                mWidthList.add(15);
                mWidthList.add(25);
                break;

            case 4:
                mWidthList.add(6);
                mWidthList.add(9);
                mWidthList.add(12);
                break;

            default:
                break;
        }
    }

    private void initView(Context context, ViewGroup container)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.label_edit_panel_width, container, false);
        mIvClose = (ImageView) mContentView.findViewById(R.id.iv_close);
        RecyclerView rvWidth = (RecyclerView) mContentView.findViewById(R.id.rv_width);
        mWidthAdapter = new WidthAdapter(mWidthList);
        rvWidth.setAdapter(mWidthAdapter);

        SharedPreferences preferences = App.instance.getPreferences();
        int defaultWidth = 0;
        int machine = preferences.getInt("MACHINE", 2);
        switch (machine)
        {
            case 2:
            case 3:
                // Each model group keeps its own saved width, and 0 is read back when nothing was
                // saved.
                defaultWidth = preferences.getInt("LABEL_WIDTH_TYPE_M02S", 0);
                break;

            case 4:
                defaultWidth = preferences.getInt("LABEL_WIDTH_TYPE_P3100", 0);
                break;

            default:
                break;
        }
        // A saved width not in the list, including the default 0, falls back to the last entry.
        // For example, that is 25 for values 2 and 3, or 12 for value 4. With an empty list this
        // yields -1.
        int position = mWidthList.indexOf(defaultWidth);
        if (position == -1)
        {
            position = mWidthList.size() - 1;
        }
        mWidthAdapter.setSelected(position);
    }

    private void initEvent()
    {
        mIvClose.setOnClickListener(v -> mPanelLayout.closeActionPanel());
        mWidthAdapter.setOnSelectedListener(position ->
        {
            int width = mWidthList.get(position);
            // Without a bound label view the choice is still saved, just not applied.
            if (mLabelCustomView != null)
            {
                // A double-row label refuses the change, and returning here also skips saving the
                // width.
                if (mLabelCustomView.isDoubleRow())
                {
                    ToastUtil.toast(mContext.getString(R.string.Key_NotSupported));
                    return;
                }
                mLabelCustomView.setLabelSpec(false, width);
                // A width of 6 or less sets action state 61 and any larger width sets 63, so 6
                // gives 61 and 9 gives 63.
                mPanelLayout.setLabelActionState(width <= 6 ? 61 : 63);
            }

            SharedPreferences preferences = App.instance.getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            int machine = preferences.getInt("MACHINE", 2);
            // Saves under the same key initView reads for this model, so the next panel starts on
            // this width.
            switch (machine)
            {
                case 2:
                case 3:
                    edit.putInt("LABEL_WIDTH_TYPE_M02S", width);
                    break;

                case 4:
                    edit.putInt("LABEL_WIDTH_TYPE_P3100", width);
                    break;

                default:
                    break;
            }
            // apply writes in the background, so the UI thread does not wait on storage.
            edit.apply();
        });
    }

    @Override
    public void onOpen()
    {
        // The label's width is a float and is truncated before the lookup, so 12.0 matches 12. A
        // width not in the list leaves the current highlight as it is.
        float labelWidth = mLabelCustomView.getLabelSpec();
        int index = mWidthList.indexOf((int) labelWidth);
        if (index != -1)
        {
            mWidthAdapter.setSelected(index);
        }
    }

    @Override
    public void onClose()
    {

    }

    @Override
    public View getContentView()
    {
        return mContentView;
    }

    /**
     * Renders each width as a row and marks the row at the selected position, using the selection
     * state kept by SelectorAdapter.
     */
    private static class WidthAdapter extends SelectorAdapter<WidthAdapter.ViewHolder>
    {
        private List<Integer> mWidthList;

        private WidthAdapter(List<Integer> mWidthList)
        {
            this.mWidthList = mWidthList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_label_edit_panel_width, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            super.onBindViewHolder(holder, position);
            int width = mWidthList.get(position);
            String widthText;

            // When the selected locale is the Locale.US instance, inches are shown as well, at
            // 0.03937 inches per millimetre, so 12 gives "0.47in./12mm". Otherwise only
            // millimetres are shown, such as "12mm". Numbers are formatted with the device's
            // default locale, so the decimal separator follows it.
            if (AppLanguageHelper.INSTANCE.getSelectedLocale() == Locale.US)
            {
                widthText = String.format(Locale.getDefault(), "%.2fin./%dmm", width * 0.03937F, width);
            }
            else
            {
                widthText = String.format(Locale.getDefault(), "%dmm", width);
            }

            holder.mTvLabelWidth.setText(widthText);

            // Set on every bind so a recycled row never keeps an earlier highlight.
            holder.mTvLabelWidth.setSelected(position == mSelectedPosition);
        }

        @Override
        public int getItemCount()
        {
            return mWidthList.size();
        }

        private static class ViewHolder extends RecyclerView.ViewHolder
        {
            private TextView mTvLabelWidth;

            private ViewHolder(View itemView)
            {
                super(itemView);
                mTvLabelWidth = (TextView) itemView.findViewById(R.id.tv_label_width);
            }
        }
    }

}
