package jp.miratia.dto.weatherforecast.extensions

/**
 * 値が null または空の場合は "-" に変換して返す。
 */
fun String?.formatEmptyStringToHyphen(): String =
        this?.let { if (it.isEmpty()) "-" else it } ?: kotlin.run { "-" }

/**
 * 値が null または空の場合は "-" に変換して返す。
 * それ以外の場合は %付きの文字列として返す。
 * 例: "80%"
 */
fun String?.formatEmptyStringToHyphenForPercentText(): String =
        this?.let { if (it.isEmpty()) "-" else "${it}%" } ?: kotlin.run { "-" }
