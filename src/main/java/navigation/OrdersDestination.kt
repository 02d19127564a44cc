package navigation

/**
 * Where the order list sends the user. Sealed, so the when in OrdersNavigator is checked for
 * every subtype.
 */
sealed class OrdersDestination {
    /**
     * An ordered item, opened by its page URL.
     */
    data class Link(
        val url: String,
        val name: String,
    ) : OrdersDestination()

    data class OrderDetail(
        val id: Int,
    ) : OrdersDestination()
}
