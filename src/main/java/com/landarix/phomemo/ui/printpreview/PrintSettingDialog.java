/*
 * Bottom sheet that edits the print count and the print concentration. The constructor inflates
 * the layout and init presets both controls. On confirm the chosen concentration is saved to app
 * preferences under "concentration", and both values go to the OnSettedListener if one was set
 * before the click. A one-time hint bubble is shown above the concentration label the first time
 * the dialog opens.
 */
package com.landarix.phomemo.ui.printpreview;

import android.content.Context;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.dialog.BottomDialog;
import com.landarix.phomemo.widget.KeyRadioGroupV1;
import com.landarix.phomemo.widget.NumberPicker;
import com.landarix.phomemo.widget.bubble.BubbleHintPopupWindow;

public class PrintSettingDialog extends BottomDialog {

    private NumberPicker mNumAdjPrintCount;
    private KeyRadioGroupV1 mRgConcentration;
    private TextView mTvConcentration;
    private OnSettedListener mOnSettedListener;

    public PrintSettingDialog(Context context, int number, int concentration) {
        super(context);
        setContentView(R.layout.printable_dialog_setting);
        init(number, concentration);
    }

    private void init(int printCount, int concentration) {
        mNumAdjPrintCount = findViewById(R.id.numadj_print_count);
        mRgConcentration = findViewById(R.id.rg_concentration);
        mTvConcentration = findViewById(R.id.tv_thickness);

        findViewById(R.id.btn_negative).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_positive).setOnClickListener(v -> {
            dismiss();
            // The concentration level is stored in the checked radio button's tag
            int finalConcentration = Integer.parseInt((String) ((RadioButton) findViewById(mRgConcentration.getCheckedRadioButtonId())).getTag());
            App.instance.getPreferences().edit().putInt("concentration", finalConcentration).apply();
            if (mOnSettedListener != null) {
                mOnSettedListener.onSetted(mNumAdjPrintCount.getValue(), finalConcentration);
            }
        });

        mNumAdjPrintCount.setValue(printCount);
        // Maps stored levels to buttons: 1, 3, 4 and 5 pick rb_1 to rb_4 in order, and any other
        // value, 2 included, falls back to rb_3 like level 4.
        switch (concentration) {
            case 1:
                mRgConcentration.check(R.id.rb_1);
                break;
            case 3:
                mRgConcentration.check(R.id.rb_2);
                break;
            case 4:
                mRgConcentration.check(R.id.rb_3);
                break;
            case 5:
                mRgConcentration.check(R.id.rb_4);
                break;
            default:
                mRgConcentration.check(R.id.rb_3);
                break;
        }

        if (App.instance.getPreferences().getBoolean("IS_FIRST_TIME_INTO_PRINTABLEACTIVITY", true)) {
            // Posted so the label and popup have measured widths when the offset is computed.
            mTvConcentration.post(() -> {
                BubbleHintPopupWindow popupWindow = new BubbleHintPopupWindow(getContext(), R.string.Key_DedicatedTips);
                popupWindow.autoDismiss(3000L);
                // Centers the popup over the label: a 300px popup over a 100px label gives an
                // offset of 100.
                int offset = (int) ((popupWindow.getWidth() - mTvConcentration.getWidth()) / 2f);
                popupWindow.showAsDrop(mTvConcentration, Gravity.TOP, offset, 0, -offset);

                // Cleared with a synchronous commit once the hint is shown, so it appears only on
                // the first opening.
                App.instance.getPreferences().edit().putBoolean("IS_FIRST_TIME_INTO_PRINTABLEACTIVITY", false).commit();
            });
        }
    }


    public void setOnSettedListener(OnSettedListener onSettedListener) {
        mOnSettedListener = onSettedListener;
    }

    /**
     * Receives the picked print count and the concentration value read from the checked button's
     * tag.
     */
    public interface OnSettedListener {
        void onSetted(int number, int concentration);
    }
}
