package app.navigation6;

import jp.miratia.kinarinoapp.R;

/**
 * Drawables the shared view helpers and the SNS share view read.
 */
public abstract class DrawableIds {
  public static final int homeAsUpIndicator = R.drawable.ic_arrow_back;

  public static final int placeholder = R.drawable.common_image_noimage;

  public static final int facebook = R.drawable.ic_share_facebook;

  public static final int twitter = R.drawable.ic_share_twitter;

  public static final int line = R.drawable.ic_share_line;
}
