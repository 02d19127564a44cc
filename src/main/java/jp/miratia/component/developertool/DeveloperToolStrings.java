/*
 * Re-exports two string resource ids from the app's R class as public int constants.
 */
package jp.miratia.component.developertool;

import jp.miratia.kinarinoapp.R;

public abstract class DeveloperToolStrings {
  public static final int developerToolTitle = R.string.developer_tool_cleared;

  public static final int developerToolLabel = R.string.developer_tool_saved;
}
