package action;

/**
 * Handler bound to an image carousel row as its delegate variable. The row's binding reads it
 * through the screen's other callbacks, so it declares no callback of its own.
 */
public interface ActionHandler {
}
