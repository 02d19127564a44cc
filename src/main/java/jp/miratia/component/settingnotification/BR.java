package jp.miratia.component.settingnotification;

/**
 * Bindable property ids of this module, in alphabetical order after the reserved 0.
 */
public class BR {
  public static final int _all = 0;

  public static final int actionCreator = 1;

  public static final int firstSelectStore = 2;

  public static final int notificationStore = 3;

  public static final int presenter = 4;

  public static final int secondSelectStore = 5;

  public static final int selectStore = 6;

  public static final int settable = 7;

  public static final int store = 8;

  public static final int viewModel = 9;

  public static final int weatherStore = 10;
}
