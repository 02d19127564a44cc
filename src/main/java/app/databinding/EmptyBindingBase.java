/*
 * Declares an abstract class with no members, so subclasses inherit nothing from it.
 */
package app.databinding;

public abstract class EmptyBindingBase {

}
