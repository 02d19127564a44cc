/*
 * Callback interface told when pockets finish loading and when a pocket item is clicked.
 */
package jp.miratia.kinarinoapp.view.bookmarks.caltefen;

import jp.miratia.dto.pocket.PocketListItemDTO;

public interface CalteFenView {
  void onPocketsLoaded();

  void onPocketClicked(PocketListItemDTO pocketListItem);
}
