/*
 * Gives the layout resource ids of the shared core views names in this package. The binder mapper
 * can then look them up without reaching into R directly.
 */
package app.navigation6;

import jp.miratia.kinarinoapp.R;

/**
 * Layouts of the core views that jp.miratia.component.core.DataBinderMapperImpl binds.
 */
public abstract class LayoutIds {
  public static final int captionListElement = R.layout.caption_list_element;

  public static final int connectingProgress = R.layout.connecting_progress;

  public static final int progressLayout = R.layout.progress_layout;

  public static final int searchBoxView = R.layout.search_box_view;

  public static final int snsShareView = R.layout.sns_share_view;
}
