/*
 * One shared AppRouter passes each path to ARouter's own singleton; build only starts a Postcard,
 * and nothing opens until the caller navigates it.
 */
package navigation;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens app pages through ARouter: build(path) gives ARouter's Postcard.
 */
public final class AppRouter {

    private static final AppRouter INSTANCE = new AppRouter();

    private AppRouter() {
    }

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
