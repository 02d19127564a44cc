/*
 * Carries an SKU button's id, label and action type together.
 */
package app.sku

import jp.miratia.dto.sku.ButtonActionType

data class SkuButtonBusElement(
        val id: Int,
        val buttonLabel: String,
        val buttonActionType: ButtonActionType
)
