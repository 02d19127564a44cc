/*
 * Forwards a listener and an EditProxyUserStore into ProxySettingView's binding, which is set once
 * construction finishes.
 */
package jp.miratia.component.settingproxyuser

import auth.EditProxyUserStore

fun ProxySettingView.setActionListener(listener: ProxySettingView.ActionListener) {
    this.binding.setListener(listener)
}

fun ProxySettingView.setCallback(value: EditProxyUserStore) {
    this.binding.setUserCredentials(value)
}
