/*
 * Maps layout ids, layout tags and property ids to data-binding objects for this package, and
 * lists thirteen other mappers through collectDependencies. Its lookup tables are empty apart from
 * property id 0. With no layout registered, both getDataBinder overloads return null and
 * getLayoutId answers 0. convertBrIdToString returns "_all" for 0 and null for any other id, so a
 * working binding cannot come from this class itself.
 */
package jp.miratia.dto.mall;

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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get yields 0 for a key it lacks, and the table is empty, so every layoutId
    // falls through to return null. A positive entry would only make a view with no tag throw.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning early on a null or empty array keeps views[0] from being read when there is no
    // first element.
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
  public int getLayoutId(String tag) {
    // A null tag answers 0 without touching the map. Any other tag also answers 0 while the map is
    // empty, since the stored value is unboxed only when a key is found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call, sized for its thirteen entries: the androidx base-adapters
    // mapper first, then one mapper for each listed jp.miratia.dto package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.category.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.core.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.coupon.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.infinitescrolling.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.item.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.itemsearch.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.press.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.readings.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.settings.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.store.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.storeletter.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.topic.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
