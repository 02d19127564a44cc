/*
 * Each analytics event supplies its name and a map of its parameter values.
 */
package jp.miratia.dto.firebaseanalytics

interface FirebaseAnalyticsDTO {
    fun getEvent(): String
    fun toMap(): Map<String, Any>
}
