/*
 * Popup listing device models as SelectorDeviceInfo rows, with a check mark on the selected one
 * and an add-device button. The constructor builds the list, then the views and adapter from it,
 * then the click listeners. A tap on a row moves the mark and reports the row's type code, the add
 * button reports its own callback, and addDevice and selectDevice let the caller grow the list or
 * move the mark later.
 */
package com.landarix.phomemo.dialog;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ironz.binaryprefs.Preferences;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.data.model.SelectorDeviceInfo;
import com.landarix.phomemo.utils.MachineUtil;
import com.landarix.phomemo.widget.ToolbarPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @Project: Phomemo
 * @Package: com.landarix.phomemo.dialog
 * @Description: 型号选择弹框
 */
public class MachineSelectorPopupWindow extends ToolbarPopupWindow {

    private DeviceAdapter deviceAdapter; // 列表适配器
    private OnSelectedListener onSelectedListener; // 选中监听

    private List<SelectorDeviceInfo> deviceList = new ArrayList<>();

    private TextView tvAddDevice;

    public MachineSelectorPopupWindow(Activity activity) {
        super(activity);
        setFocusable(true);
        setOutsideTouchable(true);
        // initData must run before initView, which hands deviceList to the adapter, and
        // setListener needs the adapter and tvAddDevice that initView creates.
        initData(activity);
        initView((ViewGroup) activity.getWindow().getDecorView());
        setListener();
    }

    private void initData(Context context) {
        // The six base entries are always listed in this order; each type code is passed both to
        // MachineUtil.getMachineName and to the entry itself.
        deviceList.add(new SelectorDeviceInfo(MachineUtil.getMachineName(context, 1), R.mipmap.icon_m02_white, R.mipmap.icon_m02_black, 1));
        deviceList.add(new SelectorDeviceInfo(MachineUtil.getMachineName(context, 2), R.mipmap.icon_m02s_white, R.mipmap.icon_m02s_black, 2));
        deviceList.add(new SelectorDeviceInfo(MachineUtil.getMachineName(context, 3), R.mipmap.icon_m02pro_white, R.mipmap.icon_m02pro_black, 3));
        deviceList.add(new SelectorDeviceInfo(MachineUtil.getMachineName(context, 8), R.mipmap.icon_t02_white, R.mipmap.icon_t02_black, 8));
        deviceList.add(new SelectorDeviceInfo(MachineUtil.getMachineName(context, 4), R.mipmap.icon_p3100_white, R.mipmap.icon_p3100_black, 4));
        deviceList.add(new SelectorDeviceInfo(MachineUtil.getMachineName(context, 6), R.mipmap.icon_m03_white, R.mipmap.icon_m03_black, 6));
        // Types 7 and 9 are appended only when their preference flags are true; both flags default
        // to false.
        Preferences preferences = App.instance.getPreferences();
        // 添加M02E
        if (preferences.getBoolean("IS_LOAD_M02E", false)) {
            deviceList.add(new SelectorDeviceInfo(MachineUtil.getMachineName(context, 7), R.mipmap.icon_m02e_white, R.mipmap.icon_m02e_black, 7));
        }
        // 添加M04S
        if (preferences.getBoolean("IS_LOAD_M04S", false)) {
            deviceList.add(new SelectorDeviceInfo(MachineUtil.getMachineName(context, 9), R.mipmap.icon_m04s_white, R.mipmap.icon_m04s_black, 9));
        }
        // Removes the IS_LOAD_T02 key every time the popup is built, without reading it first.
        preferences.edit().remove("IS_LOAD_T02").apply();
    }

    private void initView(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_device_selector, parent, false);
        setContentView(root);
        RecyclerView rvOption = (RecyclerView) root.findViewById(R.id.rv_device_selector);
        rvOption.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        deviceAdapter = new DeviceAdapter(deviceList);
        rvOption.setAdapter(deviceAdapter);
        // With no item animator, the two notifyItemChanged calls in select redraw rows at once,
        // without the default change animation.
        rvOption.setItemAnimator(null);
        tvAddDevice = root.findViewById(R.id.tv_add_device);
    }

    private void setListener() {
        // 列表监听
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            deviceAdapter.select(position); // 刷新列表，更新选中项
            if (this.onSelectedListener != null) {
                // 响应回调
                this.onSelectedListener.onSelectedDevice(deviceList.get(position).getType());
            }
        });
        // 添加设备监听
        tvAddDevice.setOnClickListener((view) -> {
            if (this.onSelectedListener != null) {
                // 响应回调
                this.onSelectedListener.onSelectedAdd();
            }
        });
    }

    /**
     * 添加设备
     */
    public void addDevice(int type) {
        // Takes the content view's context because the activity given to the constructor is not
        // kept.
        Context context = getContentView().getContext();
        // Only types 7 and 9 are added; any other type leaves the list unchanged, though the
        // adapter is still refreshed. A type already present, such as 7 loaded from preferences,
        // is appended a second time.
        switch (type) {
            case 7:
                deviceList.add(new SelectorDeviceInfo(MachineUtil.getMachineName(context, 7), R.mipmap.icon_m02e_white, R.mipmap.icon_m02e_black, 7));
                break;
            case 9:
                deviceList.add(new SelectorDeviceInfo(MachineUtil.getMachineName(context, 9), R.mipmap.icon_m04s_white, R.mipmap.icon_m04s_black, 9));
                break;
            default:
                break;
        }
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * 选择设备
     */
    public void selectDevice(int machineType) {
        // Marks the first row whose type matches; with no match the current mark stays where it
        // is.
        for (int i = 0, len = deviceList.size(); i < len; i++) {
            if (deviceList.get(i).getType() == machineType) {
                deviceAdapter.select(i);
                break;
            }
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * 设备适配器
     */
    private static class DeviceAdapter extends BaseQuickAdapter<SelectorDeviceInfo, BaseViewHolder> {

        /**
         * Starts at 0, so the first row shows the check mark until select or selectDevice moves
         * it.
         */
        private int selectedPosition; // 选中项索引

        private DeviceAdapter(List<SelectorDeviceInfo> data) {
            super(R.layout.item_device_selector, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectorDeviceInfo item) {
            TextView textView = (TextView) helper.itemView;
            textView.setText(item.getName());
            // A drawable id of 0 means no drawable, so only the selected row shows the check icon
            // on its right; the black icon is always on the left.
            int selectIconRid = selectedPosition == helper.getAdapterPosition() ? R.drawable.theme_checkbox_checked : 0;
            textView.setCompoundDrawablesWithIntrinsicBounds(item.getBlackIconRid(), 0, selectIconRid, 0);
        }

        /**
         * 设备选择
         */
        private void select(int position) {
            // The same position is ignored; otherwise both rows are refreshed, so moving from 0 to
            // 2 rebinds rows 0 and 2.
            if (selectedPosition != position) {
                int former = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(former);
                notifyItemChanged(selectedPosition);
            }
        }
    }

    /**
     * 选择监听回调，点击列表子项进行回调
     */
    public interface OnSelectedListener {
        // 选择设备
        void onSelectedDevice(int machineType);

        // 添加设备
        void onSelectedAdd();
    }

}
