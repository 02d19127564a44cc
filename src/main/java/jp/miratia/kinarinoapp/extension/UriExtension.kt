package jp.miratia.kinarinoapp.extension

import android.net.Uri

/**
 * The decoded query parameter [key], or null when the URL has none.
 */
fun Uri.getParam(key: String): String? = getQueryParameter(key)

/**
 * Like getParam, but a missing parameter throws IllegalArgumentException.
 */
fun Uri.getRequiredParam(key: String): String =
    requireNotNull(getQueryParameter(key)) { "query parameter $key is missing" }
