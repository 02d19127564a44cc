/*
 * Drives a registration form with a mail address, a password, a password confirmation and a
 * mail-magazine switch, in a mutate/reduce/effect pattern. mutate turns each RegistrationEvent
 * into an Observable of SignUpMutation lists, reading currentViewState to decide whether to
 * validate as the user types. reduce applies each mutation to an immutable SignUpViewState through
 * data-class copy. processEffect turns Navigate mutations into Navigation values and ignores every
 * other mutation. Each field validates lazily: typing only stores input until a Clear*Error
 * mutation sets isStartedValidation, and submitting validates all three fields, then sends the
 * sign-up request and reports the outcome as a navigation.
 */
package app.signup

import app.common2.RxUtils
import app.navigation.Navigation
import app.signup2.SignUpViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.ErrorMessageDTO
import jp.miratia.dto.user.SignUpConfirmRequestDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.UsersWebAPI
import mvi.reactor.Reactor
import registration.RegistrationEvent
import validation.MailAddressValidator
import validation.PasswordMatchValidator
import validation.PasswordValidator

/**
 * The type arguments name the event consumed, the mutation produced and the view state kept;
 * initialState is passed to Reactor unchanged.
 */
class SignUpConfirmStore(initialState: SignUpViewState) :
    Reactor<RegistrationEvent, SignUpConfirmStore.SignUpMutation, SignUpViewState>(
        initialState
    ) {

    /**
     * Sends one analytics action named by the argument, always tagged with the same fixed page
     * label, so every event from this screen is grouped under that page.
     */
    private fun trackAction(action: String) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action,
                mapOf("action_page" to "新規会員登録画面")
            )
        )
    }

    /**
     * Each branch returns an Observable of mutation lists built from currentViewState as it is
     * when the event arrives. Most branches emit one list at once; only SubmitRegistration emits a
     * second, later list from the network call.
     */
    override fun mutate(action: RegistrationEvent): Observable<List<SignUpMutation>> {
        return when (action) {
            is RegistrationEvent.EnterMailAddress -> {
                Observable.just(mutableListOf<SignUpMutation>().apply {
                    add(SignUpMutation.SetMailAddressInput(action.mailAddress))
                    // Until validation has started for the mail field, only the input is stored.
                    // For example, a keystroke before the flag is set yields one mutation, and a
                    // keystroke after it yields two.
                    if (currentViewState.mailAddressInputViewState.isStartedValidation) {
                        add(SignUpMutation.SetMailAddressError(MailAddressValidator.validateMailAddress(action.mailAddress)))
                    }
                })
            }
            is RegistrationEvent.GoBack -> {
                // ClearMailAddressError comes first so that reduce sets isStartedValidation before
                // the error text is stored, and from then on EnterMailAddress validates on each
                // keystroke. The input already in state is validated, not a new one.
                Observable.just(
                    listOf(
                        SignUpMutation.ClearMailAddressError,
                        SignUpMutation.SetMailAddressError(
                            MailAddressValidator.validateMailAddress(currentViewState.mailAddressInputViewState.input)
                        )
                    )
                )
            }
            is RegistrationEvent.EnterPassword -> {
                Observable.just(mutableListOf<SignUpMutation>().apply {
                    add(SignUpMutation.SetPasswordInput(action.password))
                    // Follows the same lazy rule as the mail field, with the over-length exception
                    // in the branch below.
                    if (currentViewState.passwordInputViewState.isStartedValidation) {
                        add(
                            SignUpMutation.SetPasswordError(
                                PasswordValidator.validatePassword(
                                    action.password
                                )
                            )
                        )
                    } else if (PasswordValidator.isTooLong(action.password)) {
                        // 長すぎる入力はその時点でバリデーションを開始する
                        add(SignUpMutation.ClearPasswordError)
                        // Together with the ClearPasswordError added just before it, this starts
                        // validation early. For an over-long password typed before the flag is
                        // set, the list is SetPasswordInput, ClearPasswordError, SetPasswordError,
                        // so the flag turns on and every later keystroke is validated too.
                        add(
                            SignUpMutation.SetPasswordError(
                                PasswordValidator.validatePassword(
                                    action.password
                                )
                            )
                        )
                    }
                })
            }
            is RegistrationEvent.Retry -> {
                // Mirrors GoBack for the password field: it marks validation as started, then
                // validates the password already stored in state.
                Observable.just(
                    listOf(
                        SignUpMutation.ClearPasswordError,
                        SignUpMutation.SetPasswordError(
                            PasswordValidator.validatePassword(currentViewState.passwordInputViewState.input)
                        )
                    )
                )
            }
            is RegistrationEvent.EnterConfirmPassword -> {
                Observable.just(mutableListOf<SignUpMutation>().apply {
                    add(SignUpMutation.SetConfirmPasswordInput(action.confirmPassword))
                    // Live matching here depends on the password field's started flag, not the
                    // confirmation field's. The comparison uses the password from state against
                    // the newly typed confirmation.
                    if (currentViewState.passwordInputViewState.isStartedValidation) {
                        add(
                            SignUpMutation.SetConfirmPasswordError(
                                PasswordMatchValidator.validatePasswordMatch(
                                    currentViewState.passwordInputViewState.input,
                                    action.confirmPassword
                                )
                            )
                        )
                    }
                })
            }
            is RegistrationEvent.CancelRegistration -> {
                // Marks the confirmation field as started and compares the stored password with
                // the stored confirmation.
                Observable.just(
                    listOf(
                        SignUpMutation.ClearConfirmPasswordError,
                        SignUpMutation.SetConfirmPasswordError(
                            PasswordMatchValidator.validatePasswordMatch(
                                currentViewState.passwordInputViewState.input,
                                currentViewState.confirmPasswordInputViewState.input
                            )
                        )
                    )
                )
            }
            is RegistrationEvent.SwitchMailMagazineAvailable -> {
                Observable.just(
                    listOf(
                        SignUpMutation.SetIsAvailableSendingMailMagazine(action.isAvailable)
                    )
                )
            }
            is RegistrationEvent.SubmitRegistration -> {
                // This is the first list emitted. Its three Clear*Error mutations switch every
                // field to started validation, then all three validators run on the current
                // inputs. Their results are stored as they are, and the request below is built
                // regardless of them.
                val validateCheckMutation1 = Observable.just(mutableListOf<SignUpMutation>().apply {
                    this.add(SignUpMutation.ClearMailAddressError)
                    this.add(SignUpMutation.ClearPasswordError)
                    this.add(SignUpMutation.ClearConfirmPasswordError)

                    val mailError =
                        MailAddressValidator.validateMailAddress(currentViewState.mailAddressInputViewState.input)
                    val passwordError =
                        PasswordValidator.validatePassword(currentViewState.passwordInputViewState.input)
                    val confirmPasswordError = PasswordMatchValidator.validatePasswordMatch(
                        currentViewState.passwordInputViewState.input,
                        currentViewState.confirmPasswordInputViewState.input
                    )

                    this.add(SignUpMutation.SetMailAddressError(mailError))
                    this.add(SignUpMutation.SetPasswordError(passwordError))
                    this.add(SignUpMutation.SetConfirmPasswordError(confirmPasswordError))
                })
                // The request body is read from currentViewState when mutate runs, so it carries
                // the inputs and the mail-magazine choice present at submit time.
                val signUpConfirmResult = UsersWebAPI()
                    .signUpConfirm(
                        SignUpConfirmRequestDTO(
                            SignUpConfirmRequestDTO.User(
                                mailAddress = currentViewState.mailAddressInputViewState.input,
                                password = currentViewState.passwordInputViewState.input,
                                passwordConfirmation = currentViewState.confirmPasswordInputViewState.input,
                                isAvailableSendingMailMagazine = currentViewState.isAvailableSendingMailMagazine
                            )
                        )
                    )
                    .map {
                        // A response with a successful status becomes a navigation to the
                        // temporary-registration notice. Any other status is tracked as an error
                        // and shown as a message.
                        if (it.isSuccessful) {
                            // 成功
                            trackAction("仮会員登録完了")
                            SignUpMutation.Navigate(Navigation.ShowTemporaryRegisterMailSent("仮登録メールを送信しました。"))
                        } else {
                            // 失敗
                            trackAction("会員登録エラー")
                            // The message comes from the response body parsed as ErrorMessageDTO.
                            // If the body is absent, parses to null or has no errorMessage, the
                            // fixed fallback text is used instead.
                            val error = it.errorBody()?.string()
                                ?.let { MoshiHolder.moshi.adapter(ErrorMessageDTO::class.java).fromJson(it) }
                                ?.errorMessage
                                ?: "失敗しました。時間を置いてもう一度実行してください。"
                            SignUpMutation.Navigate(Navigation.ShowErrorMessage(error))
                        }
                    }
                    .map(NavigationToListMapper)
                    .doOnError { trackAction("会員登録エラー") }
                    .onErrorResumeNext(ErrorToNavigationMapper)
                // concat subscribes to the network part only after the validation list completes,
                // so validation results reach the state before any request result. Only the
                // network part goes through RxUtils.applySchedulers. Above it, doOnError sits
                // before onErrorResumeNext, so a thrown error is tracked before it is replaced by
                // the fallback navigation.
                return Observable.concat(
                    validateCheckMutation1,
                    RxUtils.applySchedulers(signUpConfirmResult)
                )
            }
            is RegistrationEvent.NavigateEvent -> {
                // Passes a prebuilt navigation straight through as a Navigate mutation, which
                // processEffect then emits.
                Observable.just(
                    listOf(
                        SignUpMutation.Navigate(action.navigation)
                    )
                )
            }
        }
    }

    /**
     * Only Navigate yields a value, its Navigation; every other mutation yields an empty
     * Observable. Because when is used as an expression over a sealed class, a new mutation type
     * fails to compile until it gets a branch here.
     */
    override fun processEffect(mutation: SignUpMutation): Observable<Navigation> {
        return when (mutation) {
            is SignUpMutation.SetMailAddressError -> Observable.empty()
            SignUpMutation.ClearMailAddressError -> Observable.empty()
            is SignUpMutation.SetPasswordError -> Observable.empty()
            SignUpMutation.ClearPasswordError -> Observable.empty()
            is SignUpMutation.Navigate -> Observable.just(mutation.navigation)
            is SignUpMutation.SetMailAddressInput -> Observable.empty()
            is SignUpMutation.SetPasswordInput -> Observable.empty()
            is SignUpMutation.SetConfirmPasswordInput -> Observable.empty()
            is SignUpMutation.SetConfirmPasswordError -> Observable.empty()
            SignUpMutation.ClearConfirmPasswordError -> Observable.empty()
            is SignUpMutation.SetIsAvailableSendingMailMagazine -> Observable.empty()
        }
    }

    /**
     * Each branch returns a new state through copy and changes at most one field, the one its
     * mutation names; Navigate returns the state unchanged.
     */
    override fun reduce(
        viewState: SignUpViewState,
        mutation: SignUpMutation
    ): SignUpViewState {
        return when (mutation) {
            is SignUpMutation.SetMailAddressInput -> {
                viewState.copy(mailAddressInputViewState = viewState.mailAddressInputViewState.copy(input = mutation.input))
            }
            is SignUpMutation.SetMailAddressError -> {
                viewState.copy(mailAddressInputViewState = viewState.mailAddressInputViewState.copy(errorText = mutation.errorText))
            }
            // This mutation leaves errorText untouched and only sets isStartedValidation to true.
            // The shown error is replaced by the SetMailAddressError that mutate adds later in the
            // same list.
            SignUpMutation.ClearMailAddressError -> {
                viewState.copy(
                    mailAddressInputViewState = viewState.mailAddressInputViewState.copy(
                        isStartedValidation = true
                    )
                )
            }
            is SignUpMutation.SetPasswordInput -> {
                viewState.copy(passwordInputViewState = viewState.passwordInputViewState.copy(input = mutation.input))
            }
            is SignUpMutation.SetPasswordError -> {
                viewState.copy(passwordInputViewState = viewState.passwordInputViewState.copy(errorText = mutation.errorText))
            }
            // Works like ClearMailAddressError for the password field. The over-length path in
            // EnterPassword relies on this flag to keep validating later keystrokes.
            SignUpMutation.ClearPasswordError -> {
                viewState.copy(
                    passwordInputViewState = viewState.passwordInputViewState.copy(
                        isStartedValidation = true
                    )
                )
            }
            is SignUpMutation.Navigate -> {
                viewState // 状態は変えない
            }
            is SignUpMutation.SetConfirmPasswordInput -> {
                viewState.copy(
                    confirmPasswordInputViewState = viewState.confirmPasswordInputViewState.copy(
                        input = mutation.input
                    )
                )
            }
            is SignUpMutation.SetConfirmPasswordError -> {
                viewState.copy(
                    confirmPasswordInputViewState = viewState.confirmPasswordInputViewState.copy(
                        errorText = mutation.errorText
                    )
                )
            }
            // Sets the confirmation field's started flag. EnterConfirmPassword reads the password
            // field's flag instead, so this flag alone does not turn on matching as the user
            // types.
            SignUpMutation.ClearConfirmPasswordError -> {
                viewState.copy(
                    confirmPasswordInputViewState = viewState.confirmPasswordInputViewState.copy(
                        isStartedValidation = true
                    )
                )
            }
            is SignUpMutation.SetIsAvailableSendingMailMagazine -> {
                viewState.copy(isAvailableSendingMailMagazine = mutation.isAvailable)
            }
        }
    }

    /**
     * Each subclass carries one change. Set* classes carry new input or error text, while Clear*
     * objects carry nothing and only raise a started-validation flag in reduce.
     */
    sealed class SignUpMutation {
        data class Navigate(val navigation: Navigation) : SignUpMutation()
        data class SetMailAddressInput(val input: String) : SignUpMutation()
        data class SetMailAddressError(val errorText: String) : SignUpMutation()
        object ClearMailAddressError : SignUpMutation()
        data class SetPasswordInput(val input: String) : SignUpMutation()
        data class SetPasswordError(val errorText: String) : SignUpMutation()
        object ClearPasswordError : SignUpMutation()
        data class SetConfirmPasswordInput(val input: String) : SignUpMutation()
        data class SetConfirmPasswordError(val errorText: String) : SignUpMutation()
        object ClearConfirmPasswordError : SignUpMutation()
        data class SetIsAvailableSendingMailMagazine(val isAvailable: Boolean) : SignUpMutation()
    }

    /**
     * Wraps the single Navigate from the network result in a one-element list. This matches the
     * List type that mutate returns, so the result can be concatenated with the validation list.
     */
    private object NavigationToListMapper :
        Function<SignUpMutation.Navigate, List<SignUpMutation>> {
        override fun apply(it: SignUpMutation.Navigate): List<SignUpMutation> {
            return listOf(it)
        }
    }

    /**
     * Replaces any error from the network stream with one list holding a generic error-message
     * navigation. The submit Observable therefore completes normally instead of ending with an
     * error from this path.
     */
    private object ErrorToNavigationMapper :
        Function<Throwable, ObservableSource<List<SignUpMutation>>> {
        override fun apply(t: Throwable): ObservableSource<List<SignUpMutation>> {
            return Observable.just(
                listOf(
                    SignUpMutation.Navigate(
                        Navigation.ShowErrorMessage(
                            "失敗しました。時間を置いてもう一度実行してください。"
                        )
                    )
                )
            )
        }
    }
}
