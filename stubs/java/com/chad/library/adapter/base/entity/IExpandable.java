// Stand-in for BaseRecyclerViewAdapterHelper 2.x (JitPack only): an item that shows its sub items below it while
// expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
