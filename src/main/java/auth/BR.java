package auth;

/**
 * Bindable property ids of this module, in alphabetical order after the reserved 0.
 */
public class BR {
  public static final int _all = 0;

  public static final int listener = 1;

  public static final int userCredentials = 2;
}
