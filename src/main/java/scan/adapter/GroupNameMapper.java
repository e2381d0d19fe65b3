/*
 * Maps a Group to its name through ScanRecordAdapter.groupName for stream map steps. Non-Group
 * values fail the cast.
 */
package scan.adapter;

import com.landarix.scan.model.entity.Group;

import java.util.function.Function;

// 取分组名称
public final class GroupNameMapper implements Function {
    public GroupNameMapper() {}

    @Override
    public final Object apply(Object value) {
        return ScanRecordAdapter.groupName((Group) value);
    }

    public GroupNameMapper(int i) {}
}
