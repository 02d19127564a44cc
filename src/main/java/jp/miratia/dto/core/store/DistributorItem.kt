/*
 * Holds one distributor entry's title, type and url as plain strings.
 */
package jp.miratia.dto.core.store

data class DistributorItem(
    val title: String,
    val type: String,
    val url: String
)
