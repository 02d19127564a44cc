/*
 * Single-method callback receiving the Navigation value of a selected card.
 */
package jp.miratia.kinarinoapp.view.mypage;

import app.navigation8.Navigation;

public interface MypageMenuListener {

    void onCardSelected(Navigation navigation);
}
