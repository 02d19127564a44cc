/*
 * Callback contract receiving a selected pickup gift type together with a URL string.
 */
package jp.miratia.kinarinoapp.view.gift.pickup;

import jp.miratia.dto.gift.MallItemsGiftDTO;

public interface PickupGiftListener {
  void onPickupTypeSelected(MallItemsGiftDTO.GiftType.PickupChristmasGiftTypes selected, String url);
}
