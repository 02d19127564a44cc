/*
 * Lets any view be asked to reload its content on demand.
 */
package jp.miratia.kinarinoapp.view.util;

public interface Refreshable {
    void refresh();
}
