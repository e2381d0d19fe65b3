/*
 * Provides a bottom-anchored print settings sheet for labels. The user sets a copy count and,
 * depending on the stored machine type, either a mirror toggle or a density level, then taps print
 * to notify a listener. onViewCreated runs initData, initView and setListener in that order,
 * because the machine flag set in initData decides which layout section is shown and which views
 * exist to receive listeners. While the view exists, the dialog also subscribes to printer device
 * states to show or hide warning dialogs. It drops those subscriptions in onDestroyView.
 */
package com.landarix.phomemo.ui.label.labeledit.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.dialog.MessageDialog;
import com.landarix.qyapi.PrinterService;
import com.landarix.qyapi.QYAPI;
import com.landarix.qyapi.service.ReceiverService;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class LabelPrintSettingDialog extends DialogFragment {

    public static final String TAG = "LabelPrintSettingDialog";

    private ImageButton mBtnCancel;
    private Button mBtnPrint;

    private TextView mPrintCountView;
    private ImageButton mPlusView;
    private ImageButton mReduceView;
    private IndicatorSeekBar mConcentrationBarView;
    private ImageView mIvMirror;
    /**
     * True when the MACHINE preference equals 4. Only one of mIvMirror and mConcentrationBarView
     * is assigned, depending on this flag; the other stays null.
     */
    private boolean isP3100;

    /**
     * Copy count shown in mPrintCountView. It starts at 1 and changes only through the plus and
     * reduce buttons.
     */
    private int mPrintCount = 1;
    /**
     * Density level with a default of 2. It is loaded from and saved under LABEL_CONCENTRATION
     * only when isP3100 is false.
     */
    private int mConcentration = 2;
    private MirrorStateListener mirrorStateListener = null;
    private PreformPrintListener preformPrintListener = null;
    /**
     * Set through setPrinting and cleared on device state 10 or when the ReceiverService listener
     * fires. It decides whether state 10 shows the operation-error warning.
     */
    private boolean isPrinting = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogTransparentTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The height comes from the screen width: a 1080 px wide screen gives (int) (1080 /
            // 1.5) = 720 px. Clearing FLAG_DIM_BEHIND leaves the content behind the sheet
            // undimmed.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth() / 1.5));
            window.setGravity(Gravity.BOTTOM);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_label_print_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initData();
        initView(view);
        setListener();
        // Back presses and outside taps do not close the sheet; only the cancel button dismisses
        // it.
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        // Clears both global listeners registered in initDeviceStateListener, so they no longer
        // reference this fragment once its view is gone.
        QYAPI.getInstance().setDeviceStateListener(null);
        ReceiverService.setListener(null);
        super.onDestroyView();
    }


    private void initData() {
        int machineType = App.instance.getPreferences().getInt("MACHINE", 2);
        isP3100 = (machineType == 4);

        // With isP3100 true, any stored density is ignored and the default of 2 is kept.
        if (!isP3100){
            mConcentration = App.instance.getPreferences().getInt("LABEL_CONCENTRATION", mConcentration);
        }
    }

    private void initView(View view) {
        mBtnCancel = view.findViewById(R.id.cancelView);
        mBtnPrint = view.findViewById(R.id.printView);

        mPrintCountView = view.findViewById(R.id.printCountView);
        mPlusView = view.findViewById(R.id.plusView);
        mReduceView = view.findViewById(R.id.reduceView);
        if (isP3100) {
            view.findViewById(R.id.mirrorLayout).setVisibility(View.VISIBLE);
            mIvMirror = view.findViewById(R.id.mirrorBoxView);
        } else {
            view.findViewById(R.id.thicknessLayout).setVisibility(View.VISIBLE);
            mConcentrationBarView = view.findViewById(R.id.concentrationBarView);
        }
    }

    private void setListener() {
        mBtnCancel.findViewById(R.id.cancelView).setOnClickListener(view -> {
            dismiss();
        });

        mBtnPrint.findViewById(R.id.printView).setOnClickListener(view -> {
            // The print button does not dismiss the sheet and always reports true; the count,
            // mirror state and density are not passed along.
            if (preformPrintListener != null) {
                preformPrintListener.onPrint(true);
            }
        });

        mReduceView.setOnClickListener(view -> {
            // Decrements first, then compares. A tap at 2 gives 1 and disables the button, so the
            // next tap cannot go lower; the plus button enables it again.
            if (--mPrintCount <= 1) {
                mReduceView.setEnabled(false);
            }
            mPrintCountView.setText(String.valueOf(mPrintCount));
        });
        mPlusView.setOnClickListener(view -> {
            mPrintCountView.setText(String.valueOf(++mPrintCount));
            mReduceView.setEnabled(true);
        });
        if (isP3100) {
            mIvMirror.setOnClickListener(view -> {
                mIvMirror.setSelected(!mIvMirror.isSelected());
                if (mirrorStateListener != null) {
                    mirrorStateListener.onMirror(mIvMirror.isSelected());
                }
            });
        } else {
            // Restores the loaded level before the seek listener is attached.
            mConcentrationBarView.setProgress(mConcentration);
            mConcentrationBarView.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Every seek movement stores the new level with apply, which writes
                    // asynchronously, so the next dialog starts from the last position.
                    mConcentration = seekParams.progress;
                    App.instance.getPreferences().edit().putInt("LABEL_CONCENTRATION", mConcentration).apply();
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                }
            });
        }
        initDeviceStateListener();
    }

    private void initDeviceStateListener() {
        // Warnings use the top activity's strings rather than this fragment's context. State 4
        // requests the paper state again, but only while the fragment has a context.
        QYAPI.getInstance().setDeviceStateListener(state -> {
            // State 10 shows the operation-error warning and clears pending printer data only
            // while a print is under way. isPrinting is cleared in either case.
            if (10 == state) {
                if (isPrinting) {
                    MessageDialog.Companion.showWarningDialog(
                            ActivityUtils.getTopActivity().getString(R.string.Key_OperationError),
                            ActivityUtils.getTopActivity().getString(R.string.Key_OperationErrorWarning),
                            ActivityUtils.getTopActivity().getString(R.string.Key_OK));
                    QYAPI.getInstance().cleanData();
                }
                isPrinting = false;
            } else if (9 == state) {
                MessageDialog.Companion.hideWarningDialog();
            } else if (5 == state) {
                // States 5 and 6 are both recorded in App as the paper state. State 5 shows the
                // no-paper warning and clears printer data, while state 6 hides the warning.
                App.instance.setPaperState(5);
                MessageDialog.Companion.showWarningDialog(ActivityUtils.getTopActivity().getString(R.string.Key_NoPaper),
                        ActivityUtils.getTopActivity().getString(R.string.Key_NoPaperWarning),
                        ActivityUtils.getTopActivity().getString(R.string.Key_OK));
                QYAPI.getInstance().cleanData();
            } else if (6 == state) {
                App.instance.setPaperState(6);
                MessageDialog.Companion.hideWarningDialog();
            } else if (4 == state) {
                if (getContext() != null) {
                    PrinterService.getPaperState(getContext());
                }
            }
        });
        // Requested once right after subscribing, instead of waiting for a state-4 event to
        // trigger the same query.
        PrinterService.getPaperState(getContext());
        // Any ReceiverService callback resets isPrinting, so a later state 10 no longer shows the
        // error warning.
        ReceiverService.setListener(() -> isPrinting = false);
    }

    public void setMirrorStateListener(MirrorStateListener mirrorStateListener) {
        this.mirrorStateListener = mirrorStateListener;
    }

    public void setPreformPrintListener(PreformPrintListener preformPrintListener) {
        this.preformPrintListener = preformPrintListener;
    }

    public void setPrinting(boolean printing) {
        // Marks whether a print is under way; this only affects how device state 10 is handled.
        isPrinting = printing;
    }

    private int getPrintConcentration() {
        if (isP3100) {
            return 13;
        } else {
            return mConcentration == 3 ? 4 : mConcentration;
        }
    }

    public interface MirrorStateListener {
        void onMirror(boolean isMirror);
    }

    public interface PreformPrintListener {
        void onPrint(boolean isPreform);

    }
}
