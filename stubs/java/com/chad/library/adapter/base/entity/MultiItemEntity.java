// Stand-in for BaseRecyclerViewAdapterHelper 2.x's multi-type item (JitPack only): an item that tells its type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
