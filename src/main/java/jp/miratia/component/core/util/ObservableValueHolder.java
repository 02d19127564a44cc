/*
 * Abstract base type with no members, used only as a common supertype.
 */
package jp.miratia.component.core.util;

public abstract class ObservableValueHolder {
}
