/*
 * A titled group of mall stores, held by MallStoresDTO as its popup section.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.store

data class PopupStores(val title: String, val contents: List<MallStoreDTO>)
