package editNoteInsertQrCode;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's entry to ARouter. init runs once from BaseApplication.onCreate, before any page is
 * opened; build(path) gives ARouter's Postcard.
 */
public final class AppRouter {

    private static final AppRouter INSTANCE = new AppRouter();

    private AppRouter() {
    }

    public static void init(Application application) {
        ARouter.init(application);
    }

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
