/*
 * Holds a titled group of mall stores, which MallStoresDTO uses for its popup section.
 */
package jp.miratia.dto.store

data class PopupStores(
    val title: String,
    val contents: List<MallStoreDTO>,
)
