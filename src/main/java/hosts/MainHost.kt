package hosts

import environment.AppEnvironment
import jp.miratia.kinarinoapp.R

/**
 * The app's own site and web API. Production uses R.string.main_host; the other servers use the
 * developer tool's host name, either a sub-domain of the main host ("dev") or, when it carries a
 * scheme, a whole base URL (such as a server on this machine).
 */
object MainHost {
    val baseUrl: String
        get() {
            if (AppEnvironment.isProduction) {
                return "https://" + AppEnvironment.string(R.string.main_host)
            }
            val hostName = AppEnvironment.hostName.trimEnd('/')
            return if (hostName.contains("://")) {
                hostName
            } else {
                "https://" + hostName + "." + AppEnvironment.string(R.string.main_host)
            }
        }

    fun toUrl(path: String): String = baseUrl + path
}
