/*
 * Callback contract that receives a new tracking state along with the one before it.
 */
package jp.miratia.kinarinoapp.view.horoscope;

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO;

public interface HoroscopeListener {
  void onTrackStateChanged(
      CatalystTrackStateDTO state,
      CatalystTrackStateDTO previousState);
}
