package view.scroll;

import Gm.j_2;

import android.graphics.PointF;
import android.view.View;

/**
 * 滚动检查
 */
public class ScrollDelegate implements j_2 {

    public j_2 delegate;
    public PointF touchPoint;
    public boolean enabled = true;

    @Override
    public boolean a(View child) {
        if (delegate != null) {
            return delegate.a(child);
        }
        return Im.b_2.a(child, touchPoint, enabled);
    }

    @Override
    public boolean b(View child) {
        if (delegate != null) {
            return delegate.b(child);
        }
        return Im.b_2.b(child, touchPoint);
    }
}
