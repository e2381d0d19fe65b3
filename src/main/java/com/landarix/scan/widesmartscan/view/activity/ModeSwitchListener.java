/*
 * Switches the home activity between text recognition and scan mode on horizontal swipes, reading
 * the saved mode flag first so that a swipe toward the mode already active does nothing and logs
 * no click.
 */
package com.landarix.scan.widesmartscan.view.activity;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.sensors.SensorsClient;

import gesture.SwipeTouchListener;

/**
 * 滑动屏幕，切换功能
 */
public class ModeSwitchListener implements SwipeTouchListener.SwipeListener {
    private final WideMellaTorHomeActivity activity;

    public ModeSwitchListener(final WideMellaTorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextModeSwiped() {
        if (!isOcrMode()) {
            activity.applyTextModeUi();
            SensorsClient.trackClickElementTypeButton("文字识别", "OCR");
        }
    }

    @Override
    public void onScanModeSwiped() {
        if (isOcrMode()) {
            activity.applyScanModeUi();
            SensorsClient.trackClickElementTypeButton("扫描", "scan");
        }
    }

    /**
     * Reads the preference key that both activity mode methods write; false when never set.
     */
    private boolean isOcrMode() {
        return SpUtils.get("MellaTor", "isWideScanText", Boolean.FALSE).booleanValue();
    }
}
