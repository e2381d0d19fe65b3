/*
 * Decides whether a refresh layout may refresh or load more. It asks the delegate when one is set,
 * and otherwise falls back to SmartUtil's checks using the stored touch point. The enabled flag is
 * passed only to the load-more check.
 */
package view.scroll;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import android.graphics.PointF;
import android.view.View;

/**
 * 滚动检查
 */
public class ScrollDelegate implements ScrollBoundaryDecider {

    public ScrollBoundaryDecider delegate;
    public PointF touchPoint;
    public boolean enabled = true;

    @Override
    public boolean canLoadMore(View child) {
        if (delegate != null) {
            return delegate.canLoadMore(child);
        }
        return SmartUtil.canLoadMore(child, touchPoint, enabled);
    }

    @Override
    public boolean canRefresh(View child) {
        if (delegate != null) {
            return delegate.canRefresh(child);
        }
        return SmartUtil.canRefresh(child, touchPoint);
    }
}
