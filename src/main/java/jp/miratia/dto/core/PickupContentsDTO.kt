/*
 * Sets display flags for pickup contents. Event implementations hide the ad image and the gray
 * frame and use empty text. Normal only turns the gray frame on and leaves the other two to
 * implementers.
 */
package jp.miratia.dto.core

interface PickupContentsDTO {
    val showPickupAdImage: Boolean
    val showGrayFrame: Boolean
    val pickupText: String

    interface Event : PickupContentsDTO {
        override val showPickupAdImage: Boolean
            get() = false
        override val showGrayFrame: Boolean
            get() = false
        override val pickupText: String
            get() = ""
    }

    interface Normal : PickupContentsDTO {
        override val showGrayFrame: Boolean
            get() = true
    }
}
