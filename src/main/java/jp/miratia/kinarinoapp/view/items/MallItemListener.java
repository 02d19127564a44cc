/*
 * Callback contract receiving the mall item DTO that was clicked.
 */
package jp.miratia.kinarinoapp.view.items;

import jp.miratia.dto.item.MallItemDTO;

public interface MallItemListener {
  void onMallItemClicked(MallItemDTO item);
}
