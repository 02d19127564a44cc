package jp.miratia.component.settingoutfittaste;

/**
 * gardaRoListItemLayout is the key used by DataBinderMapperImpl and the layout returned by the
 * list item model.
 */
public abstract class GardaRoLayoutIds {
  public static final int otherLayoutId = 2131558473;

  public static final int gardaRoListItemLayout = 2131558870;
}
