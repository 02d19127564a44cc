/*
 * Callback for a tap on a salon, passing its detail DTO.
 */
package jp.miratia.kinarinoapp.view.salon.detail;

import jp.miratia.dto.magazine.SalonDTO;

public interface SalonDetailListener {

    /**
     * @param salon サロン詳細
     */
    void onSalonClick(SalonDTO.Salon salon);

}
