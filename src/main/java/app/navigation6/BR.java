package app.navigation6;

/**
 * Bindable property ids of this module, in alphabetical order after the reserved 0.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int listener = 2;

  public static final int text = 3;

  public static final int value = 4;

  public static final int viewModel = 5;
}
