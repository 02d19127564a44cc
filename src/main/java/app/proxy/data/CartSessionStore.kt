/*
 * Backs the ProxyUser fields with the private "cart" SharedPreferences file. id maps to the
 * session time, name to the session id and password to the TNT id.
 */
package app.proxy.data

import android.content.Context
import android.content.SharedPreferences
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys

class CartSessionStore(context: Context) : ProxyUser {
    override fun getId(): Long {
        // This returns Long.MIN_VALUE when nothing has been written, which CartRepository treats
        // as having no session.
        return prefs.getLong(SESSION_TIME_KEY, Long.MIN_VALUE)
    }
    override fun setId(value: Long) {
        // apply writes to disk asynchronously, but the next read sees the new value at once.
        prefs.edit().putLong(SESSION_TIME_KEY, value).apply()
    }
    override fun getName(): String? {
        return prefs.getString(SESSION_ID_KEY, null)
    }
    override fun setName(value: String?) {
        prefs.edit().putString(SESSION_ID_KEY, value).apply()
    }
    override fun getPassword(): String? {
        return prefs.getString(TNT_ID_KEY, null)
    }
    override fun setPassword(value: String?) {
        prefs.edit().putString(TNT_ID_KEY, value).apply()
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("cart", Context.MODE_PRIVATE)

    companion object {
        private val SESSION_ID_KEY = PreferenceKeys.SessionId.key
        private val SESSION_TIME_KEY = PreferenceKeys.SessionTime.key
        private val TNT_ID_KEY = PreferenceKeys.TntId.key
    }
}
