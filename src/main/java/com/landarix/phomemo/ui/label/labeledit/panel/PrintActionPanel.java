/*
 * Builds the label editor's print settings panel and passes the copy count, print density and
 * mirror flag to the hosting LabelEditActivity. The constructor only looks up views. Visibility,
 * the saved density and all listeners are set in bindLabelCustomView, so that call must come
 * before the panel is used. Device type 4 hides the density choices and shows mirror; other
 * devices do the reverse and store the density choice in preferences. A device-state listener on
 * the QYAPI singleton shows or hides paper and error dialogs, and mPrinting decides whether a
 * print error is reported.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.dialog.MessageDialog;
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity;
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout;
import com.landarix.phomemo.widget.NumberPicker;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.qyapi.PrinterService;
import com.landarix.qyapi.QYAPI;
import com.landarix.qyapi.service.ReceiverService;

public class PrintActionPanel extends ActionPanel {
    private ImageView mIvClose;
    private NumberPicker mNpPrintCount;
    private TextView mTvThickness;
    private RadioGroup mRgThickness;
    private TextView mTvMirror;
    private CheckBox mCbMirrorSwitch;
    private TextView mTvMirrorDescribe;
    private Button mBtnPrint;

    /**
     * Set true by the print click and cleared by error state 10 or the ReceiverService callback;
     * an error dialog appears only while it is true.
     */
    private boolean mPrinting;

    public PrintActionPanel(Context context, ViewGroup parent) {
        this.mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.label_edit_panel_print, parent, false);
        mIvClose = mContentView.findViewById(R.id.iv_close);
        mNpPrintCount = mContentView.findViewById(R.id.np_print_count);
        mTvThickness = mContentView.findViewById(R.id.tv_thickness);
        mRgThickness = mContentView.findViewById(R.id.rg_thickness);
        mTvMirror = mContentView.findViewById(R.id.tv_mirror);
        mCbMirrorSwitch = mContentView.findViewById(R.id.cb_mirror_switch);
        mTvMirrorDescribe = mContentView.findViewById(R.id.tv_mirror_describe);
        mBtnPrint = mContentView.findViewById(R.id.btn_print);
    }

    /**
     * Views are configured here rather than in the constructor because initView needs the bound
     * label view's device type.
     */
    @Override
    public void bindLabelCustomView(LabelCustomView labelCustomView, LabelEditPanelLayout panelLayout) {
        super.bindLabelCustomView(labelCustomView, panelLayout);

        initView();
        initEvent();
    }

    private void initView() {
        if (mLabelCustomView.getDeviceType() == 4) {
            mTvThickness.setVisibility(View.GONE);
            mRgThickness.setVisibility(View.GONE);
            mTvMirror.setVisibility(View.VISIBLE);
            mCbMirrorSwitch.setVisibility(View.VISIBLE);
            mTvMirrorDescribe.setVisibility(View.VISIBLE);

        } else {
            mTvThickness.setVisibility(View.VISIBLE);
            mRgThickness.setVisibility(View.VISIBLE);
            mTvMirror.setVisibility(View.GONE);
            mCbMirrorSwitch.setVisibility(View.GONE);
            mTvMirrorDescribe.setVisibility(View.GONE);

            //读取标签打印的浓度等级
            int concentration = App.instance.getPreferences().getInt("LABEL_CONCENTRATION", 2);

            // Stored 1 selects fine and 3 selects thick; any other value, including the default 2
            // when nothing is saved, selects medium.
            switch (concentration) {
                case 1:
                    mRgThickness.check(R.id.rb_fine);
                    break;

                case 3:
                    mRgThickness.check(R.id.rb_thick);
                    break;

                default:
                    mRgThickness.check(R.id.rb_medium);
            }
        }
    }

    private void initEvent() {
        mIvClose.setOnClickListener(v -> mPanelLayout.closeActionPanel());
        // 设置打印浓度
        mRgThickness.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            if (radioButton.isChecked()) {
                int concentration;
                // Maps fine to 1, thick to 3 and anything else to 2, the same values initView
                // reads back.
                switch (checkedId) {
                    case R.id.rb_fine:
                        concentration = 1;
                        break;

                    case R.id.rb_thick:
                        concentration = 3;
                        break;

                    default:
                        concentration = 2;
                }
                // 保存标签打印的浓度等级
                App.instance.getPreferences().edit().putInt("LABEL_CONCENTRATION", concentration).apply();
            }
        });
        // 执行打印
        mBtnPrint.setOnClickListener(v -> {
            // Printing is dispatched only from a LabelEditActivity; from any other context the
            // click does nothing and mPrinting is left unchanged.
            if (mContext instanceof LabelEditActivity) {
                mPrinting = true;
                int count = mNpPrintCount.getValue();
                int thickness = getThickness();
                boolean mirror = mCbMirrorSwitch.isChecked();
                ((LabelEditActivity) mContext).doPrint(count, thickness, mirror);
            }
        });
        // Runs on every bind, so the device-state listener is set again each time the panel is
        // bound.
        initDeviceStateListener();
    }

    private void initDeviceStateListener() {
        // States handled: 4 asks for the paper state; 5 records no paper, warns and clears queued
        // data; 6 records the state and hides the warning; 9 only hides it; 10 warns only during a
        // print. Dialog texts come from the top activity, not mContext.
        QYAPI.getInstance().setDeviceStateListener(deviceState -> {
            switch (deviceState) {
                case 4:
                    PrinterService.getPaperState(mContext);
                    break;

                // 缺纸
                case 5:
                    App.instance.setPaperState(5);
                    MessageDialog.Companion.showWarningDialog(ActivityUtils.getTopActivity().getString(R.string.Key_NoPaper),
                            ActivityUtils.getTopActivity().getString(R.string.Key_NoPaperWarning),
                            ActivityUtils.getTopActivity().getString(R.string.Key_OK));
                    QYAPI.getInstance().cleanData();
                    break;

                case 6:
                    App.instance.setPaperState(6);
                    MessageDialog.Companion.hideWarningDialog();
                    break;

                case 9:
                    MessageDialog.Companion.hideWarningDialog();
                    break;

                // 打印出错
                case 10:
                    if (mPrinting) {
                        Activity activity = ActivityUtils.getTopActivity();
                        MessageDialog.Companion.showWarningDialog(activity.getString(R.string.Key_OperationError), activity.getString(R.string.Key_OperationErrorWarning), activity.getString(R.string.Key_OK));
                        QYAPI.getInstance().cleanData();
                        mPrinting = false;
                    }
                    break;

                default:
                    break;
            }
        });

        // Asks for the paper state once during setup, so the 5 or 6 case can report the current
        // paper.
        PrinterService.getPaperState(mContext);
        // Clears mPrinting, so a later state 10 no longer shows the error dialog.
        ReceiverService.setListener(() -> {
            mPrinting = false;
        });
    }

    /**
     * The printer value differs from the stored preference. For example, thick is saved as 3 but
     * sent as 4. Device type 4 ignores the radio group and always sends 13.
     */
    private int getThickness() {
        if (mLabelCustomView.getDeviceType() == 4) {
            return 13;
        }
        int id = mRgThickness.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rb_fine:
                return 1;
            case R.id.rb_thick:
                return 4;
            default:
                return 2;
        }
    }

    @Override
    public void onOpen() {
        // Preview mode stays on while the panel is open.
        mLabelCustomView.getAdapterHelper().setIsPreview(true);
    }

    /**
     * Each opening starts with one copy and mirror off, while density persists through
     * preferences.
     */
    @Override
    public void onClose() {
        mLabelCustomView.getAdapterHelper().setIsPreview(false);
        mNpPrintCount.setValue(1);
        mCbMirrorSwitch.setChecked(false);
    }

}
