/*
 * Parameter key names that the analytics DTOs share when building their event maps.
 */
package jp.miratia.dto.firebaseanalytics

object BundleKeys {
    const val KEY = "key"
    const val PARENT_VIEW_CLASS = "parent_view_class"
    const val VIEW_CLASS = "view_class"
}
