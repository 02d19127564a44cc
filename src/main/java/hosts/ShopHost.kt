package hosts

import environment.AppEnvironment
import jp.miratia.kinarinoapp.R

/**
 * The shop site: category pages, password reminder and withdrawal.
 */
object ShopHost {
    val baseUrl: String
        get() = "https://" + AppEnvironment.string(R.string.shop_host)

    fun toUrl(path: String): String = baseUrl + path
}
