package selectable

/**
 * A choice a bound frame selects when it is tapped.
 */
interface SelectionListener {
    fun select()
}
