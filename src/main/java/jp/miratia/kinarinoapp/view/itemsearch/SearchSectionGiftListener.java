/*
 * Callback contract receiving one selected SettingsDTO.SearchSectionGift section.
 */
package jp.miratia.kinarinoapp.view.itemsearch;

import jp.miratia.dto.settings.SettingsDTO;

public interface SearchSectionGiftListener {
  void onSearchSectionSelected(SettingsDTO.SearchSectionGift section);
}
