/*
 * Sort key using ScanRecordAdapter.reversePosition, so an ascending sort puts higher record
 * positions first.
 */
package scan.adapter;

import java.util.function.ToIntFunction;

// 按位置倒序排序的键
public final class DescendingRecordPositionKey implements ToIntFunction {
    public DescendingRecordPositionKey() {}

    @Override
    public final int applyAsInt(Object value) {
        return ScanRecordAdapter.reversePosition((Integer) value);
    }

    public DescendingRecordPositionKey(int i) {}
}
