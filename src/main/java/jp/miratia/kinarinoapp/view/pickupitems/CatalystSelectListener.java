/*
 * Single-method callback carrying the CatalystTrackActionDTO for a selection.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;

public interface CatalystSelectListener {
    void onCatalystSelected(CatalystTrackActionDTO selectTrackAction);
}
