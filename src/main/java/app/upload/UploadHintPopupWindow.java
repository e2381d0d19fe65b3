/*
 * Shows a non-focusable bubble popup, anchored by view id in the given activity, with one themed
 * button. Tapping the button calls the listener's onUploadClick and then dismisses the popup. The
 * overridden methods give BubblePopupWindow the inflated content and the body and arrow view ids.
 */
package app.upload;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import app.document2.R;
import app.style.ThemeStyle;

import com.landarix.document.databinding.UploadHintPopupWindowBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.widget.popupwindow.BubblePopupWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;

public class UploadHintPopupWindow extends BubblePopupWindow {
    public final UploadHintListener listener;

    public UploadHintPopupWindow(@NonNull ComponentActivity ctx, int anchorId, UploadHintListener listener) {
        super(ctx, anchorId, SystemBarUtils.dpToPx(15.0F));
        this.listener = listener;
        // Without focus, the popup leaves key events, including Back, to the activity. With
        // outside touches off, taps outside do not dismiss it.
        setFocusable(false);
        setOutsideTouchable(false);
    }

    @Override
    public int getBodyId() {
        return R.id.bubbleBody;
    }

    @Override
    public int getArrowId() {
        return R.id.bubbleArrow;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        UploadHintPopupWindowBinding binding = UploadHintPopupWindowBinding.inflate(inflater, parent, false);
        // The ints from ThemeStyle.current() are used as color-state-list resource ids, read
        // through the button's context, for the tint and the text color.
        ColorStateList primary = ContextCompat.getColorStateList(binding.button.getContext(), ThemeStyle.current().getCornerRadius());
        ColorStateList onPrimary = ContextCompat.getColorStateList(binding.button.getContext(), ThemeStyle.current().getStrokeWidth());
        binding.button.setBackgroundTintList(primary);
        binding.button.setTextColor(onPrimary);
        binding.button.setOnClickListener(this::onActionClicked);
        return binding.getRoot();
    }

    @SensorsDataInstrumented
    public final void onActionClicked(View v) {
        ClickUtil.handleClick(v);
        // listener is final and never null-checked, so a popup built with null throws
        // NullPointerException here, before dismiss runs.
        listener.onUploadClick();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface UploadHintListener {
        void onUploadClick();
    }
}
