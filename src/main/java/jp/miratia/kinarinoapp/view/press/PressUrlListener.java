/*
 * Callback for a tap on a press profile link, which carries its own tracking action.
 */
package jp.miratia.kinarinoapp.view.press;

import jp.miratia.dto.pressdetail.PressDetailDTO;

public interface PressUrlListener {

    void onUrlClick(PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO link);

}
