package app.skulist.viewstate

/**
 * Progress of one SKU button's request (add to cart, restock notice). isCompleted is set once the
 * request has gone through.
 */
data class SkusLoadingViewState(
    val skuId: Int,
    val isLoading: Boolean = false,
    val isCompleted: Boolean = false,
)
