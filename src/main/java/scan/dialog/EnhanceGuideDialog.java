/*
 * Shows a guide dialog with an optional animation, title, content and confirm label, which the
 * caller sets through the setters before the view is built. onViewCreated then copies them into
 * the bound views. The dialog can't be closed by back or by touching outside, so only the confirm
 * and close buttons end it. showGuide looks up a fragment already held under the tag before making
 * a new one.
 */
package scan.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.base2.MessageResources;

import app.dialog4.BaseDialogFragment;

import app.image.NullFallback;

import com.landarix.scan.databinding.WideMellaTorEnhanceGuideDialogBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EnhanceGuideDialog extends BaseDialogFragment<WideMellaTorEnhanceGuideDialogBinding> {
    /**
     * Plain fields, not arguments or saved state, so an instance the system recreates starts with
     * null texts, resource 0 and no listener.
     */
    public EnhanceGuideListener listener;
    public int animGuideRes;
    public String titleText;
    public String contentText;
    public String confirmText;

    public interface EnhanceGuideListener{
        void onConfirm();
        void onCancel();
    }

    public static EnhanceGuideDialog showGuide(FragmentManager fragmentManager, String tag) {
        // Can return an instance the manager already holds under that tag, along with whatever its
        // setters stored earlier.
        EnhanceGuideDialog dialog = (EnhanceGuideDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new EnhanceGuideDialog());
        dialog.bindManager(fragmentManager, tag);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onViewCreated.
        setStyle(DialogFragment.STYLE_NO_FRAME, MessageResources.style.CustomDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();

        if(getDialog() != null){
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }

    private void bindViews() {
        // A null or empty string leaves the layout's own text in place; an animGuideRes of 0
        // likewise skips the animation.
        if(!TextUtils.isEmpty(this.titleText)){
            binding.tvTitle.setText(this.titleText);
        }

        if(!TextUtils.isEmpty(this.contentText)){
            binding.tvContent.setText(this.contentText);
        }

        if(!TextUtils.isEmpty(this.confirmText)){
            binding.tvConfirm.setText(this.confirmText);
        }

        if(this.animGuideRes != 0){
            binding.animGuideView.setAnimation(this.animGuideRes);
            binding.animGuideView.playAnimation();
        }

        binding.tvConfirm.setOnClickListener(this::onConfirmButtonClicked);
        binding.ivClose.setOnClickListener(this::onCancelButtonClicked);
    }

    @SensorsDataInstrumented
    private void onConfirmButtonClicked(View v) {
        // In both handlers the listener runs before dismiss(), and a null listener is skipped.
        if(listener != null){
            listener.onConfirm();
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelButtonClicked(View v) {
        if(listener != null){
            listener.onCancel();
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(EnhanceGuideListener listener) {
        this.listener = listener;
    }

    public void setAnimGuideRes(int animGuideRes) {
        this.animGuideRes = animGuideRes;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
}
