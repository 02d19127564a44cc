/*
 * Re-exposes two drawable ids from the app's R class under local names.
 */
package jp.miratia.dto.pressdetail;

import jp.miratia.kinarinoapp.R;

public final class PressDetailResourceIds {

  private PressDetailResourceIds() {
  }

  public static final class drawable {
    public static final int filled_black_background;

    public static final int filled_gray_background;

    static {
      // Assigned in a static block, these fields are not compile-time constants.
      filled_black_background = R.drawable.filled_black_background;
      filled_gray_background = R.drawable.filled_gray_background;
    }

    private drawable() {
    }
  }
}
