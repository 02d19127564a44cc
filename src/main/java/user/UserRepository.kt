package user

import io.reactivex.rxjava3.core.Observable
import jp.miratia.repository.user.UserPreferenceAccessor

/**
 * The server's user id for this install, kept in the encrypted user preferences. A user counts as
 * synced once its id has been stored there.
 */
class UserRepository(private val userPreferenceAccessor: UserPreferenceAccessor) {
    fun getUserId(): String = userPreferenceAccessor.getUserId()

    fun setUserId(userId: String): Observable<Unit> = userPreferenceAccessor.saveUserId(userId)

    fun isSynced(): Boolean = userPreferenceAccessor.getIsDataMigrationFlg()

    fun setSynced(synced: Boolean): Observable<Unit> = userPreferenceAccessor.saveDataMigrationFlg(synced)

    /**
     * Stores the id, then marks the user as synced.
     */
    fun syncUser(userId: String): Observable<Unit> =
        userPreferenceAccessor.saveUserId(userId)
            .flatMap { userPreferenceAccessor.saveDataMigrationFlg(true) }
}
