package app.navigation6;

import jp.miratia.kinarinoapp.R;

/**
 * Themes of the shared alert dialogs.
 */
public abstract class DialogTheme {
  public static final int alertDialog = R.style.AlertDialogTheme;

  public static final int okDialog = R.style.AlertDialogTheme;
}
