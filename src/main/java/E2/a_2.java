// Stand-in under a shrinker-renamed name for com.alibaba.android.arouter.launcher.ARouter (j = getInstance, d = build).
package E2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 j() {
        return INSTANCE;
    }

    public Postcard d(String path) {
        return ARouter.getInstance().build(path);
    }
}
