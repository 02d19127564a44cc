@file:JvmName("UriExtentionKt")

package jp.miratia.dto.core.extension

import android.net.Uri

import java.net.URLDecoder

/**
 * The value is run through URLDecoder as UTF-8, so '+' becomes a space and any %XX escapes left
 * are decoded.
 */
fun Uri.decodeQueryParam(name: String): String =
    URLDecoder.decode(this.getQueryParameter(name), "UTF-8")
