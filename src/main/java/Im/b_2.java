// Stand-in under a shrinker-renamed name for com.scwang.smart.refresh.layout.util.SmartUtil (a = canLoadMore, b = canRefresh).
package Im;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class b_2 {
    private b_2() {
    }

    public static boolean a(View targetView, PointF touch, boolean contentFull) {
        return SmartUtil.canLoadMore(targetView, touch, contentFull);
    }

    public static boolean b(View targetView, PointF touch) {
        return SmartUtil.canRefresh(targetView, touch);
    }
}
