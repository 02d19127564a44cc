/*
 * Maps URLs and deep-link intents to app destinations by matching them against a fixed set of
 * regular expressions. parseUrlAction turns a web-view URL into a WebState or null.
 * parseUrlRequest turns the same URL shapes into a NavigationEvent. Both try the private parsers
 * in the same fixed order, and the first non-null result wins. Incoming intents and URIs are
 * sorted into RequestType values by parseIntentRequest and parseRequestUri, while the public
 * predicates answer yes/no questions about cart, order and host. The only shared state touched is
 * ItemSearchStateHolder, which the search-condition parsers update while parsing.
 */
package jp.miratia.kinarinoapp.service.web

import activityresult.IntentSink
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.common2.ActivityExtras
import app.common2.getDecodedQueryParam
import app.itemsearch.state.ItemSearchStateHolder
import app.navigation2.NavigationEvent
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.extension.decodeQueryParam
import jp.miratia.dto.presssearch.PressSearchParametersDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import hosts.MainHost
import hosts.ShopHost
import hosts.SubdomainHost
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.regex.Pattern

/**
 * Classifies URLs opened in the app's web views and deep links.
 */
object WebURLValidation {

    /**
     * Screens requested by deep links.
     */
    sealed class RequestType : Serializable {
        /**
         * RequestType is Serializable, so any of these values can be written to a Bundle or Intent
         * extra. The data classes carry the id, and sometimes the preview key, taken from the deep
         * link.
         */
        object Top : RequestType()
        object Login : RequestType()
        data class Item(val id: Int) : RequestType()
        data class Press(val id: Int) : RequestType()
        data class Magazine(val id: Int, val previewKey: String?) : RequestType()
        data class MovieContent(val id: Int) : RequestType()
        data class MagazineIndex(val id: Int, val previewKey: String?) : RequestType()
        data class PressTab(val pageKey: String) : RequestType()
        data class ItemTab(val pageKey: String) : RequestType()
        data class Serialization(val id: Int) : RequestType()
        data class Salon(val id: Int, val previewKey: String?) : RequestType()
        /**
         * Carries a whole search condition rather than an id; parseIntentRequest builds it from
         * the JSON in the condition query parameter.
         */
        data class SearchResult(val condition: ItemSearchCondition) : RequestType()
        /**
         * parseRequestUri returns VersionUpDialog for an on-host URI whose path it does not
         * recognise, and Undefined for any other host.
         */
        object VersionUpDialog : RequestType()
        object Undefined : RequestType()
    }

    /**
     * isExcludedPath compares these against the whole URI path, so a trailing slash or an extra
     * segment means no match.
     */
    private val blockedPaths = listOf(
        "/integrations/new",
        "/password/forgot"
    )
    /**
     * The host patterns below start with ^ and the interpolated MainHost or ShopHost base URL, so
     * they match only at the start of the string; group 1, where present, is the numeric id.
     */
    private val mallRegex = """^${MainHost.baseUrl}/mall/.*""".toRegex()
    private val orderCompleteRegex = """^${MainHost.baseUrl}/mall/orders/\d+/complete""".toRegex()
    /**
     * Nothing after the digits has to be a query, so find() also accepts /mall/items/123/reviews
     * or /mall/items/123abc and captures 123.
     */
    private val itemRegex = """^${MainHost.baseUrl}/mall/items/(\d+)(?:\?.*)*""".toRegex()
    private val appLaunchItemRegex =
        """^${MainHost.baseUrl}/applaunch/mall/items/(\d+)(?:\?.*)*""".toRegex()
    private val webviewRegex =
        """^${MainHost.baseUrl}/applaunch/webview\?url=.*""".toRegex()
    /**
     * (\?.*|$) requires the id to end the string or be followed by a query, so /magazine_groups/12
     * and /magazine_groups/12?a=b match but /magazine_groups/12/edit does not.
     */
    private val magazineGroupRegex =
        """^${MainHost.baseUrl}/magazine_groups/(\d+)(\?.*|$)""".toRegex()
    private val magazinePattern =
        Pattern.compile("""^${MainHost.baseUrl}/magazines/(\d+)(\?.*|$)""")
    private val appLaunchMagazinePattern =
        Pattern.compile("""^${MainHost.baseUrl}/applaunch/magazines/(\d+)(\?.*|$)""")
    private val salonMagazineRegex =
        """^${MainHost.baseUrl}/salon_magazines/(\d+)(\?.*|$)""".toRegex()
    private val salonRegex =
        """^${MainHost.baseUrl}/salons/(\d+)(\?.*|$)""".toRegex()
    private val appLaunchSalonRegex =
        """^${MainHost.baseUrl}/applaunch/salons/(\d+)(\?.*|$)""".toRegex()
    private val recipePattern =
        Pattern.compile("""^${MainHost.baseUrl}/recipes/(\d+)(\?.*|$)""")
    private val appLaunchRecipePattern =
        Pattern.compile("""^${MainHost.baseUrl}/applaunch/recipes/(\d+)(\?.*|$)""")
    private val movieContentPattern =
        Pattern.compile("""^${MainHost.baseUrl}/movie_contents/(\d+)(\?.*|$)""")
    private val appLaunchMovieContentPattern =
        Pattern.compile("""^${MainHost.baseUrl}/applaunch/movie_contents/(\d+)(\?.*|$)""")
    private val serializationPattern =
        Pattern.compile("""^${MainHost.baseUrl}/serializations/(\d+)(\?.*|$)""")
    private val appLaunchSerializationPattern =
        Pattern.compile("""^${MainHost.baseUrl}/applaunch/serializations/(\d+)(\?.*|$)""")
    /**
     * Only digits and hyphens after tel: are accepted. tel and mailto are tested only in the
     * fallback branches at the end of parseUrlAction and parseUrlRequest.
     */
    private val telRegex =
        """^tel:([\d-]+)""".toRegex()
    private val mailtoRegex =
        """^mailto:(.+)@(.+)""".toRegex()
    /**
     * Every applaunch URL also matches anyWebRegex, which accepts any MainHost URL, so the
     * fallbacks test this one first.
     */
    private val appLaunchRegex =
        """^${MainHost.baseUrl}/applaunch/.*""".toRegex()
    private val anyWebRegex =
        """^${MainHost.baseUrl}/.*""".toRegex()
    /**
     * Shop category pages of the form /cat<digits>/<id>. The slug form adds hyphenated text after
     * both the cat number and the id, so /cat3-shoes/456-red gives 456.
     */
    private val categoryItemPattern =
        Pattern.compile("""^${ShopHost.baseUrl}/cat[0-9]+/([0-9]+)(\?.*|$)""")
    private val categoryItemSlugPattern =
        Pattern.compile("""^${ShopHost.baseUrl}/cat[0-9]+-.+/([0-9]+)-.+(\?.*|$)""")
    private val appLaunchPressPattern =
        Pattern.compile("""^${MainHost.baseUrl}/applaunch/presses/([0-9]+)(\?.*|$)""")
    /**
     * The custom-scheme patterns end with $, so any further query parameter after the id prevents
     * a match.
     */
    private val pressParameterPattern =
        Pattern.compile("""^kinarinoapp://press/pressparameter/press\?id=([0-9]+)$""")
    private val storeParameterPattern =
        Pattern.compile("""^kinarinoapp://store/storeparameter/store\?id=([0-9]+)$""")
    private val giftParameterPattern =
        Pattern.compile("""^kinarinoapp://gift/giftparameter/gift\?.*""")
    private val appLaunchPressTabRegex =
        """^${MainHost.baseUrl}/applaunch/press_tab\?page_key=.*""".toRegex()
    private val appLaunchItemTabRegex =
        """^${MainHost.baseUrl}/applaunch/item_tab\?page_key=.*""".toRegex()
    /**
     * Only the prefix is checked here; parseSearchConditionAction or parseSearchConditionRequest
     * decodes the condition JSON after condition= later.
     */
    private val christmasGiftRegex =
        """^kinarinoapp://christmas_gift/searchconditionparameters/condition=.*""".toRegex()
    private val topicsPattern =
        Pattern.compile("""^${MainHost.baseUrl}/applaunch/topics/([0-9]+)(\?.*|$)""")
    private val outfitPattern =
        Pattern.compile("""^${MainHost.baseUrl}/mall/outfits/(\d+)(\?.*|$)""")
    /**
     * Has no end anchor, so it also matches /mall/outfits/5; outfitPattern must therefore be tried
     * before this one.
     */
    private val outfitsRegex =
        """^${MainHost.baseUrl}/mall/outfits""".toRegex()
    private val orderParameterPattern =
        Pattern.compile("""^kinarinoapp://order/orderparameter/order\?id=([0-9]+)$""")
    private val mileageRegex =
        """^${MainHost.baseUrl}/mypage/mileage""".toRegex()
    private val couponsRegex =
        """^${MainHost.baseUrl}/mall/coupons""".toRegex()
    private val itemsCategoryRegex =
        """^kinarinoapp://items/category""".toRegex()
    private val topicsSchemeRegex =
        """^kinarinoapp://topics""".toRegex()
    /**
     * (?:\?+.*)* places no limit on what follows the step word, so these order-step patterns
     * accept any suffix; the order id between orders/ and the step is not captured.
     */
    private val changeItemsRegex =
        """^${MainHost.baseUrl}/mall/orders/\d+/change_items(?:\?+.*)*""".toRegex()
    private val paymentRegex =
        """^${MainHost.baseUrl}/mall/orders/\d+/payment(?:\?+.*)*""".toRegex()
    private val shipmentRegex =
        """^${MainHost.baseUrl}/mall/orders/\d+/shipment(?:\?+.*)*""".toRegex()
    private val changeCouponsRegex =
        """^${MainHost.baseUrl}/mall/orders/\d+/change_coupons(?:\?+.*)*""".toRegex()
    private val confirmRegex =
        """^${MainHost.baseUrl}/mall/orders/\d+/confirm(?:\?+.*)*""".toRegex()

    /**
     * Returns null when nothing matches, and also when the digits overflow Int, as with an id of
     * 99999999999.
     */
    private fun parseSalonMagazineId(url: String): Int? =
        salonMagazineRegex.toPattern().matcher(url).let { matcher ->
            if (matcher.find()) {
                matcher.group(1).toIntOrNull()
            } else {
                null
            }
        }

    /**
     * Tries the plain path first, then the applaunch path. Both are anchored at ^, so an applaunch
     * URL never matches the plain pattern and always reaches the second branch.
     */
    private fun parseMagazineId(url: String): Int? {
        val matcher = magazinePattern.matcher(url)
        val appLaunchMatcher = appLaunchMagazinePattern.matcher(url)
        return if (matcher.find()) {
            matcher.group(1).toIntOrNull()
        } else if (appLaunchMatcher.find()) {
            appLaunchMatcher.group(1).toIntOrNull()
        } else {
            null
        }
    }

    /**
     * Only the custom-scheme store link gives an id, and only when id is the sole query parameter
     * with nothing after it.
     */
    private fun parseStoreId(url: String) =
        storeParameterPattern.matcher(url).let { matcher ->
            if (matcher.find()) {
                matcher.group(1).toIntOrNull()
            } else {
                null
            }
        }

    /**
     * Plain salon path first, then the applaunch one; an id that overflows Int gives null.
     */
    private fun parseSalonId(url: String) =
        salonRegex.toPattern().matcher(url).let { matcher ->
            val appLaunchMatcher = appLaunchSalonRegex.toPattern().matcher(url)
            if (matcher.find()) {
                matcher.group(1).toIntOrNull()
            } else if (appLaunchMatcher.find()) {
                appLaunchMatcher.group(1).toIntOrNull()
            } else {
                null
            }
        }

    private fun parseMagazineGroupId(url: String): Int? =
        magazineGroupRegex.toPattern().matcher(url).let { matcher ->
            if (matcher.find()) {
                matcher.group(1)?.toIntOrNull()
            } else {
                null
            }
        }

    /**
     * Recipe and movie content URLs, plain or applaunch, all yield a single id. The first pattern
     * that matches decides, in the order recipe, applaunch recipe, movie content, applaunch movie
     * content.
     */
    private fun parseContentId(url: String): Int? {
        val recipeMatcher = recipePattern.matcher(url)
        val appLaunchRecipeMatcher = appLaunchRecipePattern.matcher(url)
        val matcher = movieContentPattern.matcher(url)
        val appLaunchMovieContentMatcher = appLaunchMovieContentPattern.matcher(url)
        return if (recipeMatcher.find()) {
            recipeMatcher.group(1).toIntOrNull()
        } else if (appLaunchRecipeMatcher.find()) {
            appLaunchRecipeMatcher.group(1).toIntOrNull()
        } else if (matcher.find()) {
            matcher.group(1).toIntOrNull()
        } else if (appLaunchMovieContentMatcher.find()) {
            appLaunchMovieContentMatcher.group(1).toIntOrNull()
        } else {
            null
        }
    }

    private fun parseSerializationId(url: String): Int? {
        val matcher = serializationPattern.matcher(url)
        val appLaunchMatcher = appLaunchSerializationPattern.matcher(url)
        return if (matcher.find()) {
            matcher.group(1)?.toIntOrNull()
        } else if (appLaunchMatcher.find()) {
            appLaunchMatcher.group(1)?.toIntOrNull()
        } else {
            null
        }
    }

    /**
     * Collects ids from four shapes: the two ShopHost category forms, the applaunch press path and
     * the custom-scheme press link with a bare id. Both callers treat every result as a press id.
     */
    private fun parseCategoryItemId(url: String): Int? {
        val matcher = categoryItemPattern.matcher(url)
        val matcher2 = categoryItemSlugPattern.matcher(url)
        val matcher3 = appLaunchPressPattern.matcher(url)
        val matcher4 = pressParameterPattern.matcher(url)
        return if (matcher.find()) {
            matcher.group(1).toIntOrNull()
        } else if (matcher2.find()) {
            matcher2.group(1).toIntOrNull()
        } else if (matcher3.find()) {
            matcher3.group(1).toIntOrNull()
        } else if (matcher4.find()) {
            matcher4.group(1).toIntOrNull()
        } else {
            null
        }
    }

    private fun parseItemSearchResults(uri: Uri): ItemSearchCondition? {
        if (uri.scheme != "kinarinoapp" || uri.host != "itemssearchresults") {
            return null
        }
        if (uri.pathSegments.size != 2) {
            return null
        }

        return when (uri.pathSegments[0]) {
            "searchconditionparameters" -> {
                // substringAfter returns the whole segment when "condition=" is missing, so the
                // segment is then read as bare JSON. Malformed JSON gives null.
                val condition = uri.pathSegments[1].substringAfter("condition=")
                val dto = parseConditionDTO(condition)
                dto?.let { ItemSearchConditionFactory.fromDto(it) }
            }

            "queryparameter" -> {
                // When URLQueryParameter.parse gives null, the let is skipped and the whole result
                // is null.
                val dto = URLQueryParameter.parse(uri.pathSegments[1])
                dto?.let { ItemSearchConditionFactory.withKeyword(it.value) }
            }

            "categoryparameter" -> {
                val dto = URLQueryParameter.parse(uri.pathSegments[1])
                dto?.let { ItemSearchConditionFactory.withBrand(it) }
            }

            "brandparameter" -> {
                val dto = URLQueryParameter.parse(uri.pathSegments[1])
                dto?.let { ItemSearchConditionFactory.withStore(it) }
            }

            else -> null
        }
    }

    // Malformed condition JSON gives null rather than an exception.
    internal fun parseConditionDTO(json: String): MallSearchItemsConditionDTO? = try {
        // IOException covers malformed JSON text, and JsonDataException covers well-formed JSON
        // whose types do not fit the DTO. A JSON null literal also yields null from fromJson.
        MoshiHolder.moshi.adapter(MallSearchItemsConditionDTO::class.java).fromJson(json)
    } catch (e: IOException) {
        null
    } catch (e: JsonDataException) {
        null
    }

    private fun parsePressSearch(uri: Uri): PressSearchParametersDTO? {
        if (uri.scheme != "kinarinoapp" || uri.host != "pressessearchresults") {
            return null
        }
        if (uri.pathSegments.size != 1) {
            return null
        }

        return when (uri.pathSegments[0]) {
            "searchparameters" -> {
                PressSearchParametersDTO(uri)
            }

            else -> null
        }
    }

    /**
     * The regex only gates the lookup. The key itself is read and percent-decoded by
     * Uri.getQueryParameter.
     */
    private fun parsePressTabPageKey(url: String): String? {
        return if (appLaunchPressTabRegex.containsMatchIn(url)) {
            Uri.parse(url).getQueryParameter("page_key")
        } else {
            null
        }
    }

    private fun parseItemTabPageKey(url: String): String? {
        return if (appLaunchItemTabRegex.containsMatchIn(url)) {
            Uri.parse(url).getQueryParameter("page_key")
        } else {
            null
        }
    }

    /**
     * Any URL that starts with the gift prefix matches, whatever its query. Gift1.Gift2 is built
     * from the parsed Uri.
     */
    private fun parseGiftParameter(url: String): Gift1.Gift2? {
        val matcher = giftParameterPattern.matcher(url)
        if (matcher.find()) {
            val uri = Uri.parse(url)
            return Gift1.Gift2(uri)
        } else {
            return null
        }
    }

    /**
     * This and parseTopicsRequest share one pattern and differ only in result type: a WebState for
     * parseUrlAction, a NavigationEvent for parseUrlRequest. The same pairing holds for the
     * outfit, mileage, coupon, category and topics-scheme parsers below.
     */
    private fun parseTopics(url: String): WebState? {
        val matcher = topicsPattern.matcher(url)
        return if (matcher.find()) {
            val id = matcher.group(1).toIntOrNull()
            id?.let { WebState.Topic(it) }
        } else {
            null
        }
    }

    private fun parseTopicsRequest(url: String): NavigationEvent? {
        val matcher = topicsPattern.matcher(url)
        return if (matcher.find()) {
            val id = matcher.group(1).toIntOrNull()
            id?.let { NavigationEvent.TopicById(it) }
        } else {
            null
        }
    }

    /**
     * Outfit detail page; returns null when the id overflows Int.
     */
    private fun parseOutfitAction(url: String) =
        outfitPattern.matcher(url).let { matcher ->
            if (matcher.find()) {
                matcher.group(1)?.toIntOrNull()?.let { WebState.GalroLio(it) }
            } else {
                null
            }
        }

    private fun parseOutfitRequest(url: String) =
        outfitPattern.matcher(url).let { matcher ->
            if (matcher.find()) {
                matcher.group(1)?.toIntOrNull()?.let { NavigationEvent.GalroLioWithId(it) }
            } else {
                null
            }
        }

    /**
     * Reached only after parseOutfitAction has failed, so an outfit detail URL never gets here and
     * only the list page maps to WebState.Login.
     */
    private fun parseOutfitsListAction(url: String) =
        if (outfitsRegex.containsMatchIn(url)) {
            WebState.Login
        } else {
            null
        }

    /**
     * Unwraps the url query parameter of an applaunch/webview link, which getQueryParameter
     * returns percent-decoded. The value is kept only if isWebViewTarget accepts it, so a target
     * on any host other than the three known ones gives null.
     */
    private fun parseWebviewUrl(url: String): String? {
        return if (webviewRegex.containsMatchIn(url)) {
            Uri.parse(url).getQueryParameter("url")?.takeIf { isWebViewTarget(it) }
        } else {
            null
        }
    }

    /**
     * The scheme is lowercased, so HTTPS also counts. A target with no scheme returns false before
     * the host is checked.
     */
    private fun isWebViewTarget(target: String): Boolean {
        val scheme = Uri.parse(target).scheme?.lowercase() ?: return false
        return (scheme == "https" || scheme == "http") && hasKnownHost(target)
    }

    private fun parseOutfitsListRequest(url: String) =
        if (outfitsRegex.containsMatchIn(url)) {
            NavigationEvent.OutfitList("")
        } else {
            null
        }

    /**
     * Custom-scheme order link; the id must be the only query parameter and end the string.
     */
    private fun parseOrderId(url: String) =
        orderParameterPattern.matcher(url).let {
            if (it.find()) {
                it.group(1)?.toIntOrNull()
            } else {
                null
            }
        }


    /**
     * Side effect: when the JSON decodes, the resulting Christmas-gift condition is stored in
     * ItemSearchStateHolder before WebState.Close is returned. A caller that only classifies the
     * URL therefore still changes the search state.
     */
    private fun parseSearchConditionUrlAction(url: String): WebState? {
        return if (christmasGiftRegex.containsMatchIn(url)) {
            parseSearchConditionAction(Uri.parse(url))
        } else {
            null
        }
    }

    private fun parseSearchConditionUrlRequest(url: String) =
        if (christmasGiftRegex.containsMatchIn(url)) {
            parseSearchConditionRequest(Uri.parse(url))
        } else {
            null
        }


    /**
     * The URI has host christmas_gift, so the two segments are "searchconditionparameters" and
     * "condition=<json>". If the JSON holds an unencoded slash, there are more segments and the
     * result is null.
     */
    private fun parseSearchConditionAction(uri: Uri): WebState? {
        if (uri.pathSegments.size != 2) {
            return null
        }

        val paths = uri.pathSegments[0]
        val conditionParam = uri.pathSegments[1]
        // The title comes from the query string and is passed into the condition built below,
        // together with isChristmasGift = true.
        val title = uri.decodeQueryParam("title")

        when (paths) {
            "searchconditionparameters" -> {
                val substringAfter = conditionParam.substringAfter("condition=")
                val dto = parseConditionDTO(substringAfter)
                val condition =
                    dto?.let {
                        ItemSearchConditionFactory.fromDto(
                            dto = it,
                            title = title,
                            isChristmasGift = true
                        )
                    } ?: return null

                // Reached only after decoding succeeds. The ?: return null above makes sure
                // nothing is stored for bad JSON.
                ItemSearchStateHolder.setDefaultCondition(condition)
            }
        }
        // The when has only one branch, so a first segment other than searchconditionparameters
        // skips the store but still returns Close.
        return WebState.Close
    }

    /**
     * Same steps as parseSearchConditionAction, including the ItemSearchStateHolder update, but
     * the result is NavigationEvent.Up.
     */
    private fun parseSearchConditionRequest(uri: Uri): NavigationEvent? {
        if (uri.pathSegments.size != 2) {
            return null
        }

        val paths = uri.pathSegments[0]
        val conditionParam = uri.pathSegments[1]
        val title = uri.decodeQueryParam("title")

        when (paths) {
            "searchconditionparameters" -> {
                val substringAfter = conditionParam.substringAfter("condition=")
                val dto = parseConditionDTO(substringAfter)
                val condition =
                    dto?.let {
                        ItemSearchConditionFactory.fromDto(
                            dto = it,
                            title = title,
                            isChristmasGift = true
                        )
                    } ?: return null

                ItemSearchStateHolder.setDefaultCondition(condition)
            }
        }
        return NavigationEvent.Up
    }

    /**
     * Mileage page. The action form gives WebState.Mileage and the request form gives
     * NavigationEvent.Refresh.
     */
    private fun parseMileageAction(url: String) =
        if (mileageRegex.containsMatchIn(url)) {
            WebState.Mileage
        } else {
            null
        }

    private fun parseMileageRequest(url: String) =
        if (mileageRegex.containsMatchIn(url)) {
            NavigationEvent.Refresh
        } else {
            null
        }

    private fun parseMallCouponsAction(url: String) =
        if (couponsRegex.containsMatchIn(url)) {
            WebState.CouponsList
        } else {
            null
        }

    private fun parseMallCouponsRequest(url: String) =
        if (couponsRegex.containsMatchIn(url)) {
            NavigationEvent.CouponList
        } else {
            null
        }

    private fun parseItemsCategoryAction(url: String) =
        if (itemsCategoryRegex.containsMatchIn(url)) {
            WebState.ItemCategory
        } else {
            null
        }

    /**
     * Builds the category input from a new, empty URLQueryParameter, so the query of the matched
     * URL plays no part. launcher is passed through into the event.
     */
    private fun parseItemsCategoryRequest(url: String, launcher: IntentSink) =
        if (itemsCategoryRegex.containsMatchIn(url)) {
            val param = URLQueryParameter()
            val result = ItemSearchConditionFactory.categoryInput(param)
            NavigationEvent.RenveLia(launcher, result.dataSet, result.title)
        } else {
            null
        }

    private fun parseTopicsScheme(url: String): WebState? {
        return if (topicsSchemeRegex.containsMatchIn(url)) {
            WebState.Topics
        } else {
            null
        }
    }

    private fun parseTopicsSchemeRequest(url: String): NavigationEvent? {
        return if (topicsSchemeRegex.containsMatchIn(url)) {
            NavigationEvent.Topics
        } else {
            null
        }
    }

    /**
     * One-line predicates used by the fallback branches and by isOrderRelatedUrl.
     */
    private fun isTelUrl(url: String): Boolean = telRegex.containsMatchIn(url)
    private fun isMailto(url: String): Boolean = mailtoRegex.containsMatchIn(url)
    private fun isChangeItemsUrl(url: String): Boolean = changeItemsRegex.containsMatchIn(url)
    private fun isPaymentUrl(url: String): Boolean = paymentRegex.containsMatchIn(url)
    private fun isShipmentUrl(url: String): Boolean = shipmentRegex.containsMatchIn(url)
    private fun isChangeCouponsUrl(url: String): Boolean = changeCouponsRegex.containsMatchIn(url)
    private fun isAppLaunchPath(url: String): Boolean = appLaunchRegex.containsMatchIn(url)
    private fun isGenericWebUrl(url: String): Boolean = anyWebRegex.containsMatchIn(url)

    /**
     * Rebuilds the three host names from their base URLs on every call and compares the strings
     * exactly, with no case folding.
     */
    private fun isKnownHost(host: String): Boolean {
        val hosts = listOf(MainHost.baseUrl, ShopHost.baseUrl, SubdomainHost.baseUrl).map {
            Uri.parse(it).host
        }
        return hosts.contains(host)
    }

    /**
     * True for plain and applaunch item URLs. Unlike isItemUrl, no id is parsed, so an id too big
     * for Int still counts here.
     */
    fun isAppLaunchUrl(urlString: String): Boolean {
        return itemRegex.containsMatchIn(urlString) || appLaunchItemRegex.containsMatchIn(urlString)
    }

    /**
     * Mall pages, whose toolbar carries the cart button.
     */
    fun isCartUrl(url: String): Boolean = mallRegex.containsMatchIn(url)

    /**
     * Has no end anchor, so /mall/orders/12/complete?x=1 also counts.
     */
    fun isOrderCompleteUrl(url: String): Boolean {
        return orderCompleteRegex.containsMatchIn(url)
    }

    /**
     * A confirm URL is enough on its own. Otherwise the page title must equal the fixed
     * confirmation title and the URL must be an order-step page, so a payment URL with that title
     * returns true.
     */
    fun isOrderConfirmation(url: String, title: String): Boolean {
        return if (confirmRegex.containsMatchIn(url)) {
            true
        } else {
            title == "注文内容確認" && isOrderRelatedUrl(url)
        }
    }

    /**
     * True when a URL on one of the known hosts has one of the blocked paths.
     */
    fun isExcludedPath(urlString: String): Boolean {
        // An unknown or missing host returns false before the path is examined.
        return if (!hasKnownHost(urlString)) {
            false
        } else {
            val u = Uri.parse(urlString)
            blockedPaths.contains(u.path)
        }
    }

    /**
     * Returns false when the string has no host, as with a tel: URL or a relative path.
     */
    fun hasKnownHost(urlString: String): Boolean {
        val host = Uri.parse(urlString).host ?: return false
        return isKnownHost(host)
    }

    fun isSalonUrl(urlString: String): Boolean {
        return salonRegex.containsMatchIn(urlString) ||
                appLaunchSalonRegex.containsMatchIn(urlString)
    }

    /**
     * Covers the change items, payment, shipment and change coupons steps; confirm is checked
     * separately by isOrderConfirmation.
     */
    fun isOrderRelatedUrl(urlString: String): Boolean {
        return isChangeItemsUrl(urlString) ||
                isPaymentUrl(urlString) ||
                isShipmentUrl(urlString) ||
                isChangeCouponsUrl(urlString)
    }

    /**
     * True for every URL except the order complete page and order confirmation pages.
     */
    fun isExternalUrl(url: String, title: String): Boolean {
        return !isOrderCompleteUrl(url) && !isOrderConfirmation(url, title)
    }

    fun parseIntentRequest(activity: Activity, intent: Intent): RequestType? =
        when {
            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(R.string.web_path_top)
            ) == true -> {
                RequestType.Top
            }

            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(R.string.web_path_login)
            ) == true -> {
                RequestType.Login
            }

            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(R.string.web_path_recipe)
            ) == true -> {
                // The recipe path yields MovieContent, the same as the movie content path below.
                val id = ActivityExtras.getId(activity)
                RequestType.MovieContent(id)
            }

            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(R.string.web_path_movie_content)
            ) == true -> {
                val id = ActivityExtras.getId(activity)
                RequestType.MovieContent(id)
            }

            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(R.string.web_path_serialization)
            ) == true -> {
                val id = ActivityExtras.getId(activity)
                RequestType.Serialization(id)
            }

            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(R.string.web_path_magazine)
            ) == true -> {
                val id = ActivityExtras.getId(activity)
                val key = ActivityExtras.getPreviewKey(activity)
                RequestType.Magazine(id, key)
            }

            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(R.string.web_path_salon)
            ) == true -> {
                val id = ActivityExtras.getId(activity)
                val key = ActivityExtras.getPreviewKey(activity)
                RequestType.Salon(id, key)
            }

            // Must come before the plain item branch below, whose shorter prefix also matches any
            // "?condition=" URL. If the JSON is malformed or decodes to null the result is null.
            // The item branch is not tried, because the when has already chosen this one.
            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(
                    R.string.web_path_item
                ) + "?condition="
            ) == true -> {
                val uri = Uri.parse(intent.dataString)
                val condition =
                    parseConditionDTO(uri.decodeQueryParam("condition"))
                        ?.let { ItemSearchConditionFactory.fromDto(it) }
                condition?.let { RequestType.SearchResult(it) }
            }

            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(
                    R.string.web_path_item
                )
            ) == true -> {
                val id = ActivityExtras.getId(activity)
                RequestType.Item(id)
            }

            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(
                    R.string.web_path_press_tab
                )
            ) == true -> {
                // A missing page_key makes the whole call null instead of falling through to later
                // branches.
                val uri = Uri.parse(intent.dataString)
                uri.getDecodedQueryParam("page_key")?.let {
                    RequestType.PressTab(it)
                }
            }

            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(
                activity.getString(R.string.web_scheme) + "://" + activity.getString(R.string.web_host2) + activity.getString(
                    R.string.web_path_item_tab
                )
            ) == true -> {
                val uri = Uri.parse(intent.dataString)
                uri.getDecodedQueryParam("page_key")?.let {
                    RequestType.ItemTab(it)
                }
            }

            else -> null
        }

    /**
     * The first parser that gives non-null wins, so order matters. The outfit detail check must
     * run before the outfit list check, because outfitsRegex also matches detail URLs. An item URL
     * maps to WebState.Home and its id is dropped.
     */
    fun parseUrlAction(url: String): WebState? {
        parseMagazineGroupId(url)?.let { return WebState.MagazineIndex(it) }
        parseMagazineId(url)?.let { return WebState.Magazine(it) }
        parseSalonMagazineId(url)?.let { return WebState.SalonMagazine(it) }
        parseSalonId(url)?.let { return WebState.Salon(it) }
        parseStoreId(url)?.let { return WebState.Store2(it) }
        // Anything parseCategoryItemId accepts, including applaunch and custom-scheme press links,
        // becomes WebState.Press.
        parseCategoryItemId(url)?.let { return WebState.Press(it) }
        parseContentId(url)?.let { return WebState.MovieContent(it) }
        parseSerializationId(url)?.let { return WebState.Serialization(it) }
        parseGiftParameter(url)?.let { return WebState.Gift(it) }
        if (parseItemId(url) != null) {
            return WebState.Home
        }
        parseWebviewUrl(url)?.let { return WebState.WebView2(it) }
        parsePressSearch(Uri.parse(url))?.let { return WebState.PressSearchResult(it) }
        parseItemSearchResults(Uri.parse(url))?.let { return WebState.ItemSearchResult(it) }
        parsePressTabPageKey(url)?.let { return WebState.PressTab(it) }
        parseItemTabPageKey(url)?.let { return WebState.ItemTab(it) }
        // May update ItemSearchStateHolder as a side effect, as described at
        // parseSearchConditionAction.
        parseSearchConditionUrlAction(url)?.let { return it }
        parseTopics(url)?.let { return it }
        parseOutfitAction(url)?.let { return it }
        parseOutfitsListAction(url)?.let { return it }
        parseOrderId(url)?.let { return WebState.Order(it) }
        parseMileageAction(url)?.let { return it }
        parseMallCouponsAction(url)?.let { return it }
        parseItemsCategoryAction(url)?.let { return it }
        parseTopicsScheme(url)?.let { return it }

        // Fallbacks run in order: tel, mailto, then applaunch before generic MainHost, because
        // every applaunch URL also matches anyWebRegex. Anything else, including other hosts, gets
        // WebState.Search.
        return when {
            isTelUrl(url) -> {
                WebState.Settings2
            }

            isMailto(url) -> {
                WebState.Reload
            }

            isAppLaunchPath(url) -> {
                WebState.Refresh
            }

            isGenericWebUrl(url) -> {
                WebState.Back
            }

            else -> {
                WebState.Search
            }
        }
    }

    /**
     * Uses the same parser order as parseUrlAction but always returns an event. activity is used
     * only for the version-up dialog, and mainActivity picks the tab event variant.
     */
    fun parseUrlRequest(
        url: String,
        launcher: IntentSink,
        activity: FragmentManager? = null,
        mainActivity: WeakReference<*>? = null,
        itemPageName: String = ""
    ): NavigationEvent {
        parseMagazineGroupId(url)?.let { return NavigationEvent.MagazineIndexWithId(it) }
        parseMagazineId(url)?.let { return NavigationEvent.MagazineWithId(it) }
        // The salon magazine event also carries the original url.
        parseSalonMagazineId(url)?.let { return NavigationEvent.SalonMagazineWithId(it, url) }
        parseSalonId(url)?.let { return NavigationEvent.SalonDetailWithId(it) }
        parseStoreId(url)?.let { return NavigationEvent.StoreById(it) }
        parseCategoryItemId(url)?.let { return NavigationEvent.PressWithId(it) }
        parseContentId(url)?.let { return NavigationEvent.MovieContentWithId(it) }
        parseSerializationId(url)?.let { return NavigationEvent.Serialization(it) }
        parseGiftParameter(url)?.let { return NavigationEvent.Gift(it) }
        if (parseItemId(url) != null) {
            // Passes the whole URL rather than the parsed id, along with itemPageName.
            return NavigationEvent.ItemByUrl(url, itemPageName)
        }
        parseWebviewUrl(url)?.let { return NavigationEvent.WebView2(it) }
        parsePressSearch(Uri.parse(url))?.let { return NavigationEvent.PressSearchResult(it) }
        parseItemSearchResults(Uri.parse(url))?.let { return NavigationEvent.ItemSearchResultWithCondition(it) }
        // With a mainActivity reference, ContentTab carries it; without one, the WithMain variant
        // is used. The item tab branch below follows the same rule.
        parsePressTabPageKey(url)?.let {
            return if (mainActivity != null) {
                NavigationEvent.ContentTab(it, mainActivity)
            } else {
                NavigationEvent.ContentTabWithMain(it)
            }
        }
        parseItemTabPageKey(url)?.let {
            return if (mainActivity != null) {
                NavigationEvent.ItemTab(it, mainActivity)
            } else {
                NavigationEvent.ItemTabWithMain(it)
            }
        }
        // May update ItemSearchStateHolder before returning Up.
        parseSearchConditionUrlRequest(url)?.let { return it }
        parseTopicsRequest(url)?.let { return it }
        parseOutfitRequest(url)?.let { return it }
        parseOutfitsListRequest(url)?.let { return it }
        parseOrderId(url)?.let { return NavigationEvent.OrderWithId(it) }
        parseMileageRequest(url)?.let { return it }
        parseMallCouponsRequest(url)?.let { return it }
        parseItemsCategoryRequest(url, launcher)?.let { return it }
        parseTopicsSchemeRequest(url)?.let { return it }

        // An applaunch URL that no parser above recognised opens the version-up dialog. Other
        // MainHost URLs open unchanged in WebView2, and anything else yields Back.
        return when {
            isTelUrl(url) -> {
                NavigationEvent.Tel(url)
            }

            isMailto(url) -> {
                NavigationEvent.Mail(url)
            }

            isAppLaunchPath(url) -> {
                NavigationEvent.VersionUpDialog(activity)
            }

            isGenericWebUrl(url) -> {
                NavigationEvent.WebView2(url)
            }

            else -> {
                NavigationEvent.Back
            }
        }
    }

    /**
     * True only when the id parses to an Int, unlike isAppLaunchUrl.
     */
    fun isItemUrl(url: String): Boolean = parseItemId(url) != null

    /**
     * Plain mall item path first, then applaunch. Digits that overflow Int give null.
     */
    fun parseItemId(url: String): Int? {
        val matcher = itemRegex.toPattern().matcher(url)
        val appLaunchMatcher = appLaunchItemRegex.toPattern().matcher(url)
        return if (matcher.find()) {
            matcher.group(1).toIntOrNull()
        } else if (appLaunchMatcher.find()) {
            appLaunchMatcher.group(1).toIntOrNull()
        } else {
            null
        }
    }

    /**
     * Reads pathSegments by position and never inspects the first segment; segment 1 names the
     * destination, so /<any>/presses/12 gives Press(12). A host other than web_host2 gives
     * Undefined, a known shape with a non-numeric id gives null, and any other path gives
     * VersionUpDialog.
     */
    fun parseRequestUri(context: Context, uri: Uri): RequestType? =
        if (uri.host != context.getString(R.string.web_host2)) {
            RequestType.Undefined
        } else {
            when {
                uri.pathSegments.size == 2 && uri.pathSegments[1] == "top" -> {
                    RequestType.Top
                }

                uri.pathSegments.size == 2 && uri.pathSegments[1] == "login" -> {
                    RequestType.Login
                }

                uri.pathSegments.size == 3 && uri.pathSegments[1] == "presses" -> {
                    val pressId = uri.pathSegments[2].toIntOrNull()
                    pressId?.let { RequestType.Press(it) }
                }

                uri.pathSegments.size == 3 && uri.pathSegments[1] == "recipes" -> {
                    val recipeId = uri.pathSegments[2].toIntOrNull()
                    recipeId?.let { RequestType.MovieContent(it) }
                }

                uri.pathSegments.size == 3 && uri.pathSegments[1] == "movie_contents" -> {
                    val movieId = uri.pathSegments[2].toIntOrNull()
                    movieId?.let { RequestType.MovieContent(it) }
                }

                uri.pathSegments.size == 3 && uri.pathSegments[1] == "serializations" -> {
                    val serializationId = uri.pathSegments[2].toIntOrNull()
                    serializationId?.let { RequestType.Serialization(it) }
                }

                // preview_key is read only when present in the query; otherwise the key is null.
                uri.pathSegments.size == 3 && uri.pathSegments[1] == "magazines" -> {
                    val previewKey: String? =
                        if (uri.queryParameterNames.contains("preview_key")) {
                            uri.decodeQueryParam("preview_key")
                        } else {
                            null
                        }
                    val magazineId = uri.pathSegments[2].toIntOrNull()
                    magazineId?.let { RequestType.Magazine(it, previewKey) }
                }

                uri.pathSegments.size == 3 && uri.pathSegments[1] == "magazine_groups" -> {
                    val previewKey: String? =
                        if (uri.queryParameterNames.contains("preview_key")) {
                            uri.decodeQueryParam("preview_key")
                        } else {
                            null
                        }
                    val magazineId = uri.pathSegments[2].toIntOrNull()
                    magazineId?.let { RequestType.MagazineIndex(it, previewKey) }
                }

                uri.pathSegments.size == 3 && uri.pathSegments[1] == "salons" -> {
                    val previewKey: String? =
                        if (uri.queryParameterNames.contains("preview_key")) {
                            uri.decodeQueryParam("preview_key")
                        } else {
                            null
                        }
                    val salonId = uri.pathSegments[2].toIntOrNull()
                    salonId?.let { RequestType.Salon(it, previewKey) }
                }

                // Item links have four segments with items in third place, so /<any>/mall/items/7
                // gives Item(7); segment 1 is not checked.
                uri.pathSegments.size == 4 && uri.pathSegments[2] == "items" -> {
                    val id = uri.pathSegments[3].toIntOrNull()
                    id?.let { RequestType.Item(it) }
                }

                // A missing page_key gives null, not VersionUpDialog.
                uri.pathSegments.size == 2 && uri.pathSegments[1] == "press_tab" -> {
                    val pageKey = uri.getDecodedQueryParam("page_key")
                    pageKey?.let { RequestType.PressTab(it) }
                }

                uri.pathSegments.size == 2 && uri.pathSegments[1] == "item_tab" -> {
                    val pageKey = uri.getDecodedQueryParam("page_key")
                    pageKey?.let { RequestType.ItemTab(it) }
                }

                else -> {
                    RequestType.VersionUpDialog
                }
            }
        }

}
