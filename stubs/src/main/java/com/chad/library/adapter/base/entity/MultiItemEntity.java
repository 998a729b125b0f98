// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, JitPack only): entity.MultiItemEntity.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
