/*
 * Each field copies a layout resource id, so a renamed layout file must be renamed here too.
 * CAPTION, CITY and PREFECTURE reuse the row fields, so they always hold the same ids as those
 * rows.
 */
package jp.miratia.component.city;

import jp.miratia.kinarinoapp.R;

/**
 * Layouts of the city setting screens, as DataBinderMapperImpl and the bindings read them.
 */
public abstract class CityItemLayouts {
  public static final int weather_forecast_area_setting_list_item = R.layout.weather_forecast_area_setting_list_item;

  public static final int weather_forecast_area_setting_searched_list_item = R.layout.weather_forecast_area_setting_searched_list_item;

  public static final int weather_forecast_area_setting_searched_nohit = R.layout.weather_forecast_area_setting_searched_nohit;

  public static final int weather_forecast_city_setting_list_item_caption = R.layout.weather_forecast_city_setting_list_item_caption;

  public static final int weather_forecast_city_setting_list_item_city = R.layout.weather_forecast_city_setting_list_item_city;

  public static final int weather_forecast_prefecture_setting_list_item = R.layout.weather_forecast_prefecture_setting_list_item;

  public static final int cityHeader = R.layout.city_header;

  public static final int areaList = R.layout.area_list;

  public static final int cityList = R.layout.city_list;

  public static final int citySetting = R.layout.city_setting;

  // The list-item models' names for their rows.
  public static final int CAPTION = weather_forecast_city_setting_list_item_caption;

  /**
   * Same id as the city row field, so list-item models and bindings inflate one layout.
   */
  public static final int CITY = weather_forecast_city_setting_list_item_city;

  /**
   * Aliases the prefecture row; the area rows have no alias.
   */
  public static final int PREFECTURE = weather_forecast_prefecture_setting_list_item;
}
