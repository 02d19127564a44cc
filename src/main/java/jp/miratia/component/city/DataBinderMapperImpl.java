/*
 * Builds data-binding objects for six list-item layouts in two steps: a layout resource id is
 * mapped to an internal number 1 to 6, and then the view's tag is checked before the matching
 * binding class is created. Layout ids not in the table give null, and collectDependencies returns
 * the other mappers that can handle them. A reverse table turns the same tag strings back into
 * layout ids, and a one-entry table gives names for binding variable ids. Both tables sit in
 * nested holder classes, so each is filled only when its class is first used.
 */
package jp.miratia.component.city;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.city.binding.AreaItemBinding;
import app.city.binding.CityItemBinding;
import app.city.binding.EmptyFrameBinding;
import app.city.binding.TitleBinding;
import app.city.binding.WeatherForecastCityListItemCityBinding;
import app.city.binding.WeatherForecastPrefectureListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values select a case in getDataBinder. SparseIntArray.get
     * returns 0 for a missing key, so 0 is never stored as a value and serves as the not-found
     * marker.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        layoutIds.put(CityItemLayouts.weather_forecast_area_setting_list_item, 1);
        layoutIds.put(CityItemLayouts.weather_forecast_area_setting_searched_list_item, 2);
        layoutIds.put(CityItemLayouts.weather_forecast_area_setting_searched_nohit, 3);
        layoutIds.put(CityItemLayouts.weather_forecast_city_setting_list_item_caption, 4);
        layoutIds.put(CityItemLayouts.weather_forecast_city_setting_list_item_city, 5);
        layoutIds.put(CityItemLayouts.weather_forecast_prefecture_setting_list_item, 6);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int localizedLayoutId) {
        // An id of 0 means the layout is not one of the six.
        int id = layoutIds.get(localizedLayoutId);
        if(id > 0) {
            Object tag = view.getTag();
            // A tagless view of a known layout cannot be checked against the expected variant, so
            // this throws rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows one rule: the tag must be the layout's name with a layout/ prefix
            // and an _0 suffix. Any other tag throws IllegalArgumentException, and the message
            // includes the received tag.
            switch (id) {
                case 1: {
                    if ("layout/weather_forecast_area_setting_list_item_0".equals(tag)) {
                        return new AreaItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for weather_forecast_area_setting_list_item is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/weather_forecast_area_setting_searched_list_item_0".equals(tag)) {
                        return new CityItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for weather_forecast_area_setting_searched_list_item is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/weather_forecast_area_setting_searched_nohit_0".equals(tag)) {
                        return new EmptyFrameBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for weather_forecast_area_setting_searched_nohit is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/weather_forecast_city_setting_list_item_caption_0".equals(tag)) {
                        return new TitleBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for weather_forecast_city_setting_list_item_caption is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/weather_forecast_city_setting_list_item_city_0".equals(tag)) {
                        return new WeatherForecastCityListItemCityBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for weather_forecast_city_setting_list_item_city is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/weather_forecast_prefecture_setting_list_item_0".equals(tag)) {
                        return new WeatherForecastPrefectureListItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for weather_forecast_prefecture_setting_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Only layouts missing from the table reach this line.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int id = layoutIds.get(layoutId);
        // Only checks that the first view of a known layout has a tag; every path that does not
        // throw ends with null.
        if(id > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity 11 matches the eleven mappers added below, which are returned in the order
        // they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        result.add(new jp.miratia.analytics.DataBinderMapperImpl());
        result.add(new jp.miratia.component.core.DataBinderMapperImpl());
        result.add(new jp.miratia.dto.city.DataBinderMapperImpl());
        result.add(new jp.miratia.dto.core.DataBinderMapperImpl());
        result.add(new jp.miratia.dto.weatherforecast.DataBinderMapperImpl());
        result.add(new jp.miratia.repository.city.DataBinderMapperImpl());
        result.add(new jp.miratia.repository.core.DataBinderMapperImpl());
        result.add(new jp.miratia.repository.weatherforecast.DataBinderMapperImpl());
        result.add(new jp.miratia.router.DataBinderMapperImpl());
        return result;
    }

  @Override
  public String convertBrIdToString(int localId) {
    // Local id 0 gives "_all"; any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for a tag not in the table.
    if (tag == null) {
      return 0;
    }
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
    /**
     * Inverse of the tag checks in getDataBinder: each expected tag string maps to its layout
     * resource id.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/weather_forecast_area_setting_list_item_0", jp.miratia.kinarinoapp.R.layout.weather_forecast_area_setting_list_item);
      sKeys.put("layout/weather_forecast_area_setting_searched_list_item_0", jp.miratia.kinarinoapp.R.layout.weather_forecast_area_setting_searched_list_item);
      sKeys.put("layout/weather_forecast_area_setting_searched_nohit_0", jp.miratia.kinarinoapp.R.layout.weather_forecast_area_setting_searched_nohit);
      sKeys.put("layout/weather_forecast_city_setting_list_item_caption_0", jp.miratia.kinarinoapp.R.layout.weather_forecast_city_setting_list_item_caption);
      sKeys.put("layout/weather_forecast_city_setting_list_item_city_0", jp.miratia.kinarinoapp.R.layout.weather_forecast_city_setting_list_item_city);
      sKeys.put("layout/weather_forecast_prefecture_setting_list_item_0", jp.miratia.kinarinoapp.R.layout.weather_forecast_prefecture_setting_list_item);
    }
  }
}
