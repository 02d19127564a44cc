/*
 * Event names returned by the analytics DTOs' getEvent implementations.
 */
package jp.miratia.dto.firebaseanalytics

object EventNames {
    const val OPEN_SKUS_BOTTOM_SHEET = "open_skus_bottom_sheet"
    const val CATALYST_PARAMETERS = "catalyst_parameters"
}
