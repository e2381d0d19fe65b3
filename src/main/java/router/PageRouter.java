/*
 * Holds one shared instance whose build(path) only forwards to ARouter's build; the returned
 * Postcard opens nothing until navigation() is called on it.
 */
package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens app pages through ARouter: build(path) gives ARouter's Postcard.
 */
public final class PageRouter {

    private static final PageRouter INSTANCE = new PageRouter();

    private PageRouter() {
    }

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
