/*
 * Lists the paper widths offered for the stored machine type and lets the user pick one, marking
 * it with a check view. A pick saves the width in default shared preferences under a key chosen by
 * machine type and reports it through OnLabelHeightListener. Double-row labels refuse any change
 * with a toast. A sticky LabelWidthBean from the RxBus re-marks whichever listed width equals its
 * width each time the panel becomes visible. The adapter remembers the selected row, so a pick can
 * clear the previous mark without rebinding the list.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.settingfunc;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.LazyLoadFragment;
import com.landarix.phomemo.ui.label.model.edit.LabelWidthItem;
import com.landarix.phomemo.utils.RxBus;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LabelWidthPanelFragment extends LazyLoadFragment {
    //打印机类型 默认
    private int deviceType = 2;
    private RecyclerView mRecyclerView;
    private Adapter adapter;
    private OnLabelHeightListener mOnLabelHeightListener;
    private LabelCustomView labelCustomView;

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.labelWidthRecyclerView);
        // MACHINE_TYPE is read from the app preferences before initRecyclerView, because the width
        // list depends on it; a missing value gives -1.
        int machineType = App.instance.getPreferences().getInt("MACHINE_TYPE", -1);
        deviceType = machineType;
        //初始化recyclerView
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Relies on the adapter built in initView; tapping the row that is already selected does
        // nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (labelCustomView != null && labelCustomView.isDoubleRow()) {
                //双排纸，不允许修改
                Toast.makeText(getActivity(), R.string.Key_NotModification, Toast.LENGTH_SHORT).show();
            } else {
                // -1 means no row is known to be selected, so there is no old mark to clear.
                int index = this.adapter.getIsSelectedIndex();
                if (index != position) {
                    //重制原先选中
                    if (index != -1) {
                        LabelWidthItem oldWrapper = this.adapter.getItem(index);
                        if (oldWrapper != null) {
                            oldWrapper.setChecked(false);
                        }
                        // The old row may be off screen and unbound, so its view can be null;
                        // clearing the item's flag still hides its mark when the row is next
                        // bound.
                        View oldView = this.adapter.getViewByPosition(mRecyclerView, index, R.id.labelWidthCheckView);
                        if (oldView != null) {
                            oldView.setVisibility(View.INVISIBLE);
                        }
                    }
                    //处理新的选中
                    LabelWidthItem labelWidthItem = this.adapter.getItem(position);
                    if (labelWidthItem != null) {
                        labelWidthItem.setChecked(true);
                        this.adapter.setIsSelectedIndex(position);
                        //保存当前纸宽
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                        if(preferences != null) {
                            SharedPreferences.Editor editor = preferences.edit();
                            // Types 2 and 3 share one preference key and type 4 uses another. For
                            // any other type the width is not saved, but the listener below is
                            // still told.
                            if (deviceType == 2 || deviceType == 3) {
                                if(editor != null)
                                    editor.putInt("LABEL_WIDTH_TYPE_M02S", labelWidthItem.getWidth()).apply();
                            } else if (deviceType == 4) {
                                if(editor != null)
                                    editor.putInt("LABEL_WIDTH_TYPE_P3100", labelWidthItem.getWidth()).apply();
                            }
                        }
                        // view is the tapped row, so its check mark is shown directly instead of
                        // by rebinding.
                        View newView = view.findViewById(R.id.labelWidthCheckView);
                        newView.setVisibility(View.VISIBLE);

                        if (mOnLabelHeightListener != null) {
                            // Despite the listener's name, the value passed is the selected width
                            // in millimetres.
                            mOnLabelHeightListener.onLabelHeightChange(labelWidthItem.getWidth());
                        }
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        List<LabelWidthItem> realData = new ArrayList<>();
        // Types 2 and 3 offer 15 and 25 mm, and type 4 offers 6, 9 and 12 mm; any other type
        // leaves the list empty.
        if(deviceType == 3 || deviceType == 2){
            realData.add(new LabelWidthItem(15,false));
            realData.add(new LabelWidthItem(25,false));
        }else if(deviceType == 4){
            realData.add(new LabelWidthItem(6,false));
            realData.add(new LabelWidthItem(9,false));
            realData.add(new LabelWidthItem(12,false));
        }
        adapter = new Adapter(R.layout.view_label_width, realData);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isFirst) {
        // Unlike the length panel, this subscribes on every visible change. The matching width is
        // checked, every other row is unchecked, and the list is redrawn so that convert records
        // the new selected index.
        RxBus.getInstance().toObservableSticky(this, LabelWidthBean.class)
                .doOnNext(labelWidthBean -> {
                    if(adapter != null){
                        List<LabelWidthItem> wrapperList = adapter.getData();
                        for (int i = 0;i < wrapperList.size();i++) {
                            LabelWidthItem item = wrapperList.get(i);
                            if(item.getWidth() == labelWidthBean.getWidth()){
                                item.setChecked(true);
                            }else{
                                item.setChecked(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Removing the sticky event stops the same width being reapplied on the
                        // next visible change; doOnTerminate removes it again if the stream ends.
                        RxBus.getInstance().removeStickyEvent(LabelWidthBean.class);
                    }
                })
                .doOnTerminate(() -> {
                    LabelWidthBean widthBean = RxBus.getInstance().removeStickyEvent(LabelWidthBean.class);
                }).subscribe();
    }

    @Override
    protected void loadData() {

    }

    private static class Adapter extends BaseQuickAdapter<LabelWidthItem,BaseViewHolder>{
        /**
         * Position of the last bound row whose item was checked, or -1 before there is one; the
         * click handler also sets it directly.
         */
        private int isSelectedIndex = -1;
        Adapter(int layoutResId, List<LabelWidthItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LabelWidthItem item) {
            // Row text is the width followed by mm; for example, 15 becomes 15mm.
            helper.setText(R.id.labelWidthTxtView, String.format(Locale.getDefault(), "%smm", String.valueOf(item.getWidth())));
            if (item.isChecked()) {
                isSelectedIndex = helper.getAdapterPosition();
                helper.setVisible(R.id.labelWidthCheckView,true);
            } else {
                helper.setVisible(R.id.labelWidthCheckView,false);
            }
        }

        int getIsSelectedIndex() {
            return isSelectedIndex;
        }

        void setIsSelectedIndex(int isSelectedIndex) {
            this.isSelectedIndex = isSelectedIndex;
        }
    }

    public void setLabelCustomView(LabelCustomView labelCustomView) {
        this.labelCustomView = labelCustomView;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_label_width;
    }

    public interface OnLabelHeightListener{
        void onLabelHeightChange(int height);
    }

    public void setOnLabelHeightListener(OnLabelHeightListener onLabelHeightListener){
        mOnLabelHeightListener = onLabelHeightListener;
    }
}
