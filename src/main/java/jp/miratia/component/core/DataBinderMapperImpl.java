/*
 * Data binding mapper that turns four layouts into their binding classes. getDataBinder maps the
 * incoming layout id to a local index through layoutIdLookup. It then checks that the root view
 * carries the tag data binding writes for that layout, and builds the matching binding.
 * getLayoutId runs the other way, from tag to layout resource id. collectDependencies names the
 * mappers of other modules that sit alongside this one.
 */
package jp.miratia.component.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.navigation6.LayoutIds;
import app.ui.databinding.SearchBoxBinding;
import app.ui.databinding.SnsShareBinding;
import app.ui.databinding.TextItemBinding;
import app.ui.databinding.VisibilityBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to local indexes 1 to 4; 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(4);

  static {
    layoutIdLookup.put(LayoutIds.captionListElement, 1);
    layoutIdLookup.put(LayoutIds.connectingProgress, 2);
    layoutIdLookup.put(LayoutIds.searchBoxView, 3);
    layoutIdLookup.put(LayoutIds.snsShareView, 4);
  }


  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id not in the table gives 0, so the method returns null without reading the view.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag cannot be matched to a binding, so this is a
        // hard error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must name this same layout with the _0 suffix; a root carrying any other tag
          // under this id reaches the exception below.
          if("layout/caption_list_element_0".equals(tag)) {
            return new TextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for caption_list_element is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/connecting_progress_0".equals(tag)) {
            return new VisibilityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for connecting_progress is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/search_box_view_0".equals(tag)) {
            return new SearchBoxBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_box_view is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/sns_share_view_0".equals(tag)) {
            return new SnsShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sns_share_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No binding is ever built from a view array here: after the empty check and the tag check,
    // each path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List collectDependencies() {
    // Each entry is a new instance of another module's mapper, and the list is rebuilt on every
    // call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.core.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 is registered, as _all; any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Null and unknown tags both map to 0, e.g. layout/search_box_view_0 gives
    // R.layout.search_box_view.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/caption_list_element_0", jp.miratia.kinarinoapp.R.layout.caption_list_element);
      sKeys.put("layout/connecting_progress_0", jp.miratia.kinarinoapp.R.layout.connecting_progress);
      sKeys.put("layout/search_box_view_0", jp.miratia.kinarinoapp.R.layout.search_box_view);
      sKeys.put("layout/sns_share_view_0", jp.miratia.kinarinoapp.R.layout.sns_share_view);
    }
  }
}
