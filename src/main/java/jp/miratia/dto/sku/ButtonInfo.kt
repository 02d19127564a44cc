/*
 * Shared contract for button DTOs: a label plus the action type the button carries.
 */
package jp.miratia.dto.sku

interface ButtonInfo {
    val buttonLabel: String
    val buttonActionType: ButtonActionType

}
