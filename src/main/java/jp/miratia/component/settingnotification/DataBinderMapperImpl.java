/*
 * Data binding mapper for the notification settings module, covering five layouts. getDataBinder
 * maps a layout id from SettingNotificationLayouts to a local index 1 to 5, checks the root view's
 * tag against that layout's expected tag and builds the matching binding class. getLayoutId does
 * the reverse lookup from tag to R.layout id. convertBrIdToString names the eleven BR variables,
 * and collectDependencies lists the mappers of nine other modules.
 */
package jp.miratia.component.settingnotification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.SettingMaskBindingImpl;
import app.ui.binding.SettingSelectBindingImpl;
import app.ui.binding.SwitchNotificationBinding;
import app.ui.binding.SwitchTextBinding;
import app.ui.binding.TitleBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local indexes 1 to 5 identify the switch cases below; 0 means not handled, since
   * SparseIntArray.get returns 0 for absent keys.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(5);

  static {
    layoutIdLookup.put(SettingNotificationLayouts.settingMaskView, 1);
    layoutIdLookup.put(SettingNotificationLayouts.settingNotificationContents, 2);
    layoutIdLookup.put(SettingNotificationLayouts.settingNotificationSwitchImage, 3);
    layoutIdLookup.put(SettingNotificationLayouts.settingNotificationSwitchText, 4);
    layoutIdLookup.put(SettingNotificationLayouts.settingNotificationTitle, 5);
  }


  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Ids outside the table fall through to return null without reading the view tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag is a hard error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag written for its own layout with the _0 suffix and otherwise
      // throws, e.g. index 2 requires layout/setting_notification_contents_0 and builds
      // SettingSelectBindingImpl.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/setting_mask_view_0".equals(tag)) {
            return new SettingMaskBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_mask_view is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/setting_notification_contents_0".equals(tag)) {
            return new SettingSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_notification_contents is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/setting_notification_switch_image_0".equals(tag)) {
            return new SwitchNotificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_notification_switch_image is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/setting_notification_switch_text_0".equals(tag)) {
            return new SwitchTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_notification_switch_text is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/setting_notification_title_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_notification_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the presence of a tag is checked for view arrays; no binding is built from an array,
      // so the result is null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List collectDependencies() {
    // Nine mappers are added: the two library mappers plus analytics, core components, core and
    // notification DTOs, the notification and weather forecast repositories, and the router.
    List<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new jp.miratia.analytics.DataBinderMapperImpl());
    result.add(new jp.miratia.component.core.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.core.DataBinderMapperImpl());
    result.add(new jp.miratia.dto.notification.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.notification.DataBinderMapperImpl());
    result.add(new jp.miratia.repository.weatherforecast.DataBinderMapperImpl());
    result.add(new jp.miratia.router.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids not registered below give null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check: layout/setting_notification_title_0 maps to
    // R.layout.setting_notification_title, and null or unknown tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Names for BR ids 0 to 10, with _all first and the rest in alphabetical order; they include
     * the viewModel and store variables the binding models set.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionCreator");
      sKeys.put(2, "firstSelectStore");
      sKeys.put(3, "notificationStore");
      sKeys.put(4, "presenter");
      sKeys.put(5, "secondSelectStore");
      sKeys.put(6, "selectStore");
      sKeys.put(7, "settable");
      sKeys.put(8, "store");
      sKeys.put(9, "viewModel");
      sKeys.put(10, "weatherStore");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/setting_mask_view_0", jp.miratia.kinarinoapp.R.layout.setting_mask_view);
      sKeys.put("layout/setting_notification_contents_0", jp.miratia.kinarinoapp.R.layout.setting_notification_contents);
      sKeys.put("layout/setting_notification_switch_image_0", jp.miratia.kinarinoapp.R.layout.setting_notification_switch_image);
      sKeys.put("layout/setting_notification_switch_text_0", jp.miratia.kinarinoapp.R.layout.setting_notification_switch_text);
      sKeys.put("layout/setting_notification_title_0", jp.miratia.kinarinoapp.R.layout.setting_notification_title);
    }
  }
}
