/*
 * Stores screen contract made up only of the store bookmark callbacks.
 */
package jp.miratia.kinarinoapp.view.stores;

public interface StoresScreenListener extends StoreBookmarkListener {
}
