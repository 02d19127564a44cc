/*
 * Runs the app's startup sequence as one RxJava chain. It first gets a bearer token, either a
 * fresh one-time token or a refreshed access token, and uses it to fetch access info. It then
 * stores tokens, the server clock offset and many settings, may create a user, and syncs the user
 * and A/B test parameters. Last, it logs a session and stores the review-dialog values.
 * needsTokenRefresh picks both the token path and whether a user is created, and it is called
 * twice: once when load() is called and again after access info arrives.
 */
package app.launch

import abtest.AbTestRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function6
import jp.miratia.component.core.util.NotificationState
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.dto.user.UserDTO
import jp.miratia.kinarinoapp.service.analytics.FirebaseAnalyticsHolder
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import jp.miratia.kinarinoapp.service.webapi.TokensWebAPI
import jp.miratia.kinarinoapp.service.webapi.UsersWebAPI
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager
import mypocket.MagazineRepository
import app.prefs2.SharedPreferencesProvider
import press.pickup.PressPickupScheduler
import token.TokenRepository
import user.UserRepository
import app.common.WeatherAddressStore

/**
 * Keeps no state of its own; all state lives in the passed repositories and in
 * SharedPreferencesProvider.
 */
object StartupLoader {
    /**
     * Emits the AccessInfoDTO only after every save and sync step has emitted; an error in any
     * step ends the chain with that error.
     */
    fun load(
        myPocketRepository: MagazineRepository,
        abTestRepository: AbTestRepository,
        pressRepository: PressPickupScheduler,
        tokenRepository: TokenRepository,
        userRepository: UserRepository,
        weatherForecastRepository: WeatherAddressStore,
    ): Observable<AccessInfoDTO> {
        // Despite its name, oneTimeToken is the refreshed access token when loadStartupData took
        // the refresh path, and the one-time token otherwise.
        return loadStartupData(tokenRepository, userRepository, weatherForecastRepository)
            .flatMap { oneTimeToken ->
                SettingsWebAPI().fetchAccessInfo("Bearer $oneTimeToken")
                    .flatMap { accessInfoDTO ->
                        val accessToken = accessInfoDTO.accessToken
                        val refreshToken = accessInfoDTO.refreshToken

                        // Offset between server time and device time, in seconds
                        if (accessToken != null && refreshToken != null) {
                            // The offset is in whole seconds because the device millis are
                            // integer-divided: with datetime 1000 and a device clock of 995_900
                            // ms, 995 is subtracted, which gives 5.
                            Observable.zip(
                                tokenRepository.saveAccessToken(accessToken),
                                tokenRepository.saveRefreshToken(refreshToken),
                                SharedPreferencesProvider.launchServiceSharedPreferences
                                    .saveIntervalTime(accessInfoDTO.datetime - System.currentTimeMillis() / 1000),
                                Function3 { _, _, _ -> accessInfoDTO },
                            )
                        } else {
                            // If either token is missing, the stored tokens stay as they were and
                            // only the clock offset is updated.
                            SharedPreferencesProvider.launchServiceSharedPreferences
                                .saveIntervalTime(accessInfoDTO.datetime - System.currentTimeMillis() / 1000)
                                .map { accessInfoDTO }
                        }
                    }
                    .flatMap { accessInfoDTO ->
                        val refreshToken = needsTokenRefresh(tokenRepository)
                        // Pairs the access info with a new user, or with null when no user is
                        // created.
                        val userObservable: Observable<Pair<AccessInfoDTO, UserDTO?>> =
                            if (
                                accessInfoDTO.maintenanceMessage.isNotEmpty() ||
                                accessInfoDTO.requireUpdateMessage.isNotEmpty()
                            ) {
                                // A maintenance or forced-update message blocks user creation even
                                // when a token refresh is needed.
                                Observable.just(Pair(accessInfoDTO, null))
                            } else if (refreshToken) {
                                // Creating a user reuses the same bearer token. Its tokens
                                // overwrite any saved from access info just above.
                                UsersWebAPI().createUser("Bearer $oneTimeToken")
                                    .flatMap { userDTO ->
                                        Observable.zip(
                                            tokenRepository.saveAccessToken(userDTO.accessToken),
                                            tokenRepository.saveRefreshToken(userDTO.refreshToken),
                                            BiFunction { _, _ -> userDTO },
                                        )
                                    }
                                    .map { userDTO -> Pair(accessInfoDTO, userDTO) }
                            } else {
                                Observable.just(Pair(accessInfoDTO, null))
                            }

                        // Runs as soon as this lambda runs, outside the zip below, so the zip does
                        // not wait for it.
                        pressRepository.saveUpcomingTimes(accessInfoDTO.pressPickupUpdateTimes)
                        // zip emits only after each of the six sources emits once. If any of them
                        // completes without emitting, the chain completes with no AccessInfoDTO.
                        Observable.zip(
                            userObservable,
                            SharedPreferencesProvider.userSharedPreferences
                                .saveIsLoggedIn(accessInfoDTO.isLoggedIn),
                            Observable.create<Unit> { emitter ->
                                emitStartupState(refreshToken, accessInfoDTO, emitter)
                            },
                            SharedPreferencesProvider.launchServiceSharedPreferences
                                .saveSearchContent(accessInfoDTO.search),
                            weatherForecastRepository
                                .fetchForecast(accessInfoDTO.weatherForecastAddress),
                            SharedPreferencesProvider.launchServiceSharedPreferences
                                .saveReadingPageMenus(accessInfoDTO.readingPageMenus),
                            Function6 { pair, _, _, _, _, _ -> pair },
                        )
                    }
                    .flatMap { (accessInfoDTO, userDTO) ->
                        val userId = accessInfoDTO.userId ?: userDTO?.userId
                        // For user id, rank and install id, values from access info win over the
                        // new user's values.
                        val userRank = accessInfoDTO.userRank ?: userDTO?.userRank
                        val installId = accessInfoDTO.installId ?: userDTO?.installId
                        // For A/B parameters the order is reversed: the new user's parameters win
                        // over those in access info.
                        val abTestParameters =
                            userDTO?.abTestParameters ?: accessInfoDTO.abTestParameters

                        // Syncing needs both an id and an install id. A null userRank is still
                        // passed to saveUserRank.
                        if (userId != null && installId != null) {
                            // Set immediately, before the zip below is subscribed.
                            abTestRepository.setParameters(abTestParameters)
                            Observable.zip(
                                userRepository.syncUser(userId.toString()),
                                SharedPreferencesProvider.userSharedPreferences
                                    .saveUserRank(userRank),
                                SharedPreferencesProvider.userSharedPreferences
                                    .saveInstallId(installId),
                                Function3 { _, _, _ -> Unit },
                            ).map { accessInfoDTO }
                        } else {
                            // Without an id the user sync and the rank and install id saves are
                            // skipped, but the access info still flows on.
                            Observable.just(accessInfoDTO)
                        }
                    }
                    .doOnNext { accessInfoDTO ->
                        FirebaseAnalyticsHolder.logSessionEvent()

                        // These side effects run once for each emitted AccessInfoDTO, after all
                        // earlier steps have finished.
                        myPocketRepository.setPocketCreated(accessInfoDTO.hasCreatedPocket)

                        accessInfoDTO.reviewModalImage?.let { image ->
                            SharedPreferencesProvider.appReviewDialogSharedPreferences
                                .saveReviewModalImage(image)
                        }

                        // Both review values are saved only when present; a null keeps whatever
                        // was stored before.
                        accessInfoDTO.noPresentReviewModalDays?.let { days ->
                            SharedPreferencesProvider.appReviewDialogSharedPreferences
                                .saveNoPresentReviewModalDays(days.toInt())
                        }
                    }
            }
    }

    /**
     * Runs only while the user is not marked synced. It syncs the user with the stored user id and
     * fetches the forecast for the stored address. Then it marks the user synced and deletes both
     * stored values, so later launches take the Observable.just branch.
     */
    private fun loadSettings(
        userRepository: UserRepository,
        weatherForecastRepository: WeatherAddressStore,
    ): Observable<Unit> {
        return if (!userRepository.isSynced()) {
            val token = SharedPreferencesProvider.userSharedPreferences.userId
            val address = SharedPreferencesProvider.weatherForecastSharedPreferences.address
            Observable.zip(
                userRepository.syncUser(token),
                weatherForecastRepository.fetchForecast(address),
                BiFunction { _, _ -> Unit },
            ).flatMap {
                Observable.zip(
                    userRepository.setSynced(true),
                    SharedPreferencesProvider.userSharedPreferences
                        .deleteUserId(),
                    SharedPreferencesProvider.weatherForecastSharedPreferences
                        .deleteAddress(),
                    Function3 { _, _, _ -> Unit },
                )
            }
        } else {
            Observable.just(Unit)
        }
    }

    /**
     * Produces the bearer token used for fetchAccessInfo.
     */
    private fun loadStartupData(
        tokenRepository: TokenRepository,
        userRepository: UserRepository,
        weatherForecastRepository: WeatherAddressStore,
    ): Observable<String> {
        // Evaluated when load() is called, not when the chain is subscribed.
        return if (needsTokenRefresh(tokenRepository)) {
            // This path skips loadSettings entirely.
            TokensWebAPI().fetchOneTimeToken()
                .flatMap { oneTimeTokenDTO -> Observable.just(oneTimeTokenDTO.oneTimeToken) }
        } else {
            loadSettings(userRepository, weatherForecastRepository).flatMap {
                // Read inside flatMap, so loadSettings has finished before the refresh token is
                // taken.
                val refreshToken = tokenRepository.getRefreshToken()
                // Saves both new tokens and then emits the new access token.
                TokensWebAPI().refreshAccessToken("Bearer $refreshToken")
                    .flatMap { refreshAccessTokenDTO ->
                        Observable.zip(
                            tokenRepository.saveAccessToken(refreshAccessTokenDTO.accessToken),
                            tokenRepository.saveRefreshToken(refreshAccessTokenDTO.refreshToken),
                            BiFunction { _, _ -> refreshAccessTokenDTO.accessToken },
                        )
                    }
            }
        }
    }

    /**
     * True when notifications are off or the stored token is invalid, for example notifications
     * off with a valid token gives true. Only both on and valid gives false.
     */
    private fun needsTokenRefresh(tokenRepository: TokenRepository): Boolean {
        val notificationsEnabled = NotificationState.isNotificationsEnabled()
        val tokenValid = tokenRepository.isTokenValid()
        return !notificationsEnabled || !tokenValid
    }

    private fun emitStartupState(
        requiresReauth: Boolean,
        accessInfoDTO: AccessInfoDTO,
        emitter: ObservableEmitter<Unit>,
    ) {
        if (requiresReauth) {
            // The reset comes before the increment, so a normal launch that needed a refresh
            // counts from the reset value.
            SharedPreferencesProvider.launchServiceSharedPreferences.resetLaunchCount()
        }
        // Launches that show a maintenance or update message are not counted.
        if (
            accessInfoDTO.maintenanceMessage.isEmpty() &&
            accessInfoDTO.requireUpdateMessage.isEmpty()
        ) {
            SharedPreferencesProvider.launchServiceSharedPreferences.incrementLaunchCount()
        }
        NotificationPromptManager.updateContents(
            accessInfoDTO.pushNotificationCampaignLaunchContents,
        )
        // Emits exactly once and never completes, which is enough for the zip, since it takes one
        // item from each source.
        emitter.onNext(Unit)
    }

}
