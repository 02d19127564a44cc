/*
 * Lists the button action kinds; Moshi reads and writes each constant by the snake_case string in
 * its @Json annotation, not by its Kotlin name.
 */
package jp.miratia.dto.sku

import com.squareup.moshi.Json

enum class ButtonActionType {
    @Json(name = "add_cart")
    AddCart,
    @Json(name = "register_restock_notice")
    RegisterRestockNotice,
    @Json(name = "unregister_restock_notice")
    UnregisterRestockNotice,
    @Json(name = "none")
    None,
    @Json(name = "unavalilable")
    Unavailable,
    @Json(name = "white")
    White,

}
