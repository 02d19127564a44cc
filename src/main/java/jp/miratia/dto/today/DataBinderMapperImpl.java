/*
 * Answers the data-binding runtime's lookups for this package. Its layout tables are empty, so
 * both getDataBinder overloads return null and getLayoutId returns 0. collectDependencies hands
 * back sixteen other mappers to consult instead.
 */
package jp.miratia.dto.today;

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
   * SparseIntArray.get yields 0 for a missing key, and nothing is ever put here, so every lookup
   * gives 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive index marks a layout as belonging here, and only then must the root view
    // carry a tag. With the empty table this branch is skipped, so an untagged view is not
    // rejected.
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
    // A null or empty array returns null before views[0] is read, since reading it would throw.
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer. It is mapped to 0 rather than unboxed, because unboxing
    // null would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id without an entry: 0 gives "_all", while 5 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 16 matches the sixteen mappers added below, with the base adapters mapper
    // first.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.category.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.core.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.coupon.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.exercise.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.horoscope.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.infinitescrolling.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.item.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.itemsearch.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.magazine.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.press.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.readings.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.settings.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.topic.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.weatherforecast.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.youtubecontent.DataBinderMapperImpl());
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
