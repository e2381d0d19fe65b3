/*
 * Full-screen guide dialog for long-image printing. It shows a banner of four guide images, a
 * badge shown only from June through August, and three actions that each report a click code under
 * the ac_LongRollArt analytics event. Print opens the /Image/longImagePrint route and then
 * dismisses, close only dismisses, and a banner tap only reports. The dialog is made
 * non-cancelable once its view exists.
 */
package app.ui.guide;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landarix.image.databinding.LongImageGuideDialogBinding;
import com.landarix.yxslib.util.DisplayUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import analytics2.Analytics;
import app.base2.MessageResources;
import app.config4.AppResources;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import app.elrora.ImageBannerAdapter;
import router.Router;

import java.time.LocalDate;
import java.time.Month;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LongImageGuideDialog extends BaseDialogFragment<LongImageGuideDialogBinding> {
    /**
     * Reuses a fragment already registered under the class-name tag, otherwise the freshly built
     * one.
     */
    public static LongImageGuideDialog show(FragmentManager fragmentManager) {
        final String TAG = LongImageGuideDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        LongImageGuideDialog dialog = (LongImageGuideDialog) NullFallback.firstNonNull(fragment, new LongImageGuideDialog());
        dialog.bindManager(fragmentManager, TAG);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the full-screen theme
        // applies to it.
        setStyle(2, AppResources.style.FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        // 使对话框全屏显示
        Dialog dialog = getDialog();
        // The layout is applied in onStart because the window exists by then; the null checks skip
        // it when there is no dialog or window.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupBanner();
        bindListeners();

        // Back presses and outside taps no longer close the dialog; within this class, only the
        // print and close handlers call dismiss().
        setCancelable(false);
    }

    private void setupBanner() {
        // The adapter is set before the chained calls, and the last of those calls receives the
        // list from getBannerImageIds.
        binding.bannerPager.Y(new ImageBannerAdapter());
        binding.bannerPager
                .w0(DisplayUtil.dpToPx(10.0F))
                .H0(1000)
                .q0(3000)
                .C0(DisplayUtil.dpToPx(34.0F), DisplayUtil.dpToPx(34.0F))
                .y0(0, 1.0F)
                .o(getBannerImageIds());

        // VISIBLE or GONE from getPromoVisibility, evaluated once when the view is built.
        binding.ivNew.setVisibility(getPromoVisibility());
    }

    private void bindListeners() {
        binding.bannerPager.t0(this::onBannerItemClick);
        binding.printView.setOnClickListener(this::onPrintClick);
        binding.ivGuideClose.setOnClickListener(this::onCloseClick);
    }

    /**
     * The tapped position is not reported; every banner tap sends code 1.
     */
    private void onBannerItemClick(View view, int position) {
        trackClick("1");
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        trackClick("2");
        Router.getInstance()
                .build("/Image/longImagePrint")
                .navigation();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        trackClick("3");
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends one event with a single Click parameter: 1 for a banner tap, 2 for print and 3 for
     * close.
     */
    public void trackClick(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Click", type);
        Analytics.reportEventWithParams("ac_LongRollArt", map);
    }

    /**
     * The list order is the banner page order, and the same four ids are built on each call.
     */
    public final List<Integer> getBannerImageIds() {
        List<Integer> ids = new ArrayList<>();
        ids.add(MessageResources.ModuleKeys.long_image_guide_1);
        ids.add(MessageResources.ModuleKeys.long_image_guide_2);
        ids.add(MessageResources.ModuleKeys.long_image_guide_3);
        ids.add(MessageResources.ModuleKeys.long_image_guide_4);
        return ids;
    }

    // visible from June 1 up to, but not including, September 1 of the current year
    public final int getPromoVisibility() {
        // now() reads the device's default time zone, and the year is taken from it, so the window
        // recurs every year without stored dates.
        LocalDate now = LocalDate.now();
        LocalDate start = LocalDate.of(now.getYear(), Month.JUNE, 1);
        LocalDate end = LocalDate.of(now.getYear(), Month.SEPTEMBER, 1);
        return (now.isEqual(start) || now.isAfter(start)) && now.isBefore(end) ? View.VISIBLE : View.GONE;
    }
}
