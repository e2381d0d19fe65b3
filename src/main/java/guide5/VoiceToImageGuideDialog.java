package guide5;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import app.printer3.PrinterManager;
import res.R;

import com.landarix.image.databinding.VoiceToImageGuideDialogBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Guide dialog. Its animation, background, button style and title all depend on
 * PrinterManager.isLargeModel().
 */
public class VoiceToImageGuideDialog extends BaseDialogFragment<VoiceToImageGuideDialogBinding> implements ScreenTrackAction {

    public interface DismissCallback {
        void onDismiss();
    }

    public DismissCallback dismissCallback;

    public static VoiceToImageGuideDialog showGuide(FragmentManager fm, String tag) {
        // Uses fm.findFragmentByTag(tag) when it is non-null and a new dialog otherwise. bindManager is then called with
        // the same fm and tag.
        final VoiceToImageGuideDialog dialog = (VoiceToImageGuideDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new VoiceToImageGuideDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    public VoiceToImageGuideDialog() {
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTheme();
        bindClickListeners();

        // getDialog() can return null, so it is checked first. Touching outside is turned off, so the OK
        // button is the way out.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    private void applyTheme() {
        // The large and small branches must set the same five things, or a reused view keeps the
        // other branch's values.
        if (PrinterManager.isLargeModel()) {
            binding.animationView.setAnimation("vts_guide_dialog.json");
            binding.backgroundImage.setImageResource(R.drawable.vts_bg);
            binding.okText.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.vts_ok_bg));
            binding.okText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_500));
            binding.titleText.setText(R.string.vts_guide_dialog_pro);
        } else {
            binding.animationView.setAnimation("vts_guide_dialog_small.json");
            binding.backgroundImage.setImageResource(R.drawable.vts_bg_small);
            binding.okText.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_accent));
            binding.okText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.titleText.setText(R.string.vts_guide_dialog_small);
        }
    }

    private void bindClickListeners() {
        binding.okText.setOnClickListener(this::onCloseClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.onViewClick(view);
        // The callback runs before dismiss(), and this click handler is its only caller in this class.
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // binding can be null when dismiss() runs, so the animation call is guarded.
        if (binding != null) {
            binding.animationView.cancelAnimation();
        }
    }

    @Override
    @Nullable
    public PageData getPageData() {
        PageData pd = new PageData();
        // Fixed popup title reported for screen tracking.
        pd.setPopupTitle("语音成画引导完成");
        return pd;
    }

    public void setDismissCallback(DismissCallback callback) {
        // null is allowed and means no callback is run.
        this.dismissCallback = callback;
    }
}
