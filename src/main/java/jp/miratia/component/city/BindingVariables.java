package jp.miratia.component.city;

import jp.miratia.kinarinoapp.BR;

/**
 * Variable ids of the city setting layouts, as their bindings and models use them.
 */
public abstract class BindingVariables {
  public static final int area = BR.area;

  public static final int city = BR.city;

  // The caption row's binding reads the caption under this name.
  public static final int title = BR.caption;

  public static final int viewModel = BR.viewModel;

  // The same ids under the names the list-item models read them by.
  public static final int CAPTION = BR.caption;

  public static final int CITY = BR.city;

  public static final int DELEGATE = BR.delegate;

  public static final int PREFECTURE = BR.prefecture;

  public static final int VIEW_MODEL = BR.viewModel;
}
