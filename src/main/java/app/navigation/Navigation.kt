package app.navigation

import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.storedetail.MallStoreNotFoundDTO

/**
 * One-shot requests that a screen's store or presenter sends to its screen: messages and error
 * dialogs to show, and the pages to open. Each screen handles only the subtypes its store sends.
 */
sealed class Navigation {

    /** The store page is gone; the not-found page for it opens instead. */
    data class StoreNotFound(val dto: MallStoreNotFoundDTO) : Navigation()

    data class Message(val message: String) : Navigation()

    data class Info(val message: String) : Navigation()

    data class Error(val message: String) : Navigation()

    data class ShowMessage(val message: String) : Navigation()

    data class ShowError(val message: String) : Navigation()

    /** A loading error, shown as a dialog with this title. */
    data class Title(val title: String) : Navigation()

    data class ShowErrorMessage(val message: String) : Navigation()

    /** Closing the dialog of this message also closes the screen. */
    data class ShowTemporaryRegisterMailSent(val message: String) : Navigation()

    /** Opens the page in the app's own web view. */
    data class ShowWebView(val url: String) : Navigation()

    /** Opens the page outside the app. */
    data class ShowExternalUrl(val url: String) : Navigation()

    /** Opens the item's detail screen. */
    data class OpenItem(val item: MallItemDTO) : Navigation()

    /** Opens an outfit's detail screen by its id. */
    data class OpenOutfit(val id: Int) : Navigation()

    object ShowLogin : Navigation()
}
