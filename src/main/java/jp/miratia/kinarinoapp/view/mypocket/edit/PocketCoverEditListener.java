/*
 * Single-method callback that hands one PocketCoversDTO.CoverDTO to its implementer.
 */
package jp.miratia.kinarinoapp.view.mypocket.edit;

import jp.miratia.dto.pocket.PocketCoversDTO;

public interface PocketCoverEditListener {
    void onCoverSelected(PocketCoversDTO.CoverDTO coverDTO);
}
