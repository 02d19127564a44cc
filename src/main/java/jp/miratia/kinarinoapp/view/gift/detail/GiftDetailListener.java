/*
 * Callback contract for a clicked position index and a selected mall item.
 */
package jp.miratia.kinarinoapp.view.gift.detail;

import jp.miratia.dto.item.MallItemDTO;

public interface GiftDetailListener {
  void onGiftPositionClicked(int position);
  void onMallItemSelected(MallItemDTO mallItem);
}
