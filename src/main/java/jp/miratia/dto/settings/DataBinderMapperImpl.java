/*
 * Registers this package with data binding's mapper chain but maps no layouts itself. Both
 * getDataBinder overloads look the layout id up in a table that is never filled, so they return
 * null, and collectDependencies supplies six mappers from other modules for the library to merge.
 * convertBrIdToString recognizes only id 0, and getLayoutId recognizes no tags.
 */
package jp.miratia.dto.settings;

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
  public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an absent key and nothing is ever stored here, so the tag
    // check never runs and every layout id returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is touched, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.category.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.core.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.itemsearch.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.readings.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.topic.DataBinderMapperImpl());
    return result;
  }

  public String convertBrIdToString(int id) {
    // SparseArray.get yields null for an absent key, so id 0 returns "_all" and id 199 returns
    // null.
    return InnerBrLookup.sKeys.get(id);
  }

  public int getLayoutId(String tag) {
    // A null tag returns 0 without a lookup; any other tag returns 0 too, as the map has no
    // entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
