/*
 * open builds ARouter's Postcard for the path and navigates at once, with no context, extras or
 * flags.
 */
package navigation;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens app pages through ARouter.
 */
public final class PageRouter {

    private PageRouter() {
    }

    public static void open(String path) {
        ARouter.getInstance().build(path).navigation();
    }
}
