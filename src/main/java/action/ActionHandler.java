package action;

/**
 * Handler bound to an image carousel row as its delegate variable. The row's header has two
 * tappable sections; a screen overrides the actions it offers, the others do nothing.
 */
public interface ActionHandler {

  /** The header's first tappable section was tapped. */
  default void onPrimaryAction() {
  }

  /** The header's second tappable section was tapped. */
  default void onSecondaryAction() {
  }

  /** One of the carousel's images was tapped. */
  default void onAction() {
  }

  /** The first tappable section's tap, under the name the item detail row calls it by. */
  default void onSecondSectionClick() {
    onPrimaryAction();
  }

  /** The second tappable section's tap, under the name the item detail row calls it by. */
  default void onFirstSectionClick() {
    onSecondaryAction();
  }
}
