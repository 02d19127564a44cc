/*
 * Groups int resource ids into nested color and drawable classes, five colors and two drawables.
 * Every class has a private constructor, so no code outside it can create instances.
 */
package jp.miratia.dto.item;

public final class AppResources {
  private AppResources() {
  }

  public static final class color {
    private color() {
    }

    public static final int black = 0x7f060021;

    public static final int blue = 0x7f060022;

    public static final int gray_dark = 0x7f060092;

    public static final int gray_darker = 0x7f060093;

    public static final int red = 0x7f06033d;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int filled_gray_dark_background = 0x7f08013b;

    public static final int filled_gray_darkest_background = 0x7f08013d;
  }
}
