/*
 * Single-method callback carrying the CatalystTrackActionDTO for a view event.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;

public interface CatalystViewListener {
    void onCatalystViewed(CatalystTrackActionDTO viewTrackAction);
}
