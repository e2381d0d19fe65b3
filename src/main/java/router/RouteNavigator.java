package router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens app pages through ARouter (same as RouterUtil, under the name the editors call).
 */
public final class RouteNavigator {

    private RouteNavigator() {
    }

    /** Opens path with the intent flags and one boolean extra. */
    public static void navigate(String path, int flags, String key, boolean value) {
        ARouter.getInstance().build(path).withFlags(flags).withBoolean(key, value).navigation();
    }
}
