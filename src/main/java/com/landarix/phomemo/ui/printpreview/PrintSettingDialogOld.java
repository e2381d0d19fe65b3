/*
 * A bottom-sheet dialog lets the user choose which content items to print, a copy count and a
 * print density, then passes all three to a callback on confirm. getInstance stores the list,
 * count, density and callback in fields, and onViewCreated builds the views, wires the listeners
 * and then fills in the starting values. The count buttons and density radios change printCount
 * and concentration in place. Item taps write checked state straight into the caller's list, which
 * the callback later receives. Each density pick is also saved to the app preferences.
 */
package com.landarix.phomemo.ui.printpreview;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;

import java.util.List;

public class PrintSettingDialogOld extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "PrintSettingDialog";

    private ImageView cancelIv;
    private ImageView confirmIv;
    private LinearLayout printContentLl;
    private ImageButton subtractIb;
    private TextView countTv;
    private ImageButton addIb;
    private RadioGroup concentrationRg;
    private List<ContentItem> contentItemList;
    private PrintContentItemAdapter contentItemAdapter;
    private int printCount;
    private int concentration;
    private OnConfirmCallBack onConfirmCallBack;

    /**
     * The values live in fields, not in a Bundle, so only the instance returned here holds them;
     * contentItemList must be non-null or the dialog closes itself once its view is created.
     */
    public static PrintSettingDialogOld getInstance(List<ContentItem> contentItemList, int printCount, int concentration, OnConfirmCallBack onConfirmCallBack) {
        PrintSettingDialogOld printSettingDialog = new PrintSettingDialogOld();
        printSettingDialog.contentItemList = contentItemList;
        printSettingDialog.printCount = printCount;
        printSettingDialog.concentration = concentration;
        printSettingDialog.onConfirmCallBack = onConfirmCallBack;
        return printSettingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogTranslucentTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_print_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A dialog the system recreates (rotation, restored process) has none of getInstance's
        // fields, so it closes itself instead of setting up. The dismissal is posted so it runs
        // after the restore pass.
        if (contentItemList == null) {
            view.post(this::dismiss);
            return;
        }
        // Order matters: initView creates the adapter and views that setListener attaches to, and
        // initData runs last so its RadioGroup.check call goes through the density listener.
        initView(view);

        setListener();

        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width, content height, pinned to the bottom edge, reapplied on every start.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void initView(View view) {
        cancelIv = view.findViewById(R.id.iv_cancel);
        confirmIv = view.findViewById(R.id.iv_confirm);
        printContentLl = view.findViewById(R.id.ll_print_content);
        RecyclerView recyclerView = view.findViewById(R.id.rv_print_content);
        // Row direction with wrapping flows the items onto new lines when a row fills.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        // The adapter gets the same list object, so checked-state changes made in the click
        // listener reach the confirm callback.
        contentItemAdapter = new PrintContentItemAdapter(contentItemList);
        recyclerView.setAdapter(contentItemAdapter);
        subtractIb = view.findViewById(R.id.ib_count_subtract);
        countTv = view.findViewById(R.id.tv_count);
        addIb = view.findViewById(R.id.ib_count_add);
        concentrationRg = view.findViewById(R.id.rg_concentration);
    }

    private void setListener() {
        cancelIv.setOnClickListener(this);
        confirmIv.setOnClickListener(this);
        subtractIb.setOnClickListener(this);
        addIb.setOnClickListener(this);
        // at least one content item must stay checked
        contentItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Looks for a checked item other than the tapped one. For example, with A checked and
            // B unchecked, unticking A finds nothing, so a toast shows and A's box is ticked
            // again; with B also checked, A's new state is stored.
            boolean isCheckedForNextItem = false;
            for (int i = 0; i < contentItemList.size(); i++) {
                if (i != position && contentItemList.get(i).getChecked()) {
                    isCheckedForNextItem = true;
                    break;
                }
            }
            if (isCheckedForNextItem) {
                contentItemList.get(position).setChecked(((AppCompatCheckBox) view).isChecked());
            } else {
                ToastUtils.showShort(getString(R.string.Key_Empty));
                ((AppCompatCheckBox) view).setChecked(true);
            }
        });

        // Maps the three radios to density levels 1, 3 and 4; any other checked id leaves
        // concentration as it was, yet the value is still written to preferences under
        // "concentration".
        concentrationRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_thin:
                    concentration = 1;
                    break;
                case R.id.rb_moderate:
                    concentration = 3;
                    break;
                case R.id.rb_dense:
                    concentration = 4;
            }
            App.instance.getPreferences().edit().putInt("concentration", concentration).apply();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.iv_confirm:
                if (onConfirmCallBack != null) {
                    // Gets the live list plus the current count and density before the dialog
                    // closes.
                    onConfirmCallBack.onConfirm(contentItemList, printCount, concentration);
                }
                dismiss();
                break;
            case R.id.ib_count_subtract:
                // The count floor is 1: from 2, subtract gives 1 and disables the button until add
                // raises the count above 1 again.
                printCount--;
                if (printCount <= 1) {
                    printCount = 1;
                    subtractIb.setEnabled(false);
                }
                countTv.setText(String.valueOf(printCount));
                break;
            case R.id.ib_count_add:
                printCount++;
                if (printCount > 1) {
                    subtractIb.setEnabled(true);
                }
                countTv.setText(String.valueOf(printCount));
                break;
        }
    }

    private void initData() {
        // With no items the whole content section is hidden, leaving only count and density.
        if (contentItemList.isEmpty()) {
            printContentLl.setVisibility(View.GONE);
        }
        countTv.setText(String.valueOf(printCount));
        // Subtract starts disabled when the count is already 1 or lower.
        subtractIb.setEnabled(printCount > 1);
        // A density other than 1, 3 or 4 checks no radio; a matched one fires the density
        // listener, which saves the value to preferences.
        switch (concentration) {
            case 1:
                concentrationRg.check(R.id.rb_thin);
                break;
            case 3:
                concentrationRg.check(R.id.rb_moderate);
                break;
            case 4:
                concentrationRg.check(R.id.rb_dense);
                break;
        }
    }

    /**
     * Implemented by the caller to receive the chosen items, copy count and density when confirm
     * is tapped.
     */
    public interface OnConfirmCallBack {
        void onConfirm(List<ContentItem> contentItemList, int printCount, int concentration);
    }

}
