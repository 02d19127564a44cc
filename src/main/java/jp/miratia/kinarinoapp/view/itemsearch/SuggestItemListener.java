/*
 * Callback contract for suggestion items, which can be clicked or edited with text or removed,
 * plus a boolean check of whether one may be selected.
 */
package jp.miratia.kinarinoapp.view.itemsearch;

import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO;

public interface SuggestItemListener {
	void onSuggestClicked(ItemSearchSuggestItemDTO suggestItem, String text);
	void onSuggestRemoved(ItemSearchSuggestItemDTO suggestItem);
	void onSuggestEdited(ItemSearchSuggestItemDTO suggestItem, String text);
	boolean canSelectSuggest(ItemSearchSuggestItemDTO suggestItem);
}
