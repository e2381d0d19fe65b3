package app.page;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.pagecategory.PageCategoryHome;
import app.pagecategory.PageCategoryMain;
import app.pagecategory.PageCategorySelectPaper;

import com.landarix.help.view.activity.TutorialActivity;
import com.landarix.phomemo.view.fragment.MineFragment;

/**
 * Which page a coupon event or position belongs to, by the page's category. The app has no works, QR code or QR
 * edit pages and no album-edit category, so those pages never match.
 */
public final class PageCategoryChecker {

    private PageCategoryChecker() {
    }

    public static boolean isMainActivity(Activity activity) {
        return activity instanceof PageCategoryMain;
    }

    public static boolean isPaperSelectActivity(Activity activity) {
        return activity instanceof PageCategorySelectPaper;
    }

    public static boolean isTutorialActivity(Activity activity) {
        return activity instanceof TutorialActivity;
    }

    public static boolean isAlbumEditActivity(Activity activity) {
        return false;
    }

    public static boolean isQrEditActivity(Activity activity) {
        return false;
    }

    public static boolean isWorksActivity(Activity activity) {
        return false;
    }

    public static boolean isQrCodeActivity(Activity activity) {
        return false;
    }

    public static boolean isHomeFragment(Fragment fragment) {
        return fragment instanceof PageCategoryHome;
    }

    public static boolean isSettingsFragment(Fragment fragment) {
        return fragment instanceof MineFragment;
    }

    public static boolean isWorksFragment(Fragment fragment) {
        return false;
    }

    public static boolean isQrCodeFragment(Fragment fragment) {
        return false;
    }
}
