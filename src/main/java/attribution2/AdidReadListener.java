/*
 * Passes the adid string that Adjust reports, unchanged, to AdjustAttributionManager.logAdid; the
 * int constructor ignores its argument.
 */
package attribution2;

import com.adjust.sdk.OnAdidReadListener;

// Adjust 设备ID读取监听
public final class AdidReadListener implements OnAdidReadListener {
    public AdidReadListener() {
    }

    @Override
    public void onAdidRead(String adid) {
        AdjustAttributionManager.logAdid(adid);
    }

    public AdidReadListener(int i) {
    }
}
