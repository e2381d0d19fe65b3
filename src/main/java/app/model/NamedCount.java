/*
 * Immutable pair of a name and an integer count; the public final fields and the getters return
 * the same values.
 */
package app.model;

import androidx.annotation.NonNull;

// 带名称与计数的数据模型
public final class NamedCount {
    public final String name;
    public final int count;

    public NamedCount(@NonNull String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
