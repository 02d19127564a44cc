/*
 * Implements the androidx data binding mapper for this package with empty lookup tables, so it
 * creates no bindings itself. Instead it returns five other mappers from collectDependencies. Both
 * getDataBinder overloads test the layout id against an empty SparseIntArray, never reach their
 * throw, and return null. convertBrIdToString and getLayoutId read two nested holder classes that
 * are built on first use. The first holder knows only property id 0 and the second knows no tags,
 * so the methods return "_all" or null, and 0.
 */
package jp.miratia.dto.exercise;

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
   * Starts empty and nothing in this class puts into it. So get returns SparseIntArray's default 0
   * for every layout id, and each > 0 test below is false.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The lookup is tested before the tag, so with the empty table the && stops before
    // view.getTag() runs. A null view therefore returns null here instead of throwing.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come before views[0] is read. A null or empty array falls through
    // to null instead of raising NullPointerException or ArrayIndexOutOfBoundsException. For a
    // non-empty array, the lookup test stops the chain before getTag is called.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns a new list of five new mapper instances in the order they are added below.
    // The initial capacity of 5 matches the five adds.
    ArrayList<DataBinderMapper> list = new ArrayList<>(5);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The four entries after the androidx base adapters mapper are the mappers of other packages
    // in this program. The press mapper is also returned by the firebaseanalytics package's
    // mapper.
    list.add(new jp.miratia.dto.core.DataBinderMapperImpl());
    list.add(new jp.miratia.dto.infinitescrolling.DataBinderMapperImpl());
    list.add(new jp.miratia.dto.press.DataBinderMapperImpl());
    list.add(new jp.miratia.dto.readings.DataBinderMapperImpl());
    return list;
  }

  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for an absent key, and the table holds only key 0. For example,
    // 0 yields "_all" and 194 yields null. The first call also initializes InnerBrLookup, which
    // runs its static block.
    return InnerBrLookup.sKeys.get(brId);
  }

  public int getLayoutId(String tag) {
    int defaultId = 0;
    // A null tag returns 0 before the map is read, the same result as a tag that is not found.
    if (tag == null) {
      return 0;
    }
    // The map is created empty, so every non-null tag misses, layoutId is null, and defaultId 0 is
    // returned. Only a found entry would be unboxed with intValue.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId != null ? layoutId.intValue() : defaultId;
  }

  /**
   * Keeps the tag table in a nested class so that, under Java class initialization rules, the
   * HashMap is created only when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(0);
  }

  /**
   * Works the same lazy way for the property-name table. Its static block fills the table when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
      // Key 0 is BR._all in this package, the only property id given a name here.
      sKeys.put(0, "_all");
    }
  }
}
