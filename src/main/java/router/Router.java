package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens app pages through ARouter. build is static, so both Router.build(path) and
 * Router.getInstance().build(path) give ARouter's Postcard.
 */
public final class Router {

    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /** Opens path with the intent flags and one boolean extra. */
    public static void navigate(String path, int flags, String key, boolean value) {
        build(path).withFlags(flags).withBoolean(key, value).navigation();
    }
}
