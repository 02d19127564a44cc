package app.common2

/**
 * Convert values to [String]
 */
fun Map<out Any, Any?>.toStringValueMap() = mapValues {
    // Null values become the text "null", so every key keeps a non-null value.
    it.value?.toString() ?: "null"
}
