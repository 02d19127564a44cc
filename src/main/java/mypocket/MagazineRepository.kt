package mypocket

/**
 * Without a data source (no context yet) nothing is saved, no pocket is registered, no badge shows and both
 * released dates read 0.
 */
class MagazineRepository(private val dataSource: MagazineDataSource?) {

    /**
     * Set from the access info at start, and once a pocket has been created.
     */
    fun setPocketCreated(created: Boolean) {
        dataSource?.pocketCreated = created
    }

    /**
     * The add-to-pocket promotion after a bookmark is only asked for when a pocket exists.
     */
    fun isMyPocketRegistered(): Boolean = dataSource?.pocketCreated ?: false

    /**
     * Set when the add-to-pocket promotion is shown: the my pocket tab then carries a badge until
     * it is selected.
     */
    fun setActive(active: Boolean) {
        dataSource?.myPocketBadgeActive = active
    }

    fun shouldShowBadge(): Boolean = dataSource?.myPocketBadgeActive ?: false

    fun markBadgeSeen(seen: Boolean) {
        dataSource?.myPocketBadgeActive = !seen
    }

    val magazineReleasedDate: Int
        get() = dataSource?.magazineReleasedDate ?: 0

    val magazineIndexReleasedDate: Int
        get() = dataSource?.magazineIndexReleasedDate ?: 0

    fun saveLatestReleasedDate(date: Int) {
        dataSource?.magazineReleasedDate = date
    }

    fun saveIndexLatestReleasedDate(date: Int) {
        dataSource?.magazineIndexReleasedDate = date
    }
}
