package app.common2

/**
 * Convert values to [String]
 */
fun <K> Map<K, Any?>.toStringValueMap(): Map<K, String> = mapValues {
    // Null values become the text "null", so every key keeps a non-null value.
    it.value?.toString() ?: "null"
}
