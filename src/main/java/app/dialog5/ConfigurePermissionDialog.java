/*
 * Shows a non-cancelable permission tip and a single OK button that dismisses it. The tip is two
 * string resources separated by a blank line. The FragmentManager constructor prepares the dialog
 * for showing; the content and the click handler are bound once the view exists.
 */
package app.dialog5;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.dialog4.BaseDialogFragment;
import com.landarix.printer.databinding.ConfigureGuidePermissionDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import printer.sdk.AppResources;

public class ConfigurePermissionDialog extends BaseDialogFragment<ConfigureGuidePermissionDialogBinding> {

    /**
     * The fragment framework recreates fragments through a public no-argument constructor; this
     * one skips bindManager and setCancelable.
     */
    public ConfigurePermissionDialog() {
    }

    /**
     * bindManager and setCancelable(false) run at construction, using the simple class name as tag.
     */
    public ConfigurePermissionDialog(FragmentManager fragmentManager) {
        bindManager(fragmentManager, getClass().getSimpleName());
        setCancelable(false);
    }

    private void bindClickListeners() {
        binding.tvConfirm.setOnClickListener(this::onOkClick);
    }

    private void bindContent() {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(AppResources.StringRes.configure_permission_tip_line1));
        // Two newlines leave an empty line between the two tip paragraphs.
        sb.append("\n");
        sb.append("\n");
        sb.append(getString(AppResources.StringRes.configure_permission_tip_line2));
        binding.tvContent.setText(sb);
    }

    @SensorsDataInstrumented
    private void onOkClick(View view) {
        ClickUtil.handleClick(view);
        // OK has no listener; it only calls dismiss.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps write into views held by binding, so they run here, once the view has been
        // created.
        bindContent();
        bindClickListeners();
    }
}
