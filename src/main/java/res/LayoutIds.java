package res;

import jp.miratia.kinarinoapp.R;

/**
 * Layouts that component views inflate into themselves.
 */
public abstract class LayoutIds {
  public static final int snsShareView = R.layout.sns_share_view;
}
