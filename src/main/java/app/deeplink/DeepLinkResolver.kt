/*
 * Maps a move from one URL to another onto a NavAction, imported as DeepLinkDestination, by
 * running checks in a fixed priority order. resolve tests tel and mailto first, then the WebState
 * parsed from the target, then kinarinoapp links through the private parse helpers, and last the
 * host, item, order and request-type checks. The first match returns, so earlier checks shadow
 * later ones. parseSearchConditions is the only step with a side effect: it stores a default
 * condition in ItemSearchStateHolder.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import app.common2.getDecodedQueryParam
import app.common2.parseMallStore
import app.deeplink.NavAction as DeepLinkDestination
import app.itemsearch.state.ItemSearchStateHolder
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.core.extension.decodeQueryParam
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.web.WebState
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.view.store.StoreActivity

object DeepLinkResolver {

    /**
     * Needs exactly two path segments, otherwise it returns null. Only the key
     * searchconditionparameters parses a condition and sets shared state. Any other two-segment
     * path still returns ToChristmas without touching state.
     */
    private fun parseSearchConditions(uri: Uri): DeepLinkDestination? {
        if (uri.pathSegments.size == 2) {
            val key = uri.pathSegments[0]
            val parameter = uri.pathSegments[1]

            val title = uri.decodeQueryParam("title")
            if (key == "searchconditionparameters") {
                // 絞り込み
                // The condition JSON follows "condition=" in the segment. Without that marker the
                // whole segment is parsed. Malformed JSON or a JSON null returns null, so resolve
                // falls through to the generic checks.
                val condition = WebURLValidation.parseConditionDTO(parameter.substringAfter("condition="))
                    ?: return null
                val conditions = ItemSearchConditionFactory.fromDto(condition, title, true)
                ItemSearchStateHolder.setDefaultCondition(conditions)
            }
            return DeepLinkDestination.ToChristmas
        }
        return null
    }

    /**
     * Always produces ToGift from the whole URI. resolve returns it directly, so gift links never
     * reach the generic checks.
     */
    private fun parseGift(uri: Uri): DeepLinkDestination {
        val gift = Gift1.Gift2(uri)
        return DeepLinkDestination.ToGift(gift)
    }
    /**
     * Accepts only the exact path pressparameter/press with an integer id. For example, id=12
     * gives ToPress(12), while id=abc gives null and resolve keeps checking.
     */
    private fun parsePress(uri: Uri): DeepLinkDestination? {
        if (uri.pathSegments.size != 2) { return null }
        when (uri.pathSegments[0]) {
            "pressparameter" -> { /* Nothing to do */ }
            else -> { return null }
        }
        when (uri.pathSegments[1]) {
            "press" -> { /* Nothing to do */ }
            else -> { return null }
        }
        val id = uri.decodeQueryParam("id").toIntOrNull() ?: return null
        return DeepLinkDestination.ToPress(id)
    }

    private fun parseStore(uri: Uri): DeepLinkDestination? {
        if (uri.pathSegments.size != 2) { return null }

        val viewType: StoreActivity.ViewType? = when (uri.pathSegments[0]) {
            "storeparameter" -> StoreActivity.ViewType.Items
            "storelettersparameter" -> StoreActivity.ViewType.Letters
            else -> { null }
        }

        // With a name query, a full store DTO is built and a known view type is required:
        // storeparameter gives Items and storelettersparameter gives Letters. Without name, only a
        // numeric id matters and the first segment is ignored, so any two-segment path with id=5
        // gives ToStore(5).
        val destination = if (uri.getDecodedQueryParam("name") != null) {
            if (viewType == null) {
                return null
            }
            val dto = uri.parseMallStore() ?: return null
            DeepLinkDestination.ToStoreWithDTO(viewType, dto)
        } else {
            val id = uri.getDecodedQueryParam("id")?.toIntOrNull() ?: return null
            DeepLinkDestination.ToStore(id)
        }
        return destination
    }

    /**
     * fromUrlString affects only the magazine, order-complete cart, order-history and renewal
     * checks. A null context skips only the request-type check.
     */
    fun resolve(fromUrlString: String, toUrlString: String, context: Context?): DeepLinkDestination {
        val fromUri = Uri.parse(fromUrlString)
        val toUri = Uri.parse(toUrlString)

        // Runs before any URL parsing, so tel and mailto links never reach WebURLValidation.
        when (toUri.scheme) {
            "tel" -> { return DeepLinkDestination.ToTel(toUri) }
            "mailto" -> { return DeepLinkDestination.ToMail(toUri) }
            else -> { /** Nothing to do **/ }
        }

        // Parsed once and tested against each WebState type in turn. The first match wins, and
        // Login maps to Home.
        val action = WebURLValidation.parseUrlAction(toUrlString)
        if (action is WebState.MagazineIndex) {
            return DeepLinkDestination.ToMagazineIndex(action.id)
        }

        if (action is WebState.Magazine) {
            // マガジン・インデックス
            val webStatePrevious = WebURLValidation.parseUrlAction(fromUrlString)
            if (webStatePrevious is WebState.MagazineIndex) {
                // When the source parses as a magazine index, a target without a query gains
                // ?previous_page_key=magazineIndex and one with a query gains
                // &previous_page_key=magazineIndex.
                val url = toUri.buildUpon()
                    .appendQueryParameter("previous_page_key", "magazineIndex")
                    .build().toString()
                return DeepLinkDestination.ToMagazine(action.id, url)
            }
            return DeepLinkDestination.ToMagazine(action.id, toUrlString)
        }

        if (action is WebState.SalonMagazine) {
            return DeepLinkDestination.ToSalonMagazine(action.id, toUrlString)
        }

        if (action is WebState.Salon) {
            return DeepLinkDestination.ToSalon(action.id)
        }

        if (action is WebState.PressSearchResult) {
            return DeepLinkDestination.ToPressSearchResult(action.searchParameters)
        }

        if (action is WebState.ItemSearchResult) {
            return DeepLinkDestination.ToItemSearchResult(action.condition)
        }

        if (action is WebState.PressTab) {
            return DeepLinkDestination.ToPressTab(action.key)
        }

        if (action is WebState.Topic) {
            return DeepLinkDestination.ToTopic(action.id)
        }

        if (action is WebState.Login) {
            return DeepLinkDestination.Home
        }

        if (action is WebState.GalroLio) {
            return DeepLinkDestination.ToGalroLio(action.id)
        }

        if (action is WebState.Serialization) {
            return DeepLinkDestination.ToSerialization(action.id)
        }

        if (action is WebState.Order) {
            return DeepLinkDestination.ToOrder(action.id)
        }

        if (action is WebState.Mileage) {
            return DeepLinkDestination.ToMileage
        }

        // A helper returning null, an items path not starting with itemsparameter, or guest_login
        // without url falls out of this when into the generic checks below.
        if (toUri.scheme == "kinarinoapp") {
            when (toUri.host) {
                "items" -> {
                    if (toUri.pathSegments.firstOrNull() == "itemsparameter") {
                        val path = toUri.decodeQueryParam("path")
                        val title = toUri.decodeQueryParam("title")
                        return DeepLinkDestination.ToItems(
                            url = path,
                            title = title
                        )
                    }
                }
                "press" -> {
                    val destination = parsePress(toUri)
                    if (destination != null) {
                        return destination
                    }
                }
                "store" -> {
                    val destination = parseStore(toUri)
                    if (destination != null) {
                        return destination
                    }
                }
                "gift" -> {
                    return parseGift(toUri)
                }
                "christmas_gift" -> {
                    val destination = parseSearchConditions(toUri)
                    if (destination != null) {
                        return destination
                    }
                }
                "guest_login" -> {
                    val url = toUri
                        .getQueryParameter("url")
                    if (url != null) {
                        // Uses the platform getQueryParameter, which returns the decoded value. A
                        // url on a known host gives cart login; any other host gives Cancel.
                        return if (WebURLValidation.hasKnownHost(url)) {
                            DeepLinkDestination.ToCartLogin(url)
                        } else {
                            DeepLinkDestination.Cancel
                        }
                    }
                }
                else -> { /** Nothing to do **/ }
            }
        }

        // Everything after this check sees only URLs that hasKnownHost accepts.
        if (!WebURLValidation.hasKnownHost(toUrlString)) {
            // 外部アプリ・ディープリンク
            return DeepLinkDestination.ToChromeCustomTabs(toUrlString)
        }
        if (WebURLValidation.isItemUrl(toUri.toString())) {
            return DeepLinkDestination.ToItem(toUrlString)
        }
        // 注文確認
        if (WebURLValidation.isOrderCompleteUrl(fromUri.toString())
            && toUri.path == "/mall/cart"
        ) {
            // The path must equal /mall/cart exactly, so /mall/cart/ or a longer path does not
            // close.
            return DeepLinkDestination.Close
        }

        // Any request type other than Undefined and VersionUpDialog opens in Custom Tabs. A null
        // type is treated like those two.
        if (context != null) {
            val uri = Uri.parse(toUrlString)
            val requestType = WebURLValidation.parseRequestUri(context, uri)
            if (requestType != null
                && requestType != WebURLValidation.RequestType.Undefined
                && requestType != WebURLValidation.RequestType.VersionUpDialog
            ) {
                // 外部アプリ,リンク
                return DeepLinkDestination.ToChromeCustomTabs(toUrlString)
            }
        }

        // Plain substring match on the source, as is the /renewal check below, so the text may
        // appear anywhere in it, query included.
        if (fromUrlString.contains("/mall/orders")
            && !WebURLValidation.isOrderConfirmation(toUrlString, "注文内容確認")
        ) {
            // 注文履歴
            return DeepLinkDestination.ToNewWebView(toUrlString)
        }

        if (fromUrlString.contains("/renewal")) {
            return DeepLinkDestination.ToNewWebView(toUrlString)
        }

        // 処理なしのWebアクセス
        return DeepLinkDestination.Back
    }
}
