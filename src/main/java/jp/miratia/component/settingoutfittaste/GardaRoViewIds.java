/*
 * Constant aliases of three view ids taken from the app's generated R class.
 */
package jp.miratia.component.settingoutfittaste;

import jp.miratia.kinarinoapp.R;

public abstract class GardaRoViewIds {
  public static final int firstViewId = R.id.loading;

  public static final int secondViewId = R.id.recycler_view_8;

  public static final int thirdViewId = R.id.toolbar_2;
}
