package router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens app pages through ARouter.
 */
public final class RouterUtil {

    private RouterUtil() {
    }

    /** Opens path with the intent flags and one boolean extra. */
    public static void navigate(String path, int flags, String key, boolean value) {
        ARouter.getInstance().build(path).withFlags(flags).withBoolean(key, value).navigation();
    }
}
