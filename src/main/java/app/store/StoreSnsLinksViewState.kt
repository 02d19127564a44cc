package app.store

/**
 * The store's "about" block: its description and the links to its social accounts.
 */
data class StoreSnsLinksViewState(
    val about: String,
    val facebookUrl: String,
    val twitterUrl: String,
    val instagramUrl: String,
) {
    // What the about row's binding (StoreActionsBinding) reads: the description as its title and
    // the three account links as its three icons, each shown when its link is set. The block has
    // no price.
    val title: String get() = about
    val isPriceVisible: Boolean get() = false
    val wishUrl: String get() = facebookUrl
    val cartUrl: String get() = twitterUrl
    val shareUrl: String get() = instagramUrl
    val isWishVisible: Boolean get() = wishUrl.isNotEmpty()
    val isCartVisible: Boolean get() = cartUrl.isNotEmpty()
    val isShareVisible: Boolean get() = shareUrl.isNotEmpty()
}
