package content;

/**
 * Marks a screen that hosts content rows. The rows reach the screen through the other delegates
 * its view interface joins, so this one declares no callback of its own.
 */
public interface ContentDelegate {
}
