package app.memo;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;

import com.landarix.selvolia.databinding.PMemoGuideDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One-button guide dialog. The button notifies confirmListener, then runs dismiss.
 */
public class MemoGuideDialog extends BaseDialogFragment<PMemoGuideDialogBinding> {
    /**
     * This is public and has a setter as well, so it can be assigned either way. When it is null,
     * confirming skips the callback.
     */
    public MemoGuideListener confirmListener;

    /**
     * The class name is the tag for both the lookup and bindManager. Java evaluates arguments first, so
     * a new MemoGuideDialog is built on every call, even when the lookup result is used.
     */
    public static MemoGuideDialog show(FragmentManager childFragmentManager) {
        String tag = MemoGuideDialog.class.getName();
        MemoGuideDialog dialog = (MemoGuideDialog) NullFallback.firstNonNull(childFragmentManager.findFragmentByTag(tag), new MemoGuideDialog());
        dialog.bindManager(childFragmentManager, tag);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.button.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        ClickUtil.handleClick(v);
        // The listener runs before dismiss and before the analytics call.
        if (confirmListener != null) confirmListener.onConfirm();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setConfirmListener(MemoGuideListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface MemoGuideListener {
        void onConfirm();
    }
}
