/*
 * Turns login screen actions into lists of mutations, folds each mutation into a new
 * LoginViewState, and sends Navigate mutations out as navigation effects. Typing updates a field
 * and, once validation has started for that field, re-checks it; Back, Close and Submit start
 * validation and check the current inputs. Submit then appends a web login. On success it stores
 * five pieces of login data in parallel and posts reload and badge counts to event buses. A login
 * result, or a thrown error, becomes a success or error navigation followed by NoNavigation.
 */
package app.login2

import app.common2.RxUtils
import app.login.LoginAction
import app.navigation.HomeNavigation
import app.prefs2.SharedPreferencesProvider
import token.TokenRepository
import user.UserRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function5
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.user.login.LoginLogoutResult
import jp.miratia.dto.user.login.UserLoginRequestDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.NotificationBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.UsersWebAPI
import mvi.reactor.Reactor
import validation.MailAddressValidator
import validation.PasswordValidator

/**
 * The Reactor base holds the state; the mapping below reads it through currentViewState, so each
 * action sees the result of every mutation reduced before it.
 */
class LoginStore(
    viewState: LoginViewState,
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository
) : Reactor<LoginAction, LoginStore.LoginMutation, LoginViewState>(viewState) {

    /**
     * The two Clear objects do not touch errorText: the reducer uses them to set
     * isStartedValidation to true for their field, which turns on checking on every keystroke.
     */
    sealed class LoginMutation {
        object ClearMailAddressErrorMutation : LoginMutation()
        object ClearPasswordErrorMutation : LoginMutation()
        data class SetMailAddressError(val errorText: String) : LoginMutation()
        data class SetMailAddressInput(val input: String) : LoginMutation()
        data class SetPasswordError(val errorText: String) : LoginMutation()
        data class SetPasswordInput(val input: String) : LoginMutation()
        data class Navigate(val navigation: HomeNavigation) : LoginMutation()
    }

    // Emits the navigation, then resets it so it is not delivered again
    object NavigationToMutations : Function<HomeNavigation, List<LoginMutation>> {
        override fun apply(it: HomeNavigation) = listOf(
            LoginMutation.Navigate(it),
            LoginMutation.Navigate(HomeNavigation.NoNavigation)
        )
    }

    /**
     * Success and Failure both end up as one LoginLogoutResult per response. The result then goes
     * through the event-bus side effects, is mapped to a navigation, and is expanded into two
     * Navigate mutations. The schedulers come from RxUtils.applySchedulers.
     */
    private fun login(dto: UserLoginRequestDTO): Observable<List<LoginMutation>> {
        return UsersWebAPI().login(dto)
            .flatMap {
                when (it) {
                    is LoginLogoutResult.Success -> {
                        sendAnalytics("ログイン実行")
                        // Each save returns an Observable of Unit. zip emits only when every
                        // source has emitted once, so a source that completes without a value
                        // yields no result and no navigation. An error in any source is caught
                        // below and turned into Failure.
                        val source1 = SharedPreferencesProvider.userSharedPreferences.saveIsLoggedIn(true)
                        val source2 = userRepository.setUserId(it.userId.toString())
                        val source3 = SharedPreferencesProvider.userSharedPreferences.saveUserRank(it.userRank)
                        val source4 = tokenRepository.saveAccessToken(it.accessToken)
                        val source5 = tokenRepository.saveRefreshToken(it.refreshToken)
                        // Emits the result once all login data has been stored
                        Observable.zip(source1, source2, source3, source4, source5, Function5<Unit, Unit, Unit, Unit, Unit, LoginLogoutResult.Success> { _, _, _, _, _ ->
                            it
                        })
                    }
                    is LoginLogoutResult.Failure -> {
                        // Analytics is sent here only for a Failure the server reports; an
                        // exception thrown by the call or a save skips both analytics calls and
                        // goes straight to LoginErrorRecovery.
                        sendAnalytics("ログインエラー")
                        Observable.just(it)
                    }
                }
            }
            .onErrorResumeNext(LoginErrorRecovery)
            .doOnNext(LoginResultPublisher)
            .map(LoginResultToNavigation)
            .map(NavigationToMutations)
            .compose { RxUtils.applySchedulers(it) }
    }

    /**
     * Tracks the given action name through Catalyst, always with the same single page attribute.
     */
    private fun sendAnalytics(action: String) {
        val attrs: Map<String, Any> = mapOf(
            "action_page" to "ログイン画面"
        )
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action = action,
                data = attrs
            )
        )
    }

    override fun mutate(action: LoginAction): Observable<List<LoginMutation>> {
        return mapActionToMutations(action)
    }

    /**
     * Only Navigate mutations yield an effect; every other mutation gives an empty stream.
     */
    override fun processEffect(mutation: LoginMutation): Observable<HomeNavigation> {
        return toNavigationEffect(mutation)
    }

    override fun reduce(viewState: LoginViewState, mutation: LoginMutation): LoginViewState {
        return reduceState(viewState, mutation)
    }

    /**
     * Each branch returns a single list, except Submit, which adds the login result later.
     * Mutations in a list are reduced in list order, so a Clear entry turns validation on before
     * the error it precedes is set.
     */
    private fun mapActionToMutations(action: LoginAction): Observable<List<LoginMutation>> {
        return when (action) {
            is LoginAction.EnterMailAddress -> {
                val mutations = mutableListOf<LoginMutation>()
                mutations.add(LoginMutation.SetMailAddressInput(action.mailAddress))
                // Before validation starts for the mail field, typing only stores the input and
                // leaves errorText as it is.
                if (currentViewState.mailAddress.isStartedValidation) {
                    mutations.add(
                        LoginMutation.SetMailAddressError(MailAddressValidator.validateMailAddress(action.mailAddress))
                    )
                }
                Observable.just(mutations)
            }
            is LoginAction.Back -> {
                val mutations = mutableListOf<LoginMutation>()
                // Back starts validation for the mail address and checks the stored input, so from
                // then on every EnterMailAddress re-checks as the user types.
                mutations.add(LoginMutation.ClearMailAddressErrorMutation)
                mutations.add(
                    LoginMutation.SetMailAddressError(MailAddressValidator.validateMailAddress(currentViewState.mailAddress.input))
                )
                Observable.just(mutations)
            }
            is LoginAction.EnterPassword -> {
                val mutations = mutableListOf<LoginMutation>()
                mutations.add(LoginMutation.SetPasswordInput(action.password))
                // An over-long password is flagged at once even before validation started. Typing
                // it yields SetPasswordInput, ClearPasswordErrorMutation and SetPasswordError. The
                // clear entry starts validation, so later keystrokes take the first branch.
                if (currentViewState.password.isStartedValidation) {
                    mutations.add(LoginMutation.SetPasswordError(PasswordValidator.validatePassword(action.password)))
                } else if (PasswordValidator.isTooLong(action.password)) {
                    mutations.add(LoginMutation.ClearPasswordErrorMutation)
                    mutations.add(LoginMutation.SetPasswordError(PasswordValidator.validatePassword(action.password)))
                }
                Observable.just(mutations)
            }
            is LoginAction.Close -> {
                val mutations = mutableListOf<LoginMutation>()
                // Close does for the password what Back does for the mail address.
                mutations.add(LoginMutation.ClearPasswordErrorMutation)
                mutations.add(
                    LoginMutation.SetPasswordError(PasswordValidator.validatePassword(currentViewState.password.input))
                )
                Observable.just(mutations)
            }
            is LoginAction.Submit -> {
                // Submit starts validation on both fields and sets both error texts from the
                // current inputs.
                val mutations = mutableListOf<LoginMutation>()
                mutations.add(LoginMutation.ClearMailAddressErrorMutation)
                mutations.add(LoginMutation.ClearPasswordErrorMutation)
                val mailError =
                    MailAddressValidator.validateMailAddress(currentViewState.mailAddress.input)
                val passwordError = PasswordValidator.validatePassword(currentViewState.password.input)
                mutations.add(LoginMutation.SetMailAddressError(mailError))
                mutations.add(LoginMutation.SetPasswordError(passwordError))
                // The DTO is built from currentViewState at the moment mutate runs. The mutations
                // above change only flags and error texts, so the inputs it reads are the ones
                // that will be sent.
                val loginRequestDto = UserLoginRequestDTO(currentViewState.mailAddress.input, currentViewState.password.input)
                // concat subscribes to login only after the validation list has been emitted, so
                // the validation errors are shown before any login result arrives.
                Observable.concat(
                    Observable.just(mutations),
                    login(loginRequestDto)
                )
            }
            is LoginAction.Navigate -> {
                // This forwards one navigation without the NoNavigation reset that login results
                // get.
                Observable.just(listOf(LoginMutation.Navigate(action.navigation)))
            }
        }
    }

    private fun toNavigationEffect(mutation: LoginMutation): Observable<HomeNavigation> {
        // NoNavigation mutations pass through here too, so the effect stream also receives those
        // resets.
        return if (mutation is LoginMutation.Navigate) {
            Observable.just(mutation.navigation)
        } else {
            Observable.empty()
        }
    }

    /**
     * Each branch copies one field group and changes one property, leaving the other field
     * untouched.
     */
    private fun reduceState(viewState: LoginViewState, mutation: LoginMutation): LoginViewState {
        return when (mutation) {
            is LoginMutation.SetMailAddressInput -> {
                viewState.copy(
                    mailAddress = viewState.mailAddress.copy(
                        input = mutation.input
                    )
                )
            }
            is LoginMutation.SetMailAddressError -> {
                viewState.copy(
                    mailAddress = viewState.mailAddress.copy(
                        errorText = mutation.errorText
                    )
                )
            }
            is LoginMutation.ClearMailAddressErrorMutation -> {
                viewState.copy(
                    mailAddress = viewState.mailAddress.copy(
                        isStartedValidation = true
                    )
                )
            }
            is LoginMutation.SetPasswordInput -> {
                viewState.copy(
                    password = viewState.password.copy(
                        input = mutation.input
                    )
                )
            }
            is LoginMutation.SetPasswordError -> {
                viewState.copy(
                    password = viewState.password.copy(
                        errorText = mutation.errorText
                    )
                )
            }
            is LoginMutation.ClearPasswordErrorMutation -> {
                viewState.copy(
                    password = viewState.password.copy(
                        isStartedValidation = true
                    )
                )
            }
            is LoginMutation.Navigate -> {
                // Navigate leaves the state as it is; navigation reaches the view only through
                // processEffect.
                viewState
            }
        }
    }

    /**
     * Any throwable from the web call or the saves becomes a default Failure. If its errorMessage
     * is empty, LoginResultToNavigation shows the fallback message.
     */
    object LoginErrorRecovery : Function<Throwable, Observable<LoginLogoutResult>> {
        override fun apply(it: Throwable): Observable<LoginLogoutResult> {
            return Observable.just(LoginLogoutResult.Failure())
        }
    }

    /**
     * This runs in doOnNext before the navigation mapping, so the login reload and both badge
     * counts are posted before the success navigation is emitted.
     */
    object LoginResultPublisher : Consumer<LoginLogoutResult> {
        override fun accept(it: LoginLogoutResult) {
            when (it) {
                is LoginLogoutResult.Success -> {
                    ReloadEventBusHolder.getLoginLogoutBus().post(Unit)
                    CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(it.cartItemCount)
                    NotificationBadgeCountEventBusHolder.getBus().post(it.notificationCount)
                }
                is LoginLogoutResult.Failure -> {
                    // A failure posts nothing to any bus.
                    Unit
                }
            }
        }
    }

    /**
     * The success message comes from the server response unchanged.
     */
    object LoginResultToNavigation : Function<LoginLogoutResult, HomeNavigation> {
        override fun apply(it: LoginLogoutResult): HomeNavigation {
            return when (it) {
                is LoginLogoutResult.Success -> {
                    HomeNavigation.SuccessNavigation(it.completeMessage)
                }
                is LoginLogoutResult.Failure -> {
                    // ifEmpty applies the fixed message only when the failure text is an empty
                    // string; a non-empty server message is shown as is.
                    HomeNavigation.ErrorNavigation(
                        it.errorMessage.ifEmpty { "失敗しました。時間を置いてもう一度実行してください。" }
                    )
                }
            }
        }
    }
}
