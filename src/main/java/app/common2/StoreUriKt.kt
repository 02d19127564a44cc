/*
 * Rebuilds a MallStoreDTO from the query parameters of a URI. Five required parameters end the
 * parse with null if any is absent, while the optional ones fall back to defaults or stay null.
 * The coupon and the notification text links arrive as JSON strings and are parsed with the shared
 * Moshi instance. A failure in either parse becomes a null coupon or an empty list rather than a
 * null store.
 */
package app.common2

import android.net.Uri
import com.squareup.moshi.Types
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.coupon.CouponLinkDTO
import jp.miratia.dto.core.extension.decodeQueryParam
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder

fun Uri.parseMallStore(): MallStoreDTO? {
    // id, name, description and both image URLs are required, and a missing one returns null. A
    // non-numeric id also returns null.
    val id = getDecodedQueryParam("id")?.toIntOrNull() ?: return null
    val name = getDecodedQueryParam("name") ?: return null
    val description = getDecodedQueryParam("description") ?: return null
    val logoImageUrl = getDecodedQueryParam("logo_image_url") ?: return null
    val coverImageUrl = getDecodedQueryParam("cover_image_url") ?: return null
    // toBoolean is true only for "true" in any letter case, so "yes", "1" and a missing parameter
    // all give false.
    val isBookmarked = getDecodedQueryParam("is_bookmarked")?.toBoolean() ?: false
    // "12" gives 12, while "abc" or an absent parameter gives 0.
    val bookmarksCount = getDecodedQueryParam("bookmarks_count")?.toIntOrNull() ?: 0
    val detailDisplayName = getDecodedQueryParam("detail_display_name")
    val openingTerm = getDecodedQueryParam("opening_term")

    // The coupon is parsed only when the parameter exists; any exception from decoding or from the
    // JSON adapter leaves it null.
    val coupon = if (getQueryParameter("coupon") != null) {
        try {
            val couponJson = decodeQueryParam("coupon")
            MoshiHolder.moshi.adapter(CouponLinkDTO::class.java).fromJson(couponJson)
        } catch (_: Exception) {
            null
        }
    } else null

    // There is no presence check here: a missing or malformed parameter ends in the catch, and a
    // JSON null ends in the Elvis, so both give an empty list.
    val notificationTextLinks = try {
        val json = decodeQueryParam("notification_text_links")
        // The element type is built explicitly because List<NotificationTextLinkDTO> is erased at
        // runtime, and Moshi needs that type to make the list adapter.
        val typeRef = Types.newParameterizedType(
            List::class.java, NotificationTextLinkDTO::class.java
        )
        MoshiHolder.moshi.adapter<List<NotificationTextLinkDTO>>(typeRef).fromJson(json)
            ?: emptyList()
    } catch (_: Exception) {
        emptyList()
    }

    // The first argument is always null and the ninth always false, whatever the URI contains.
    return MallStoreDTO(
        null,
        id,
        name,
        description,
        logoImageUrl,
        coverImageUrl,
        isBookmarked,
        bookmarksCount,
        false,
        openingTerm,
        coupon,
        notificationTextLinks,
        detailDisplayName
    )
}

/**
 * Returns null when the parameter is absent; "name=Shop+One" gives "Shop One".
 */
fun Uri.getDecodedQueryParam(queryParameter: String): String? {
    return getQueryParameter(queryParameter)?.let {
        // getQueryParameter already decodes the %XX escapes once, so only "+" is left to read as a
        // space.
        it.replace('+', ' ')
    }
}
