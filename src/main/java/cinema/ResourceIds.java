package cinema;

import jp.miratia.kinarinoapp.R;

/**
 * Layouts of the cinema screen.
 */
public abstract class ResourceIds {
  public static final int ACTIVITY_CINEMA = R.layout.activity_cinema;

  public static final int FRAGMENT_CINEMA = R.layout.fragment_cinema;
}
