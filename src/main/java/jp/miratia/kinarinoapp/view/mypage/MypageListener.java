/*
 * Callback with two methods: one takes a scene string with a CatalystTrackActionDTO, the other
 * retries.
 */
package jp.miratia.kinarinoapp.view.mypage;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;

public interface MypageListener {

    void onSettingSelected(String scene, CatalystTrackActionDTO catalyst);

    void onRetry();

}
