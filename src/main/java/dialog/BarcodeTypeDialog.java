/*
 * Bottom dialog that lets the user pick a barcode symbology from a fixed wheel of seven names and
 * reports the choice through ConfirmListener. show reuses the fragment already registered under
 * the class-name tag, or creates a new one, and binds it to the manager. showWithType shows the
 * dialog and then preselects a name. After a state restore, a showing dialog dismisses itself
 * instead of being displayed again.
 */
package dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import app.label.R;

import com.landarix.basicres.view.widget.wheel.WheelView;
import com.landarix.label.databinding.BarcodeTypeDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BarcodeTypeDialog extends BottomDialogBase<BarcodeTypeDialogBinding> {

    public interface ConfirmListener {
        void onConfirm(String type);
    }

    public static BarcodeTypeDialog show(FragmentManager manager) {
        String tag = BarcodeTypeDialog.class.getName();
        // Looking up by tag first returns an instance the FragmentManager already holds, such as
        // one recreated after a configuration change, instead of adding a second one.
        BarcodeTypeDialog dialog = (BarcodeTypeDialog) NullFallback.firstNonNull(manager.findFragmentByTag(tag), new BarcodeTypeDialog());
        dialog.bindManager(manager, tag);
        return dialog;
    }

    public ConfirmListener confirmListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupWheelView();
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.ivCancel.setOnClickListener(this::onCancelClick);
        binding.ivConfirm.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A restored dialog that is still showing is dismissed through post, after the current
        // work finishes. confirmListener is a plain field and is not kept in the saved state.
        if (savedInstanceState != null && isShowing()) {
            binding.rootView.post(this::dismissDialog);
        }
    }

    private void setupWheelView() {
        // The order here is the wheel's position order, which selectItem depends on through
        // indexOf.
        List<String> data = new ArrayList<>();
        data.add("Code128");
        data.add("Code39");
        data.add("Codabar");
        data.add("EAN-8");
        data.add("EAN-13");
        data.add("UPC-A");
        data.add("JAN-13");
        WheelView wheelView = binding.wvType;
        wheelView.setData(data);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        ClickUtil.handleClick(v);

        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        ClickUtil.handleClick(v);

        // The cast assumes the wheel still holds the String list set in setupWheelView.
        // confirmListener must be set before the user can confirm.
        String type = (String) binding.wvType.getSelectedItemData();
        confirmListener.onConfirm(type);

        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showWithType(String type) {
        super.showIfNotShown();

        // Posted to the main looper rather than called directly, so the selection runs after the
        // pending show work, when binding.wvType exists.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> selectItem(type));
    }

    public final void selectItem(String type) {
        // A type that is not in the list gives -1, which is passed to the wheel as is.
        int position = binding.wvType.getData().indexOf(type);
        binding.wvType.setSelectedItemPosition(position);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
