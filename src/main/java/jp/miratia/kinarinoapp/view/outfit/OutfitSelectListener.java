/*
 * Single-method callback that hands a chosen OutfitDTO to its implementer.
 */
package jp.miratia.kinarinoapp.view.outfit;

import jp.miratia.dto.core.outfit.OutfitDTO;

public interface OutfitSelectListener {
    void onOutfitSelected(OutfitDTO outfit);
}
