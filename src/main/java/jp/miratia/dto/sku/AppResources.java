/*
 * Groups fixed int ids by kind into the nested classes color, drawable and dimen, so code names a
 * value as AppResources.color.white or similar instead of a bare number. Every member is a static
 * final int with a constant initializer, so Java copies the value into each class that reads it,
 * and changing a value here needs those readers rebuilt. The outer class and each nested holder
 * have private constructors, so none of them is instantiated.
 */
package jp.miratia.dto.sku;

public final class AppResources {
  private AppResources() {
  }

  /**
   * Nothing in this class links one color field to another or converts a value, so adding,
   * removing or renaming a field affects only code that names that field.
   */
  public static final class color {
    public static final int black = 2131099681;

    public static final int blue = 2131099682;

    public static final int blue_alt = 2131099683;

    public static final int blue_dark = 2131099684;

    public static final int blue_darkest = 2131099685;

    public static final int blue_light = 2131099686;

    public static final int copper = 2131099736;

    public static final int facebook_primary = 2131099788;

    public static final int gold = 2131099791;

    public static final int gray = 2131099792;

    public static final int gray_dark = 2131099794;

    public static final int gray_darker = 2131099795;

    public static final int gray_darkest = 2131099796;

    public static final int gray_lighter = 2131099797;

    public static final int gray_lightest = 2131099798;

    public static final int green = 2131099799;

    public static final int green_light = 2131099800;

    public static final int line_primary = 2131099803;

    public static final int menu_heart = 2131100403;

    public static final int menu_heart_filled = 2131100404;

    public static final int navy = 2131100460;

    public static final int red = 2131100477;

    public static final int red_light = 2131100478;

    public static final int scarlet = 2131100481;

    public static final int tab_indicator_color = 2131100492;

    public static final int tab_selected_text_color = 2131100493;

    public static final int translate_blue = 2131100497;

    public static final int translate_gray = 2131100498;

    public static final int transparent_black_10 = 2131100499;

    public static final int transparent_black_30 = 2131100501;

    public static final int transparent_gray_dark_50 = 2131100503;

    public static final int transparent_gray_darkest_50 = 2131100504;

    public static final int transparent_white_50 = 2131100505;

    public static final int transparent_white_80 = 2131100506;

    public static final int twitter_primary = 2131100507;

    public static final int white = 2131100510;

    /**
     * The private constructor keeps the holder from being instantiated, and drawable and dimen
     * repeat the same pattern.
     */
    private color() {
    }
  }

  public static final class drawable {
    public static final int filled_gray_dark_background = 2131231035;

    public static final int filled_gray_darkest_background = 2131231037;

    private drawable() {
    }
  }

  /**
   * dimen holds a single id, default_radius, and drawable holds two ids.
   */
  public static final class dimen {
    public static final int default_radius = 2131165323;

    private dimen() {
    }
  }
}
