package navigation;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens app pages through ARouter.
 */
public final class Navigator {

    private Navigator() {
    }

    /** Opens path from context; with a null context ARouter starts it from the application. */
    public static void navigate(String path, Context context) {
        ARouter.getInstance().build(path).navigation(context);
    }
}
