/*
 * Bottom dialog for choosing how many rows and columns an image is cut into. A view model owns the
 * two counts. When the view is created, the counts are reset, the Add and Minus views are wired to
 * the view model's increase and decrease calls, and observers copy each new value into widthCount
 * or heightCount, the count text, the button backgrounds and a preview icon chosen from both
 * counts. Confirm passes the two cached counts to the registered listener, and close dismisses the
 * dialog. Each click handler calls ClickHooks.onViewClick first and Sensors Data click tracking
 * last.
 */
package app.ui.cutcount;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landarix.image.cut.vm.TattooCutCountViewModel;
import com.landarix.image.databinding.CustomCutCountBottomDialogBinding;
import com.landarix.yxslib.util.ClickHooks;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base2.MessageResources;
import app.dialog4.BottomDialogBase;
import app.image.NullFallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CutCountDialog extends BottomDialogBase<CustomCutCountBottomDialogBinding> {
    public TattooCutCountViewModel viewModel;

    public interface OnCountChangeListener {
        void onCountChanged(int widthCount, int heightCount);
    }

    public OnCountChangeListener listener;
    /**
     * widthCount and heightCount are written only by the observer callbacks and stay 0 until the
     * first value arrives; confirm reports these cached values.
     */
    public int widthCount;
    public int heightCount;

    /**
     * Reuses a fragment already registered under the class-name tag, otherwise the new instance.
     * The new instance is built either way because it is an argument, and a fragment of another
     * type under that tag would fail the cast.
     */
    public static CutCountDialog show(FragmentManager fragmentManager) {
        final String TAG = CutCountDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        CutCountDialog dialog = (CutCountDialog) NullFallback.firstNonNull(fragment, new CutCountDialog());
        dialog.bindManager(fragmentManager, TAG);
        return dialog;
    }

    @Override
    public void beforeInflate() {
        // onViewCreated, the observers and the click handlers all dereference viewModel, so it has
        // to be set before any of them runs.
        viewModel = getViewModel(TattooCutCountViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs on every view creation, before observeCounts, so the observers see the counts
        // as they stand after the reset.
        viewModel.resetCounts();

        bindClickListeners();
        observeCounts();
    }

    private void bindClickListeners() {
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        // tvRowAdd and tvColumnAdd lead to increaseRowCount and increaseColumnCount, and the Minus
        // views lead to the matching decrease calls.
        binding.tvRowAdd.setOnClickListener(this::onWidthDecreaseClick);
        binding.tvRowMinus.setOnClickListener(this::onWidthIncreaseClick);
        binding.tvColumnAdd.setOnClickListener(this::onHeightDecreaseClick);
        binding.tvColumnMinus.setOnClickListener(this::onHeightIncreaseClick);
        binding.ivClose.setOnClickListener(this::onCancelClick);
    }

    public final void observeCounts() {
        // Both observers use this fragment as their lifecycle owner.
        viewModel.getRowCount().observe(this, this::onWidthCountChanged);
        viewModel.getColumnCount().observe(this, this::onHeightCountChanged);
    }

    public void setOnEventListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickHooks.onViewClick(view);
        // With no listener, a confirm press does nothing beyond the tracking calls. This handler
        // does not dismiss the dialog.
        if (listener != null) {
            listener.onCountChanged(widthCount, heightCount);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onWidthDecreaseClick(View view) {
        ClickHooks.onViewClick(view);
        viewModel.increaseRowCount();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onWidthIncreaseClick(View view) {
        ClickHooks.onViewClick(view);
        viewModel.decreaseRowCount();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHeightDecreaseClick(View view) {
        ClickHooks.onViewClick(view);
        viewModel.increaseColumnCount();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHeightIncreaseClick(View view) {
        ClickHooks.onViewClick(view);
        viewModel.decreaseColumnCount();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickHooks.onViewClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onWidthCountChanged(Integer count) {
        // Unboxing means count must not be null. For example, 0 or 1 shows the disabled minus
        // background, 4 or more shows the disabled add background, and 2 or 3 leaves both enabled.
        this.widthCount = count;

        binding.tvRowCount.setText(count + "");

        // the add button turns inactive at 4, the minus button at 1
        if (count <= 1) {
            binding.tvRowAdd.setBackgroundResource(MessageResources.ModuleKeys.bg_count_add);
            binding.tvRowMinus.setBackgroundResource(MessageResources.ModuleKeys.bg_count_minus_disabled);
        } else if (count >= 4) {
            binding.tvRowAdd.setBackgroundResource(MessageResources.ModuleKeys.bg_count_add_disabled);
            binding.tvRowMinus.setBackgroundResource(MessageResources.ModuleKeys.bg_count_minus);
        } else {
            binding.tvRowAdd.setBackgroundResource(MessageResources.ModuleKeys.bg_count_add);
            binding.tvRowMinus.setBackgroundResource(MessageResources.ModuleKeys.bg_count_minus);
        }

        // The icon uses both cached counts, so on a first callback the other count may still be 0.
        binding.ivCutCount.setImageResource(viewModel.getCutIconRes(widthCount, heightCount));
    }

    public final void onHeightCountChanged(Integer count) {
        this.heightCount = count;

        binding.tvColumnCount.setText(count + "");

        // Column version of the row thresholds; for example, a count of 4 shows the disabled add
        // background and the enabled minus background.
        if (count <= 1) {
            binding.tvColumnAdd.setBackgroundResource(MessageResources.ModuleKeys.bg_count_add);
            binding.tvColumnMinus.setBackgroundResource(MessageResources.ModuleKeys.bg_count_minus_disabled);
        } else if (count >= 4) {
            binding.tvColumnAdd.setBackgroundResource(MessageResources.ModuleKeys.bg_count_add_disabled);
            binding.tvColumnMinus.setBackgroundResource(MessageResources.ModuleKeys.bg_count_minus);
        } else {
            binding.tvColumnAdd.setBackgroundResource(MessageResources.ModuleKeys.bg_count_add);
            binding.tvColumnMinus.setBackgroundResource(MessageResources.ModuleKeys.bg_count_minus);
        }

        binding.ivCutCount.setImageResource(viewModel.getCutIconRes(widthCount, heightCount));
    }
}
