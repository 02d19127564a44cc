/*
 * Callback contract receiving an action type, a string value and tracking data.
 */
package jp.miratia.kinarinoapp.view.find;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;

public interface FindActionListener {
  void onFindAction(String actionType, String value, CatalystTrackActionDTO trackAction);
}
