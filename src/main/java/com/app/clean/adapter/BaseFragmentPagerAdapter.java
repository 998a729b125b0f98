/*
 * Base for pager adapters that keeps weak references to the fragments handed to it, so this list
 * alone does not keep a fragment in memory.
 */
package com.app.clean.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Entries whose fragment has been garbage collected stay in the list, and their get() returns
     * null.
     */
    private List< WeakReference<Fragment>> fragments = new ArrayList<>();

    protected BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Ignores null and any fragment already held, compared by identity (==), so adding the same
     * instance twice stores one reference.
     */
    protected void addFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        for (WeakReference<Fragment> ref : fragments) {
            if (ref.get() == fragment) return;
        }
        fragments.add(new WeakReference<>(fragment));
    }

}
