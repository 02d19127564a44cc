/*
 * Callback contract taking a single flag that turns a loading state on or off.
 */
package jp.miratia.kinarinoapp.view.itemsearch;

public interface ItemSearchLoadingListener {
  void setLoading(boolean loading);
}
