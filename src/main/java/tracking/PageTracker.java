package tracking;

import androidx.fragment.app.Fragment;

import analytics2.Analytics;

import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;

/** Analytics of the main screen: the tab page shown and the printer picker opened. */
public final class PageTracker {

    private PageTracker() {
    }

    /** A page that describes itself for analytics is reported with its own page data. */
    public static void onPageShown(Fragment fragment) {
        if (fragment instanceof ScreenTrackAction) {
            SensorsClient.trackEventWithObject("$AppViewScreen", ((ScreenTrackAction) fragment).applyPageTitleIfAbsent());
        }
    }

    public static void onSelectPrinter() {
        Analytics.reportEvent("ac_homePage_selectPrinter");
    }
}
