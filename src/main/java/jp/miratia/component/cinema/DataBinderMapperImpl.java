/*
 * Turns a cinema layout id and the root view's tag into the matching data binding class. The
 * lookup table gives each cinema layout a case number, and the tag must name that same layout.
 * getLayoutId goes the other way, from tag back to layout id. Layouts not in the table give null,
 * and collectDependencies names the two other mappers that are asked about them.
 */
package jp.miratia.component.cinema;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ActivityCinemaBinding;
import binding.FragmentCinemaBinding;
import cinema.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps the cinema screen's layout ids to case numbers 1 and 2 for the switch below. An unmapped
   * id reads as 0.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(2);

  static {
    layoutIdLookup.put(ResourceIds.ACTIVITY_CINEMA, 1);
    layoutIdLookup.put(ResourceIds.FRAGMENT_CINEMA, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id not in the table, so such ids skip to the null at the
    // end.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A tag naming another layout, even a mapped one, throws here instead of building the
          // wrong binding.
          if("layout/activity_cinema_0".equals(tag)) {
            return new ActivityCinemaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cinema is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_cinema_0".equals(tag)) {
            return new FragmentCinemaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cinema is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Even for a mapped id only the first view's tag is checked, and the method then returns
      // null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.miratia.component.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 has a name.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_cinema_0".equals(tag)) {
      return ResourceIds.ACTIVITY_CINEMA;
    }
    return "layout/fragment_cinema_0".equals(tag) ? ResourceIds.FRAGMENT_CINEMA : 0;
  }
}
