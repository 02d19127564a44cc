/*
 * Holds a single body string for a content error header.
 */
package jp.miratia.dto.core

data class ContentErrorHeader(
    val body: String
)
