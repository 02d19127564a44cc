package app.model

import androidx.lifecycle.LiveData

/**
 * View model of a list row whose visibility follows a live value, such as the progress row shown
 * while a list is connecting.
 */
interface ListItemModel {
    val isVisible: LiveData<Boolean>
}
