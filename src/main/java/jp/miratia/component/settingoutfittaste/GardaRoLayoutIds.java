package jp.miratia.component.settingoutfittaste;

import jp.miratia.kinarinoapp.R;

/**
 * gardaRoListItemLayout is the key used by DataBinderMapperImpl and the layout returned by the
 * list item model.
 */
public abstract class GardaRoLayoutIds {
  public static final int otherLayoutId = R.layout.activity_setting_outfit_taste;

  public static final int gardaRoListItemLayout = R.layout.outfit_taste_list_item;
}
