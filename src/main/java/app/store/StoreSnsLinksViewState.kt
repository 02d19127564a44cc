package app.store

/**
 * The store's "about" block: its description and the links to its social accounts.
 */
data class StoreSnsLinksViewState(
    val about: String,
    val facebookUrl: String,
    val twitterUrl: String,
    val instagramUrl: String,
)
