/*
 * Keeps a proxy user name and password as plain strings in their own private preferences file;
 * both read as an empty string when unset, and each setter writes with apply().
 */
package app.prefs2

import android.content.Context
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys

class ProxyUserPrefs(context: Context) {

    private val proxyUserPrefs = context.getSharedPreferences(
        "ProxyUser",
        Context.MODE_PRIVATE
    )

    private val userNameKey = PreferenceKeys.ProxyUserName.key
    private val userPasswordKey = PreferenceKeys.ProxyUserPassword.key

    var userName: String
        get() = proxyUserPrefs.getString(userNameKey, "") ?: ""
        set(value) = proxyUserPrefs.edit().putString(userNameKey, value).apply()

    var userPassword: String
        get() = proxyUserPrefs.getString(userPasswordKey, "") ?: ""
        set(value) = proxyUserPrefs.edit().putString(userPasswordKey, value).apply()
}
