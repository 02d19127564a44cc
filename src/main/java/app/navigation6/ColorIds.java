package app.navigation6;

import jp.miratia.kinarinoapp.R;

/**
 * Colours the shared view helpers and the SNS share view read.
 */
public abstract class ColorIds {
  public static final int homeAsUpColor = R.color.gray_darkest;

  public static final int fallbackBackground = R.color.common_themeBaseSubGray3;

  public static final int facebook = R.color.facebook_primary;

  public static final int twitter = R.color.twitter_primary;

  public static final int line = R.color.line_primary;
}
