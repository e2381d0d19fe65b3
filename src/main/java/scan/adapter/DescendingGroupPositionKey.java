/*
 * Sort key that negates an Integer position, so an ascending sort puts larger positions first,
 * e.g. 5 before 2.
 */
package scan.adapter;

import java.util.function.ToIntFunction;

// 按位置倒序排序的键
public final class DescendingGroupPositionKey implements ToIntFunction {
    public DescendingGroupPositionKey() {}

    @Override
    public final int applyAsInt(Object value) {
        return -((Integer) value).intValue();
    }

    public DescendingGroupPositionKey(int i) {}
}
