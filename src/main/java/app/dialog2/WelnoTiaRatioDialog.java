/*
 * Bottom-sheet dialog listing ratio choices in a grid and reporting the choice through
 * OnRatioSelectListener. Callers set the ratios, the initial ratio and the listener before the
 * view is created, because initGrid reads them once to fill the adapter and mark the starting
 * position. Each tap stores the ratio and reports onRatioSelected. Confirm sends the stored ratio,
 * or the one at the starting position if none was tapped, and cancel sends onCancel; both then
 * dismiss. The dialog has no dim, is not cancelable, and consumes the back key's release through
 * RatioKeyListener.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.welnotia.ui.RatioAdapter;
import app.config4.AppResources;
import app.decor.PaddingDecoration;
import app.dialog4.BottomDialogBase;
import app.image.NullFallback;

import com.landarix.basicres.view.widget.layout.manager.QuinGridLayoutManager;
import com.landarix.image.ai.draw.model.entity.RatioEntity;
import com.landarix.image.databinding.WelnoTiaImageRatioDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class WelnoTiaRatioDialog extends BottomDialogBase<WelnoTiaImageRatioDialogBinding> {
    
    /**
     * Starting grid position: the index of initialRatio in the list, or 0 when it is null or not
     * found.
     */
    public int selectedIndex = 0;
    /**
     * Set only by taps; it stays null until the user picks an item.
     */
    public RatioEntity selectedRatio;
    public RatioEntity initialRatio;
    public RatioAdapter adapter;
    public List<RatioEntity> ratios;
    public OnRatioSelectListener listener;
    
    public interface OnRatioSelectListener {
        void onRatioSelected(RatioEntity ratio);
        void onConfirm(RatioEntity ratio);
        void onCancel();
    }
    
    public static WelnoTiaRatioDialog showDialog(FragmentManager fragmentManager) {
        String tag = WelnoTiaRatioDialog.class.getSimpleName();
        WelnoTiaRatioDialog dialog = (WelnoTiaRatioDialog) NullFallback.firstNonNull(
                fragmentManager.findFragmentByTag(tag),
                new WelnoTiaRatioDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }
    
    public void setListener(OnRatioSelectListener listener) {
        this.listener = listener;
    }
    
    public void setRatios(List<RatioEntity> ratios) {
        this.ratios = ratios;
    }
    
    public void setInitialRatio(RatioEntity ratio) {
        this.initialRatio = ratio;
    }
    
    private void bindClicks() {
        binding.closeIcon.setOnClickListener(v -> onCancelClick(v));
        binding.okIcon.setOnClickListener(v -> onConfirmClick(v));
        adapter.setOnItemSelectListener(position -> onItemSelected(position));
    }
    
    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    private void initGrid() {
        adapter = new RatioAdapter();
        QuinGridLayoutManager layoutManager = new QuinGridLayoutManager(getContext(), 4, 0);
        
        binding.ratioList.addItemDecoration(new PaddingDecoration(SystemBarUtils.dpToPx(6.0f)));
        binding.ratioList.setLayoutManager(layoutManager);
        binding.ratioList.setAdapter(adapter);
        
        adapter.setBackgroundResId(AppResources.ModuleKeys.ratio_item_background);
        adapter.setRatios(ratios);
        
        // Find initial selection
        if (initialRatio != null && adapter.getRatios() != null) {
            // The loop does not stop at a match, so with duplicate entries the last equal position
            // wins. Example: ratios 1:1, 3:4, 16:9 with initial 3:4 set selectedIndex to 1.
            for (int i = 0; i < adapter.getRatios().size(); i++) {
                if (initialRatio.equals(adapter.getRatio(i))) {
                    selectedIndex = i;
                }
            }
        }
        adapter.setSelectedPosition(selectedIndex);
    }
    
    public final void onItemSelected(int position) {
        // Position -1 means no item and leaves the stored ratio unchanged. The ratio is stored
        // even without a listener, so confirm can still use it.
        if (position != -1) {
            selectedRatio = adapter.getRatio(position);
            if (listener != null && selectedRatio != null) {
                listener.onRatioSelected(selectedRatio);
            }
        }
    }
    
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickUtil.handleClick(view);
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.handleClick(view);
        // Without a tap, confirm falls back to the starting position, for example index 1 in the
        // 3:4 case above. If that lookup yields null, no onConfirm is sent, but the dialog still
        // dismisses.
        if (selectedRatio == null) {
            selectedRatio = adapter.getRatio(selectedIndex);
        }
        
        if (listener != null && selectedRatio != null) {
            listener.onConfirm(selectedRatio);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    /**
     * Called by RatioKeyListener; the dialog argument is unused.
     */
    public static boolean handleKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        return isBackKeyUp(dialog, keyCode, event);
    }
    
    private static boolean isBackKeyUp(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true only for the back key's release, which marks it handled. The back press and
        // every other key pass through.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return event.getAction() == KeyEvent.ACTION_UP;
    }
    
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the window dim keeps the screen behind at full brightness.
        dialog.getWindow().setDimAmount(0.0f);
        dialog.setCancelable(false);
        // The listener's int argument is ignored.
        dialog.setOnKeyListener(new RatioKeyListener(0));
        return dialog;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initGrid creates the adapter that bindClicks registers on, so it must come first.
        initGrid();
        bindClicks();
        
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
