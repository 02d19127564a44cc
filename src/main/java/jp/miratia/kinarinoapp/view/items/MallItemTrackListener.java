/*
 * Callback contract receiving a mall item together with the tracking action DTO for it.
 */
package jp.miratia.kinarinoapp.view.items;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.item.MallItemDTO;

public interface MallItemTrackListener {
  void onMallItemTracked(MallItemDTO item, CatalystTrackActionDTO track);
}
