/*
 * Supplies the data-binding lookups for this library: layout tags resolve to layout ids and BR ids
 * to field names through two static tables, the base-adapters mapper is named as the single
 * dependency, and both getDataBinder overloads return null after an optional check that the root
 * view carries a tag.
 */
package com.caltetra.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns the default 0 for every layout id and the tag checks below never
     * throw.
     */
    private static final SparseIntArray tagFlags = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdMap.brIds.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagFlags.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The table is empty, so every tag resolves to 0, just as null does.
        Integer layout = LayoutIdMap.layoutIds.get(tag);
        if (layout != null){
            return layout;
        }
        return 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagFlags.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        
        return null;
    }
    /**
     * The JVM initialises each holder class only when its table is first accessed.
     */
    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
    private static class BrIdMap {
        static final SparseArray<String> brIds = new SparseArray<String>(1);

        static {
            brIds.put(0, "_all");
        }}
}
