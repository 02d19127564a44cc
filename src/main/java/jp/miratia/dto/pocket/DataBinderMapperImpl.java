/*
 * Handles the androidx data binding framework's lookups for this package, yet its layout table is
 * empty and its property-name table holds only id 0. Both getDataBinder overloads therefore return
 * null for any layout id, getLayoutId returns 0 for any tag, and convertBrIdToString returns null
 * for any id other than 0. collectDependencies returns the base adapters, core and
 * infinitescrolling mappers, so the framework can consult those too.
 */
package jp.miratia.dto.pocket;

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
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With nothing in the table, get falls back to 0, the check below fails, and null is
        // returned without touching view.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views != null && views.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if(localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        } else {
            Integer tmpVal = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    public String convertBrIdToString(int localId) {
        return DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list of fresh mapper instances; the capacity of 3 matches the
        // three mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.miratia.dto.core.DataBinderMapperImpl());
        result.add(new jp.miratia.dto.infinitescrolling.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Because this sits in its own nested class, Java builds the SparseArray only on the first
         * call to convertBrIdToString.
         */
        static final SparseArray<String> sKeys = new SparseArray(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap(0);
    }
}
