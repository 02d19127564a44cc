package environment

import android.content.Context
import devtool.prefs.DeveloperPreferences
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.enviroment.Server

/**
 * Which server this build talks to. MiratiaApplication calls init before any client or host is
 * read; the server comes from R.string.server, and on every server but Production the developer
 * tool's host name chooses the main host.
 */
object AppEnvironment {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    val server: Server
        get() = Server.valueOf(context.getString(R.string.server))

    val isProduction: Boolean
        get() = server == Server.Production

    /**
     * The proxy-credential form and the proxy itself exist only off Production.
     */
    fun isProxyAvailable(): Boolean = !isProduction

    /**
     * The host name stored by the developer tool ("dev" until one is saved).
     */
    val hostName: String
        get() = DeveloperPreferences(context).getHostName()

    internal fun string(id: Int): String = context.getString(id)
}
