/*
 * Builds the open_skus_bottom_sheet event: item_id is always present, while the view class entries
 * appear only when they are non-null.
 */
package jp.miratia.dto.firebaseanalytics

data class OpenSkusBottomSheetFragmentDTO(
    val itemId: Int,
    val viewClassName: String?,
    val viewParentClassName: String?
) : FirebaseAnalyticsDTO {
    override fun getEvent(): String {
        return EventNames.OPEN_SKUS_BOTTOM_SHEET
    }

    override fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // Stored as a string, so an itemId of 42 becomes "42".
        map["item_id"] = itemId.toString()
        
        // null の値はキーごと省略する
        viewClassName?.let {
            map[BundleKeys.VIEW_CLASS] = it
        }
        viewParentClassName?.let {
            map[BundleKeys.PARENT_VIEW_CLASS] = it
        }
        return map
    }
}
