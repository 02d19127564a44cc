@file:JvmName("UriExtentionKt")

package jp.miratia.dto.core.extension

import android.net.Uri

/**
 * getQueryParameter already decodes the %XX escapes once, so only '+' is left to read as a space,
 * as URLDecoder reads it. An absent parameter gives an empty string.
 */
fun Uri.decodeQueryParam(name: String): String =
    this.getQueryParameter(name).orEmpty().replace('+', ' ')
