package jp.miratia.kinarinoapp.view.util;

import jp.miratia.dto.core.ConstellationDTO;

/**
 * Told which constellation the user tapped in the horoscope setting list.
 */
public interface ConstellationClickListener {

    void onConstellationSelected(ConstellationDTO dto);
}
