/*
 * Single-method callback receiving the MypageSettingViewState of a chosen entry.
 */
package jp.miratia.kinarinoapp.view.mypage;

import app.mypage.MypageSettingViewState;

public interface MypageLinkListener {

    void onLinkSelected(MypageSettingViewState settingViewState);
}
