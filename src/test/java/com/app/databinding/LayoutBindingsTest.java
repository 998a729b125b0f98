/*
 * Inflates every layout listed in the generated mapper's lookup table through DataBindingUtil and
 * checks the public view and included-binding fields of each binding. The table is read by
 * reflection from its static sKeys map, copied into a sorted map, and its size is pinned at 59, so
 * adding or removing a layout changes this test. Problems, including thrown exceptions and errors,
 * are gathered per layout and reported together in one assertion message.
 */
package com.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 每个 LayoutBinderMapper 登记的布局都能经 DataBindingUtil 得到绑定类，且绑定类的每个 View 字段都已找到。
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Test
    public void everyMapperLayoutInflatesWithAllViewFieldsSet() throws Exception {
        // A started activity supplies a themed context for inflation.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The parent only supplies layout parameters; each inflate passes attachToRoot false.
        FrameLayout parent = new FrameLayout(activity);
        // TreeMap orders layouts by name, so the failure report has a stable order.
        Map<String, Integer> layouts = new TreeMap<>(mapperLayouts());
        assertEquals(59, layouts.size());
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Integer> layout : layouts.entrySet()) {
            String name = layout.getKey();
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getValue(), parent, false);
                // A null binding means the layout id did not resolve to a data-binding layout.
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                // Walks from the generated class up to, but not including, ViewDataBinding, so
                // fields declared in generated superclasses are checked too.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Included layouts appear as nested binding fields, so those count as
                        // bound views as well.
                        boolean bound = View.class.isAssignableFrom(field.getType())
                                || ViewDataBinding.class.isAssignableFrom(field.getType());
                        if (bound && Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())
                                && field.get(binding) == null) {
                            failures.add(name + ": " + c.getSimpleName() + "." + field.getName() + " is null");
                        }
                    }
                }
            } catch (Exception | Error e) {
                // Catches Error as well, so one layout that fails to inflate does not hide the
                // results for the rest.
                failures.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> mapperLayouts() throws Exception {
        // sKeys maps each layout's name to its resource id.
        Field keys = Class.forName("com.app.databinding.LayoutBinderMapper$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        return (Map<String, Integer>) keys.get(null);
    }
}
