/*
 * Holds a store's distributor link as a title, a URL and a type parsed from a raw string.
 */
package jp.miratia.kinarinoapp.viewstate.store

data class StoreInfoDistributorViewState(
    val title: String,
    val url: String,
    val type: Type,
) {
    enum class Type {
        Web, Mail, Undefined;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "web" gives Web, while "Web" or "WEB" falls
             * to Undefined.
             */
            fun fromValue(type: String): Type {
                return when (type) {
                    "web" -> Web
                    "mail" -> Mail
                    else -> Undefined
                }
            }
        }
    }
}
