/*
 * Empty abstract class that adds nothing to what it extends.
 */
package app.math;

public abstract class RangeBase extends IntProgressionBase {
}
