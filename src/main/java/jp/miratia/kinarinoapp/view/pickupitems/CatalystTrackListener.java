/*
 * Single-method callback carrying one CatalystTrackActionDTO for tracking.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;

public interface CatalystTrackListener {
    void onCatalystTracked(CatalystTrackActionDTO trackAction);
}
