// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, JitPack only): entity.IExpandable.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Lacks the library's getLevel().
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
