/*
 * Shows a dialog with a title, text, confirm label and optional animation, and makes it
 * non-cancelable so the confirm button is the only way out. Callers fetch an instance with obtain
 * and set values before the view is created, because bindViews reads the fields only once, in
 * onViewCreated. Setters only store values, so calls made after that do not change the views
 * already shown. Empty strings and a zero animation leave the layout's own text and animation in
 * place. A confirm tap calls the optional listener, then dismisses, then tracks the click.
 */
package mellator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landarix.scan.databinding.MellaTorGuideDialogBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base2.MessageResources;

import app.dialog4.BaseDialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.NullFallback;

public class MellaTorGuideDialog extends BaseDialogFragment<MellaTorGuideDialogBinding> {
    private String title;
    private String content;
    private String confirmText;
    private int animRes;
    private ConfirmListener confirmListener;

    /**
     * NullFallback.firstNonNull is given the fragment already registered under tag first, so a
     * restored dialog is reused rather than duplicated.
     */
    public static MellaTorGuideDialog obtain(FragmentManager fragmentManager, String tag) {
        MellaTorGuideDialog dialog =
                (MellaTorGuideDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag),
                        new MellaTorGuideDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frameless style drops the platform dialog frame and title, leaving only the
        // CommonDialog look.
        setStyle(STYLE_NO_FRAME, MessageResources.style.CommonDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        // getDialog() can be null when the fragment is not being shown as a dialog, so the cancel
        // flags are set only when one exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }

    private void bindViews() {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            binding.tvConfirm.setText(confirmText);
        }
        // Zero means no animation; any other value is loaded and started as soon as the view
        // exists.
        if (animRes != 0) {
            binding.animGuideView.setAnimation(animRes);
            binding.animGuideView.playAnimation();
        }
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }


    /**
     * The listener runs before dismiss, and the click is tracked last.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setAnimRes(int animRes) {
        this.animRes = animRes;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
