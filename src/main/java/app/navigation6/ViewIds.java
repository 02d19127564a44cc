package app.navigation6;

import jp.miratia.kinarinoapp.R;

/**
 * View ids of the core views' layouts that their bindings look up.
 */
public abstract class ViewIds {
  public static final int actionText = R.id.actionText;

  public static final int contentLayout = R.id.contentLayout;

  public static final int progressBar = R.id.progressBar;

  public static final int shareText = R.id.shareText;

  public static final int subtitleText = R.id.subtitleText;

  public static final int titleText = R.id.titleText;
}
