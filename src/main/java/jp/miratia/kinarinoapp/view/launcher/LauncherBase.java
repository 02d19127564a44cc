/*
 * Empty abstract base with no members, state or behavior.
 */
package jp.miratia.kinarinoapp.view.launcher;

public abstract class LauncherBase {
}
