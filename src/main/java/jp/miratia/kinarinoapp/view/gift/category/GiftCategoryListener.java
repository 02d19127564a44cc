/*
 * Callback contract that receives one selected Gift1.Gift2 value from its caller.
 */
package jp.miratia.kinarinoapp.view.gift.category;

import jp.miratia.dto.core.Gift1;

public interface GiftCategoryListener {
  void onCategoryGiftSelected(Gift1.Gift2 selected);
}
