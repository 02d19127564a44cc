package jp.miratia.component.settingproxyuser

import auth.UserCredentials

fun ProxySettingView.setActionListener(listener: ProxySettingView.ActionListener) {
    this.binding.setListener(listener)
}

/**
 * This sets the layout's credentials variable; no callback is bound here.
 */
fun ProxySettingView.setCallback(value: UserCredentials) {
    this.binding.setUserCredentials(value)
}
