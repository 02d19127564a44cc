/*
 * Each field copies an R.id value. recyclerView points to recycler_view, a different id from the
 * recyclerView that SettingNotificationIds uses, while toolbar is the same id in both.
 */
package jp.miratia.component.city;

import jp.miratia.kinarinoapp.R;

/**
 * View ids of the city setting screens, as the view bindings look them up.
 */
public abstract class ViewIds {
  public static final int contentLayout = R.id.content_layout;

  public static final int emptyText = R.id.empty_text;

  public static final int footerLayout = R.id.footer_layout;

  public static final int frameContainer = R.id.frame_container;

  public static final int headerLayout = R.id.header_layout;

  public static final int labelText = R.id.label_text;

  public static final int recyclerView = R.id.recycler_view;

  public static final int searchBox = R.id.search_box;

  public static final int titleText = R.id.title_text;

  public static final int toolbar = R.id.toolbar;
}
