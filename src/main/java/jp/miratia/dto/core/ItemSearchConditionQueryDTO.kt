/*
 * Exposes one key-value parameter plus a list of catalyst key-value parameters.
 */
package jp.miratia.dto.core

interface ItemSearchConditionQueryDTO {
    val catalystParameters: List<KeyValueDTO>
    val parameter: KeyValueDTO
}
