package app.navigation6;

import jp.miratia.kinarinoapp.R;

/**
 * Font resources of the Hiragino Sans weights that HiraginoFontLoader loads: light weights, regular
 * weights and bold weights each share one file.
 */
public abstract class HiraginoFontResources {
  public static final int w0 = R.font.hiragino_sans_light;

  public static final int w1 = R.font.hiragino_sans_light;

  public static final int w2 = R.font.hiragino_sans_light;

  public static final int w3_4 = R.font.hiragino_sans_regular;

  public static final int w5 = R.font.hiragino_sans_regular;

  public static final int w6 = R.font.hiragino_sans_bold;

  public static final int w7_9 = R.font.hiragino_sans_bold;
}
