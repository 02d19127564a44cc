package app.mypage

import navigation.NavigationTarget

/**
 * One row of the My Page settings list: the label it shows and where a tap on it leads.
 */
data class MypageSettingViewState(
    val label: String,
    val target: NavigationTarget,
)
