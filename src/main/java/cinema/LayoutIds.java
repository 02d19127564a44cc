package cinema;

import jp.miratia.kinarinoapp.R;

/**
 * The view of activity_cinema that holds the cinema fragment.
 */
public abstract class LayoutIds {
  public static final int CINEMA_ACTIVITY = R.id.cinema_container;
}
