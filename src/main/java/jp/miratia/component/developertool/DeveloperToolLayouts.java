/*
 * Re-exports the developer tool screen's layout resource id as a constant.
 */
package jp.miratia.component.developertool;

import jp.miratia.kinarinoapp.R;

public abstract class DeveloperToolLayouts {
  public static final int developerToolLayout = R.layout.activity_developer_tool;
}
