/*
 * Shows a centered, non-cancelable dialog with a looping hint animation. Its only button closes
 * the dialog. Closing stores "firstTattooPreview" as false in TattooConfig, dismisses the dialog
 * and then tells the optional DismissListener.
 */
package app.tattoo.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import app.tattoo4.TattooConfig;

import com.landarix.image.databinding.TattooPreviewDialogBinding;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TattooPreviewDialog extends BaseDialogFragment<TattooPreviewDialogBinding> {
    public DismissListener dismissListener;

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Reuses a fragment already registered under the class name, if there is one, and otherwise
     * creates a new one. It then binds the instance to the manager under that tag.
     */
    public static TattooPreviewDialog newInstance(FragmentManager fragmentManager) {
        String name = TattooPreviewDialog.class.getName();
        TattooPreviewDialog tattooPreviewDialog = (TattooPreviewDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(name), new TattooPreviewDialog());
        tattooPreviewDialog.bindManager(fragmentManager, name);
        return tattooPreviewDialog;
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // The flag is written before dismiss and the listener run, so it is stored even if the listener
        // leaves the screen.
        TattooConfig.putValue("firstTattooPreview", Boolean.FALSE);
        dismiss();
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showIfNotShown() {
        super.showIfNotShown();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Back presses and outside taps do not close the dialog; only the OK button does.
        setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TattooPreviewDialogBinding) this.binding).animGuide.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                TattooPreviewDialog.this.startHintAnimation();
            }
        }, 50L);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The window is centered and shifted up by half the status bar height. Example: a 48 px
        // bar gives y = -24.
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.y = -(SystemBarUtils.getStatusBarHeight(getContext()) / 2);
            getDialog().getWindow().setAttributes(attributes);
        }
        setupClickListeners();
    }

    private void setupClickListeners() {
        ((TattooPreviewDialogBinding) this.binding).tvOk.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TattooPreviewDialog.this.onCloseClicked(view);
            }
        });
    }

    /**
     * Sets repeat count -1 and repeat mode 1 on the animation view before starting playback.
     */
    public final void startHintAnimation() {
        ((TattooPreviewDialogBinding) this.binding).animGuide.setRepeatCount(-1);
        ((TattooPreviewDialogBinding) this.binding).animGuide.setRepeatMode(1);
        ((TattooPreviewDialogBinding) this.binding).animGuide.playAnimation();
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }
}
