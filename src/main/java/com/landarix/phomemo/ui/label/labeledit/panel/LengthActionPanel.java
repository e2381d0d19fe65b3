/*
 * Switches a label between automatic and fixed length. In fixed mode it sets the length in
 * millimetres, from 6 to 420, and the content alignment. onOpen snapshots the label's settings,
 * each edit applies to the label view at once, cancel restores the snapshot, and confirm only
 * closes the panel. A typed length is committed when the soft keyboard hides, and the panel grows
 * by the keyboard height while the keyboard is shown. changeFixedLength clamps and applies lengths
 * from the buttons and the keyboard and keeps the buttons and the text in step.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.manager.KeyboardManager;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;

public class LengthActionPanel extends ActionPanel {

    private static final int MIN_LENGTH = 6;
    /**
     * Bounds used for clamping in changeFixedLength and for the range text set in initView.
     */
    private static final int MAX_LENGTH = 420;

    private CheckBox mCbSwitch;
    private RelativeLayout mRlLength;
    private RelativeLayout mRlAlign;
    private ImageView mIvLengthMinus;
    private ImageView mIvLengthPlus;
    private EditText mEtLength;
    private ImageView mIvCancel;
    private ImageView mIvConfirm;
    private RadioGroup mRgGravity;
    private KeyboardManager mKeyboardManager;

    /**
     * Snapshot taken in onOpen and written back by the cancel button.
     */
    private boolean mOriIsMin30mm;
    private boolean mOriIsFixedLength;
    private int mOriLengthMM;
    private String mOriAlign;

    /**
     * Set when confirm is tapped while the length field is being typed in. onHide then commits the
     * typed value and clicks confirm again.
     */
    private boolean hideKeyboardToConfirm;

    public LengthActionPanel(Context context, ViewGroup root) {
        this.mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.label_edit_panel_length, root, false);
        // The context must be an Activity, since it is cast for KeyboardManager.
        mKeyboardManager = new KeyboardManager((Activity) mContext);
        initView();
        initEvent();
    }

    private void initView() {
        mIvCancel = mContentView.findViewById(R.id.iv_cancel);
        mIvConfirm = mContentView.findViewById(R.id.iv_confirm);
        mCbSwitch = mContentView.findViewById(R.id.cb_switch);
        mRlLength = mContentView.findViewById(R.id.rl_length);
        mIvLengthMinus = mContentView.findViewById(R.id.iv_length_minus);
        mIvLengthPlus = mContentView.findViewById(R.id.iv_length_plus);
        mEtLength = mContentView.findViewById(R.id.et_length);
        mRlAlign = mContentView.findViewById(R.id.rl_align);
        mRgGravity = mContentView.findViewById(R.id.rv_align);
        TextView mTvLengthRange = mContentView.findViewById(R.id.tv_length_range);
        mTvLengthRange.setText(
                mContext.getString(R.string.Key_LabelScope, MIN_LENGTH, MAX_LENGTH));
    }

    private void initEvent() {
        mIvCancel.setOnClickListener(v -> {
            mLabelCustomView.setIsMin30mm(mOriIsMin30mm);
            // The fixed length is restored only if the label had one; otherwise turning auto
            // length back on is enough.
            mLabelCustomView.setAutoLength(!mOriIsFixedLength);
            if (mOriIsFixedLength) mLabelCustomView.setFixedLengthMM(mOriLengthMM);
            mLabelCustomView.setAlign(mOriAlign);
            mPanelLayout.closeActionPanel();
        });
        mIvConfirm.setOnClickListener(v -> {
            // Hiding the keyboard first lets onHide apply the typed length before the panel
            // closes.
            if (mKeyboardManager.isKeyboardShow() && mEtLength.hasFocus()) {
                hideKeyboardToConfirm = true;
                KeyboardManager.hideKeyboard(mEtLength);
            } else {
                mPanelLayout.closeActionPanel();
            }
        });
        mCbSwitch.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {

                // refreshLengthAndAlign runs before auto length is turned off, so a fixed length
                // of -1 is first seeded from the current length.
                refreshLengthAndAlign();
                mLabelCustomView.setAutoLength(false);
                mLabelCustomView.setIsMin30mm(false);
                mRlLength.setVisibility(View.VISIBLE);
                mRlAlign.setVisibility(View.VISIBLE);
            } else {
                mLabelCustomView.setAutoLength(true);
                // Going back to auto length restores the min-30mm flag from the snapshot, undoing
                // the false set when fixed mode was chosen.
                mLabelCustomView.setIsMin30mm(mOriIsMin30mm);
                mRlLength.setVisibility(View.GONE);
                mRlAlign.setVisibility(View.GONE);
            }
        });
        mIvLengthMinus.setOnClickListener(v -> {
            // Steps from the label's current length, so the clamp and the minimum-content check in
            // changeFixedLength still apply.
            int currLengthMM = mLabelCustomView.getLengthMM();
            changeFixedLength(currLengthMM - 1);
        });
        mIvLengthPlus.setOnClickListener(v -> {
            int currLengthMM = mLabelCustomView.getLengthMM();
            changeFixedLength(currLengthMM + 1);
        });
        mEtLength.setOnClickListener(v -> {
            if (!mKeyboardManager.isKeyboardShow()) {
                // The panel grows by the keyboard height first. The field is enabled and the
                // keyboard shown in a posted task, after the new layout params are set.
                int newHeight = mContentView.getMinimumHeight() + mKeyboardManager.getKeyboardHeight();
                ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
                layoutParams.height = newHeight;
                mContentView.setLayoutParams(layoutParams);
                mContentView.post(() -> {
                    mEtLength.setEnabled(true);
                    KeyboardManager.showKeyboard(mEtLength);
                });
            }
        });
        mKeyboardManager.setKeyboardListener(new KeyboardManager.KeyboardListener() {

            // Last length parsed from the field, used to restore the text when the typed value is
            // not a number.
            private int fixedLengthMM;

            @Override
            public void onShow() {
                // Reacts only while the length field has focus, so keyboards opened for other
                // views leave this panel alone.
                if (!mEtLength.hasFocus()) return;
                fixedLengthMM = Integer.parseInt(mEtLength.getText().toString());
                int newHeight = mContentView.getMinimumHeight() + mKeyboardManager.getKeyboardHeight();
                ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
                if (layoutParams.height != newHeight) {
                    layoutParams.height = newHeight;
                    mContentView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onHeightChange(int keyboardHeight) {
                if (!mEtLength.hasFocus()) return;
                int newHeight = mContentView.getMinimumHeight() + keyboardHeight;
                ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
                if (layoutParams.height != newHeight) {
                    layoutParams.height = newHeight;
                    mContentView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onHide() {
                if (!mEtLength.hasFocus()) return;
                // For example, if 50 was shown and the field is cleared, parsing fails, the text
                // is reset to 50, and 50 is applied again.
                try {
                    fixedLengthMM = Integer.parseInt(mEtLength.getText().toString());
                } catch (NumberFormatException e) {
                    mEtLength.setText(String.valueOf(fixedLengthMM));
                }
                changeFixedLength(fixedLengthMM);
                mEtLength.clearFocus();
                ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
                // Clearing focus and going back to WRAP_CONTENT undo the height growth made while
                // typing.
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mContentView.setLayoutParams(layoutParams);
                }
                if (hideKeyboardToConfirm) {
                    hideKeyboardToConfirm = false;
                    mIvConfirm.callOnClick();
                }
            }
        });
        mRgGravity.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton mRbSelect = mRgGravity.findViewById(checkedId);
            boolean checked = mRbSelect.isChecked();
            if (checked) {
                // Maps the checked button to the align string the label view takes; any other id
                // changes nothing.
                switch (checkedId) {
                    case R.id.rb_align_left:
                        mLabelCustomView.setAlign("left");
                        break;
                    case R.id.rb_align_center:
                        mLabelCustomView.setAlign("center");
                        break;
                    case R.id.rb_align_right:
                        mLabelCustomView.setAlign("right");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onOpen() {
        mOriIsMin30mm = mLabelCustomView.isMin30mm();
        // isAutoLength is inverted so that the snapshot and the switch both mean fixed length.
        mOriIsFixedLength = !mLabelCustomView.isAutoLength();
        mOriLengthMM = mLabelCustomView.getLengthMM();
        mOriAlign = mLabelCustomView.getAlign();
        // setChecked fires the switch listener only when the state changes. In fixed mode,
        // refreshLengthAndAlign also fills the field and the radio group.
        mCbSwitch.setChecked(mOriIsFixedLength);
        if (mOriIsFixedLength) refreshLengthAndAlign();
    }

    @Override
    public void onClose() {
        // Leaving in auto mode resets the fixed length to -1, which refreshLengthAndAlign treats
        // as unset, so the next switch to fixed mode starts from the current length.
        if (mLabelCustomView.isAutoLength()) {
            mLabelCustomView.setFixedLengthMM(-1);
        }
    }

    private void refreshLengthAndAlign() {
        int fixedLengthMM = mLabelCustomView.getFixedLengthMM();
        if (fixedLengthMM == -1) {
            fixedLengthMM = mLabelCustomView.getLengthMM();
            mLabelCustomView.setFixedLengthMM(fixedLengthMM);
        }
        mEtLength.setText(String.valueOf(fixedLengthMM));
        // Buttons are disabled at the bounds; for example, a length of 6 disables minus.
        mIvLengthMinus.setEnabled(fixedLengthMM > MIN_LENGTH);
        mIvLengthPlus.setEnabled(fixedLengthMM < MAX_LENGTH);
        switch (mLabelCustomView.getAlign()) {
            case "left":
                mRgGravity.check(R.id.rb_align_left);
                break;
            case "center":
                mRgGravity.check(R.id.rb_align_center);
                break;
            case "right":
                mRgGravity.check(R.id.rb_align_right);
                break;
            default:
                break;
        }
    }

    private void changeFixedLength(int newLengthMM) {
        // First clamps the value to 6..420, then raises it to the smallest length that holds the
        // content.
        if (newLengthMM < MIN_LENGTH) {
            newLengthMM = MIN_LENGTH;
        } else if (newLengthMM > MAX_LENGTH) {
            newLengthMM = MAX_LENGTH;
        }
        int dotLength;
        if (mLabelCustomView.isDoubleRow()) {
            dotLength = mLabelCustomView.getLabelModeHelper().getActualContentWidth();
        } else {
            LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
            int dotNum = mLabelCustomView.getDotNum();
            // The single-row minimum is the adapter's minimum length divided by dotNum and rounded
            // up. For example, 250 and 8 give 31.25, so 32, and a request of 20 becomes 32 with a
            // toast.
            dotLength = (int) Math.ceil(adapterHelper.getMinLength() / (float) dotNum);
        }
        if (newLengthMM < dotLength) {
            newLengthMM = dotLength;
            ToastUtil.toast(mContext.getString(R.string.Key_Invalid));
        }
        mLabelCustomView.setFixedLengthMM(newLengthMM);
        mIvLengthMinus.setEnabled(newLengthMM > MIN_LENGTH);
        mIvLengthPlus.setEnabled(newLengthMM < MAX_LENGTH);
        // Writing the text back shows the clamped value rather than what was typed.
        mEtLength.setText(String.valueOf(newLengthMM));
    }

    @Override
    public View getContentView() {
        return mContentView;
    }
}
