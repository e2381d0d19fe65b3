/*
 * Shows a bottom dialog listing the failure messages from TattooGenerateFailViewModel in a
 * single-row grid, with a retry button and a close button. Retry reports onConfirm, while close
 * and a touch outside both report onCancel; each action then dismisses the dialog. The view model
 * is fetched in beforeInflate so that setupList can read it once the view exists. The listener is
 * optional.
 */
package me;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import ui.iti.TattooImageAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.landarix.image.ai.common.vm.TattooGenerateFailViewModel;
import com.landarix.image.databinding.TattooGenerateFailDialogBinding;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import app.decor.GridSpacingDecoration;
import app.dialog4.BottomDialogBase;
import app.dialog4.TouchOutsideDialog;
import log.Logger;
import app.image.NullFallback;

import java.util.List;

/**
 * 生成失败对话框
 */
public class TattooGenerateFailDialog extends BottomDialogBase<TattooGenerateFailDialogBinding> {
    public ActionListener actionListener;
    public TattooGenerateFailViewModel viewModel;

    public interface ActionListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * 显示对话框
     *
     * @param manager FragmentManager
     * @return 返回创建或复用的 TattooGenerateFailDialog 实例
     */
    public static TattooGenerateFailDialog newInstance(FragmentManager manager) {
        // The tag is this class name, and the result is cast to this class.
        String tag = TattooGenerateFailDialog.class.getName();
        // Reuses an instance already added under the class-name tag, so repeated calls do not
        // stack dialogs.
        TattooGenerateFailDialog dialog = (TattooGenerateFailDialog) NullFallback.firstNonNull(manager.findFragmentByTag(tag),
                new TattooGenerateFailDialog());

        dialog.bindManager(manager, tag);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog's listener field is set to onOutsideTouch, which reports a cancel before
        // dismissing.
        TouchOutsideDialog dialog = new TouchOutsideDialog(requireContext(), getTheme(), 0);
        dialog.setCanceledOnTouchOutside(true);
        dialog.listener = this::onOutsideTouch;
        return dialog;
    }

    @Override
    public void beforeInflate() {
        viewModel = getViewModel(TattooGenerateFailViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        bindClicks();
    }

    /**
     * 設置列表
     */
    private void setupList() {
        // 數據
        List<Integer> data = viewModel.getFailMessages();
        // 列數
        int rvTagCount = data.size();
        // 設置適配器
        TattooImageAdapter mAdapter = new TattooImageAdapter(data);
        // GridLayoutManager 佈局
        GridLayoutManager mManager = new GridLayoutManager(getActivity(), rvTagCount);
        // 列表間隔分隔
        GridSpacingDecoration decoration =
                new GridSpacingDecoration(rvTagCount, SystemBarUtils.dpToPx(10f), false);
        // 添加分隔
        binding.rvList.addItemDecoration(decoration);
        // The span count equals the number of messages, so all items sit in one row, e.g. three
        // messages give three columns spaced 10 dp apart; GridLayoutManager rejects a span count
        // below 1, so the message list must not be empty.
        binding.rvList.setLayoutManager(mManager);
        binding.rvList.setAdapter(mAdapter);
    }

    private void bindClicks() {
        binding.tvRetry.setOnClickListener(this::onConfirmClick);
        binding.ivClose.setOnClickListener(this::onCancelClick);
    }

    /**
     * 對話框取消
     */
    public final void onOutsideTouch() {
        Logger.e("Dialog was dismissed by clicking outside.");
        // Same cancel path as the close button, but without click tracking.
        if (actionListener != null) {
            actionListener.onCancel();
        }
        dismiss();
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // The listener runs first, then dismiss, and the analytics click tracking comes last.
        if (actionListener != null) {
            actionListener.onConfirm();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // Mirrors onConfirmClick but reports onCancel.
        if (actionListener != null) {
            actionListener.onCancel();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Null is allowed, and then each action only dismisses the dialog.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
