/*
 * Binds no layouts of its own: with its layout tables empty, both getDataBinder overloads return
 * null, getLayoutId returns 0 for any tag, and convertBrIdToString names only id 0.
 * collectDependencies does the real work, handing the data binding library nine other mappers to
 * search, among them the core, coupon, store and weatherforecast ones.
 */
package jp.miratia.dto.promotionmodal;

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
   * Starts empty and nothing in this class adds to it; SparseIntArray.get returns 0 for a key it
   * does not hold, so each lookup below gives 0 and the tag check is skipped.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because the table is empty this test is false for every layoutId, and the method returns
    // null, meaning no binding from this mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; only the first view's tag would be checked.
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
    // Capacity 9 equals the nine mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.core.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.coupon.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.exercise.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.itemsearch.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.magazine.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.store.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.topic.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.weatherforecast.DataBinderMapperImpl());
    return result;
  }

  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for a missing key: an id of 0 gives "_all", while 194 gives
    // null.
    return InnerBrLookup.sKeys.get(id);
  }

  public int getLayoutId(String tag) {
    // A null tag returns 0 without looking in the map.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds nothing, so tmpVal is null and 0 is returned; the check keeps unboxing a null
    // Integer from throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested static class, its table is filled the first time convertBrIdToString reads sKeys,
   * not when the mapper is built.
   */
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
