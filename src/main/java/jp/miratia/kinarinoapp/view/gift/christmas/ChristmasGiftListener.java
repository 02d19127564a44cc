/*
 * Callback contract reporting a header condition together with its new checked state.
 */
package jp.miratia.kinarinoapp.view.gift.christmas;

import jp.miratia.dto.gift.ChristmasGiftDTO;

public interface ChristmasGiftListener {
  void onConditionChanged(ChristmasGiftDTO.Header.Condition condition, boolean isChecked);
}
