/*
 * Analytics event that carries a key plus arbitrary extra parameters.
 */
package jp.miratia.dto.firebaseanalytics

data class CatalystParametersDTO(
    val key: String,
    val data: Map<String, Any>
) : FirebaseAnalyticsDTO {
    override fun getEvent() = EventNames.CATALYST_PARAMETERS
    
    override fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map[BundleKeys.KEY] = key
        // This runs after key is set, so an entry named "key" in data overwrites it.
        map.putAll(data)
        return map
    }
}
