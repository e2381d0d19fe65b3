package google;

import android.app.Activity;

import com.landarix.yxslib.util.SystemBarUtils;

/**
 * Status bar colour control of the full-page web screens: the page reaches under the status bar, which takes the given
 * colour.
 */
public class StatusBarHelper {
    private final int statusBarColor;

    public StatusBarHelper(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void attach(Activity activity) {
        SystemBarUtils.setLayoutFullScreen(activity);
        SystemBarUtils.setStatusBarColor(activity, statusBarColor);
    }
}
