/*
 * Base class for expandable adapter groups. It keeps an expanded flag and a mutable child list
 * that getSubItems returns directly.
 */
package app.ui.binding;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的分组条目
 */
public abstract class BaseAdapterItem<T> implements IExpandable<T> {
    private boolean expanded;
    /**
     * getSubItems returns this same instance every time, so callers add children by changing the
     * list itself.
     */
    private final List<T> subItems = new ArrayList<>();

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return subItems;
    }
}
