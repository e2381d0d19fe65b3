/*
 * Provides the rotate-and-mirror panel: four buttons each send one RotateEvent (FLIP_X, FLIP_Y,
 * CCW or CW) to the host's RotateListener. If no listener is set, taps are still tracked for
 * analytics, but no event is sent.
 */
package com.landarix.imgpanel.view.fragment;

import imgpanel.ui.ImagePanelBaseFragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.databinding.RotatePageFragmentBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 旋转与镜像滑动面板
public class RotatePageFragment extends ImagePanelBaseFragment<RotatePageFragmentBinding> {
    /**
     * Called once per tap, with the event matching the button.
     */
    public interface RotateListener {
        void onRotate(RotateEvent event);
    }

    public RotateListener listener;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handlers read listener at click time, so setListener works before or after the view is
        // created.
        bindClicks();
    }

    private void bindClicks() {
        // First and second buttons flip horizontally and vertically; the third and fourth rotate
        // counter-clockwise and clockwise.
        binding.cropMenuFirst.setOnClickListener(this::onFlipXClick);
        binding.cropMenuSecond.setOnClickListener(this::onFlipYClick);
        binding.cropMenuThird.setOnClickListener(this::onCcwClick);
        binding.cropMenuFour.setOnClickListener(this::onCwClick);

    }

    @SensorsDataInstrumented
    private void onFlipXClick(View v) {
        ClickUtil.handleClick(v);
        if (listener != null) listener.onRotate(RotateEvent.FLIP_X);

        // Analytics run after the listener call, whether or not a listener was set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFlipYClick(View v) {
        ClickUtil.handleClick(v);
        if (listener != null) listener.onRotate(RotateEvent.FLIP_Y);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCcwClick(View v) {
        ClickUtil.handleClick(v);
        if (listener != null) listener.onRotate(RotateEvent.CCW);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCwClick(View v) {
        ClickUtil.handleClick(v);
        if (listener != null) listener.onRotate(RotateEvent.CW);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static boolean isRotateFragment(Fragment fragment) {
        return fragment instanceof RotatePageFragment;
    }

    public static RotatePageFragment asRotateFragment(Fragment fragment) {
        return (RotatePageFragment) fragment;
    }

    // 从 FragmentManager 中查找已添加的实例，没有则新建
    public static RotatePageFragment from(FragmentManager manager) {
        // Returns the first RotatePageFragment among the manager's fragments; a newly created
        // instance is not added to the manager here.
        return manager.getFragments().stream()
                .filter(RotatePageFragment::isRotateFragment)
                .map(RotatePageFragment::asRotateFragment)
                .findFirst()
                .orElseGet(RotatePageFragment::new);
    }

    public void setListener(RotateListener listener) {
        this.listener = listener;
    }
}
