/*
 * Shows a frameless dialog that cannot be cancelled, whose cancel button reports to a
 * RefreshCallback host. showIn finds an instance already registered under the class-name tag, or
 * makes a new one, and stores the manager and tag on it without showing it. onAttach then takes
 * the listener from the host context, onCreate fixes the style, and onViewCreated places the
 * window and wires the button.
 */
package app.matting.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import base.R;
import app.callback.RefreshCallback;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.landarix.image.databinding.IntellijMattingDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Optional;

public final class MattingDialogFragment extends BaseDialogFragment<IntellijMattingDialogBinding> {
    @Nullable
    public RefreshCallback listener;

    public static MattingDialogFragment showIn(@NonNull FragmentManager manager) {
        final String tag = MattingDialogFragment.class.getName();
        // Java evaluates both arguments first, so a new fragment is built on every call, even when
        // an existing one is found and returned.
        MattingDialogFragment instance = (MattingDialogFragment) NullFallback.firstNonNull(
                manager.findFragmentByTag(tag),
                new MattingDialogFragment()
        );
        instance.fragmentManager = manager;
        instance.tag = tag;
        return instance;
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        try {
            // A host that is not a RefreshCallback leaves listener unchanged, which is null on a
            // new instance, so a click then only runs tracking.
            listener = (RefreshCallback) context;
        } catch (ClassCastException e) {
            // the host does not implement RefreshCallback
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(STYLE_NO_FRAME, R.style.dialogTheme);
    }

    @Override
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // With CENTER gravity, y is an offset from the center: a 49 px status bar gives -24 by
            // integer division, which lifts the dialog by half the bar.
            lp.y = -(SystemBarUtils.getStatusBarHeight(requireContext()) / 2);
            getDialog().getWindow().setAttributes(lp);
        }

        binding.cancelButton.setOnClickListener(this::onButtonClick);
    }

    @SensorsDataInstrumented
    private void onButtonClick(final View view) {
        ClickUtil.checkClick(view);
        // The dialog is not dismissed in this method; the click only notifies the listener, if one
        // is set.
        Optional.ofNullable(listener).ifPresent(RefreshCallback::onRefresh);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
