/*
 * Turns horizontal swipes on the camera preview into mode changes. A left swipe selects text mode
 * and a right swipe selects image mode, each only when the saved isScanText flag shows the other
 * mode is active, so repeated swipes do not re-run the switch.
 */
package com.landarix.scan.mellator.view.activity;

import com.landarix.basiclib.util.SpUtils;

import gesture.SwipeTouchHelper;

class ModeSwitchListener implements SwipeTouchHelper.SwipeListener {
    private final MellaTorHomeActivity activity;

    ModeSwitchListener(MellaTorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeLeft() {
        boolean isScanTextMode = SpUtils.get("MellaTor", "isScanText", false);
        if (!isScanTextMode) {
            MellaTorHomeActivity.selectTextModeOf(activity);
        }
    }

    @Override
    public void onSwipeRight() {
        boolean isScanTextMode = SpUtils.get("MellaTor", "isScanText", false);
        if (isScanTextMode) {
            MellaTorHomeActivity.selectImageModeOf(activity);
        }
    }
}
