package jp.miratia.dto.pressdetail;

public final class PressDetailResourceIds {

  private PressDetailResourceIds() {
  }

  public static final class drawable {
    public static final int filled_black_background;

    public static final int filled_gray_background;

    static {
      filled_black_background = 2131231026;
      filled_gray_background = 2131231034;
    }

    private drawable() {
    }
  }
}
