/*
 * A singleton that forwards build(path) to ARouter and returns ARouter's Postcard; the caller adds
 * extras and calls navigation() to open the page.
 */
package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens app pages through ARouter: build(path) gives ARouter's Postcard.
 */
public final class Navigator {

    private static final Navigator INSTANCE = new Navigator();

    private Navigator() {
    }

    public static Navigator getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
