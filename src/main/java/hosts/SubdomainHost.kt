package hosts

import environment.AppEnvironment
import jp.miratia.kinarinoapp.R

/**
 * The help pages' sub-domain of the main site.
 */
object SubdomainHost {
    val baseUrl: String
        get() = "https://" + AppEnvironment.string(R.string.subdomain_host)

    fun toUrl(path: String): String = baseUrl + path
}
