package mypocket

/**
 * The device's my-pocket and magazine state: whether the user has created a pocket (access_info
 * tells at every start), and the release dates of the latest magazine and magazine index already
 * shown in a promotion modal, which the promotion modal request sends back. Without a data source
 * (no context yet) nothing is kept and every read gives the default.
 */
class MagazineRepository(private val dataSource: MagazineDataSource?) {

    fun setPocketCreated(created: Boolean) {
        dataSource?.pocketCreated = created
    }

    fun isMyPocketRegistered(): Boolean = dataSource?.pocketCreated ?: false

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
