/*
 * Drives an email-address edit screen as a reactor. mutate turns each MailAddressAction into a
 * stream of mutation lists, reduce folds every mutation into a copied EditEmailViewState, and
 * processEffect turns Navigate mutations into navigation events. Typing stores the input and
 * re-validates it only after the isStartedValidation flag is set. That flag is set by
 * SetSubmittingMutation, which the cancel and resend actions emit. The save and resend actions
 * call UsersWebAPI and report loading, fetched data or messages through further mutations.
 */
package app.emailedit

import app.profile.action.MailAddressAction
import app.common2.RxUtils
import app.editstate.EditEmailViewState
import io.reactivex.rxjava3.core.Observable
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.core.ErrorMessageDTO
import jp.miratia.dto.user.UserEditEmailRequestDTO
import jp.miratia.dto.user.UserEmailDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.UsersWebAPI
import app.navigation.Navigation
import mvi.reactor.Reactor
import validation.MailAddressValidator

/**
 * The view state passed in is the reactor's starting state, and pvAnalytics receives the analytics
 * state carried by the fetched email DTO.
 */
class EmailEditStore(
    viewState: EditEmailViewState,
    private val pvAnalytics: DeferredCatalystInput
) : Reactor<MailAddressAction, EmailEditStore.EmailEditMutation, EditEmailViewState>(viewState) {

    /**
     * Each branch emits lists, so several state changes from one event arrive together. The
     * network branches emit an immediate list and then a result list, joined by concat so that
     * order is kept.
     */
    override fun mutate(
        action: MailAddressAction
    ): Observable<List<EmailEditMutation>> = when (action) {
        is MailAddressAction.EnterMailAddress -> {
            // The input is always stored, but its error is recomputed only once validation has
            // started. For example, typing "a" before any cancel or resend yields just
            // SetMailAddressInput, so an untouched field shows no error.
            Observable.just(
                EmailEditMutation.SetMailAddressInput(action.mailAddress).let { setInput ->
                    if (currentViewState.mailAddressInputViewState.isStartedValidation) {
                        listOf(
                            setInput,
                            EmailEditMutation.SetMailAddressError(
                                MailAddressValidator
                                    .validateMailAddress(action.mailAddress)
                            )
                        )
                    } else listOf(setInput)
                }
            )
        }
        is MailAddressAction.SaveMailAddress -> {
            // While isButtonEnabled is true this branch emits nothing and no request is made; the
            // fetch below runs only when it is false.
            if (currentViewState.isButtonEnabled) {
                Observable.empty()
            } else {
                // The loading indicator is shown first, then replaced either by the fetched data
                // or, on error, by a LoadingViewState whose second flag is true.
                Observable.concat(
                    Observable.just(listOf(EmailEditMutation.SetLoading(LoadingViewState(true, false)))),
                    RxUtils.applySchedulers(
                        UsersWebAPI().getEmail2().flatMap {
                            // Analytics input is set only when the response carries a catalyst
                            // object; without one, pvAnalytics is left untouched.
                            it.catalyst?.let { catalystDTO ->
                                pvAnalytics.setInput(
                                    AnalyticsInputImpl.State(
                                        catalystDTO.trackState,
                                        catalystDTO.parameters
                                    )
                                )
                            }
                            // Turning loading off and applying the DTO travel in one list, so both
                            // arrive together.
                            Observable.just(
                                listOf(
                                    EmailEditMutation.SetLoading(LoadingViewState(false, false)),
                                    EmailEditMutation.SetDTO(it)
                                )
                            )
                        }.onErrorResumeNext { Observable.just(listOf(EmailEditMutation.SetLoading(LoadingViewState(false, true)))) }
                    )
                )
            }
        }
        is MailAddressAction.CancelMailAddress -> {
            // Marks validation as started and validates the current input, so later
            // EnterMailAddress actions keep the error text live.
            Observable.just(
                listOf(
                    EmailEditMutation.SetSubmittingMutation,
                    EmailEditMutation.SetMailAddressError(
                        MailAddressValidator
                            .validateMailAddress(currentViewState.mailAddressInputViewState.input)
                    )
                )
            )
        }
        is MailAddressAction.ResendMailAddress -> {
            // The first emitted list turns validation on and sets the error text computed from the
            // current input.
            mutableListOf<EmailEditMutation>(EmailEditMutation.SetSubmittingMutation).let { mutationList ->
                MailAddressValidator
                    .validateMailAddress(currentViewState.mailAddressInputViewState.input)
                    .let {
                        mutationList.add(EmailEditMutation.SetMailAddressError(it))
                    }
                // The request is built from the same input value that was just validated.
                UserEditEmailRequestDTO(currentViewState.mailAddressInputViewState.input).let {
                    Observable.concat(
                        Observable.just(mutationList),
                        RxUtils.applySchedulers(
                            UsersWebAPI().editEmail2(it).map { response ->
                                listOf(
                                    if (response.isSuccessful) {
                                        // A successful HTTP response shows a fixed confirmation
                                        // message.
                                        EmailEditMutation.Navigate(
                                            Navigation.ShowMessage("仮登録メールを送信しました。")
                                        )
                                    } else {
                                        // The error body is parsed as ErrorMessageDTO with Moshi.
                                        // A missing body, a null parse result or a null
                                        // errorMessage falls back to the fixed retry message; an
                                        // exception thrown while parsing escapes map and is caught
                                        // below.
                                        EmailEditMutation.Navigate(
                                            Navigation.ShowError(
                                                response.errorBody()
                                                    ?.string()
                                                    ?.let { str ->
                                                        MoshiHolder.moshi
                                                            .adapter(ErrorMessageDTO::class.java)
                                                            .fromJson(str)?.errorMessage
                                                    } ?: "失敗しました。時間を置いてもう一度実行してください。"
                                            )
                                        )
                                    }
                                )
                            }.onErrorResumeNext {
                                // Transport errors and parse exceptions become the same retry
                                // message as a Navigate mutation, so the stream completes normally
                                // instead of erroring.
                                Observable.just(
                                    listOf(EmailEditMutation.Navigate(Navigation.ShowError("失敗しました。時間を置いてもう一度実行してください。")))
                                )
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Only Navigate mutations produce an effect; every other mutation yields an empty stream.
     */
    override fun processEffect(mutation: EmailEditMutation): Observable<Navigation> =
        when (mutation) {
            is EmailEditMutation.Navigate -> {
                Observable.just(mutation.navigation)
            }
            else -> {
                Observable.empty()
            }
        }

    /**
     * Each mutation replaces one slice of state through a data-class copy, leaving the incoming
     * viewState unmodified.
     */
    override fun reduce(
        viewState: EditEmailViewState,
        mutation: EmailEditMutation
    ): EditEmailViewState =
        when (mutation) {
            is EmailEditMutation.SetLoading -> {
                viewState.copy(loadingViewState = mutation.viewState)
            }
            is EmailEditMutation.SetMailAddressInput -> {
                viewState.copy(
                    mailAddressInputViewState = viewState.mailAddressInputViewState.copy(input = mutation.input)
                )
            }
            is EmailEditMutation.SetMailAddressError -> {
                viewState.copy(
                    mailAddressInputViewState = viewState.mailAddressInputViewState.copy(errorText = mutation.errorText)
                )
            }
            // SetSubmittingMutation is an object, so it is matched by equality rather than with
            // is.
            EmailEditMutation.SetSubmittingMutation -> {
                viewState.copy(
                    mailAddressInputViewState = viewState.mailAddressInputViewState.copy(isStartedValidation = true)
                )
            }
            is EmailEditMutation.Navigate -> {
                // Navigation is delivered through processEffect, so the state is returned
                // unchanged.
                viewState
            }
            is EmailEditMutation.SetDTO -> {
                // Fills the current-address field and the caution, button title and message texts;
                // the editable input keeps whatever the user typed.
                viewState.copy(
                    currentMailAddressInputViewState = viewState.currentMailAddressInputViewState.copy(
                        input = mutation.dto.currentAddress
                    ),
                    caution = mutation.dto.caution,
                    buttonTitle = mutation.dto.buttonTitle,
                    message = mutation.dto.message
                )
            }
        }

    /**
     * These mutations are the only inputs to reduce, and the sealed hierarchy lets the when in
     * reduce cover every case without an else.
     */
    sealed class EmailEditMutation {
        data class SetMailAddressInput(val input: String) : EmailEditMutation()
        data class SetMailAddressError(val errorText: String) : EmailEditMutation()
        object SetSubmittingMutation : EmailEditMutation()
        data class SetDTO(val dto: UserEmailDTO) : EmailEditMutation()
        data class SetLoading(val viewState: LoadingViewState) : EmailEditMutation()
        data class Navigate(val navigation: Navigation) : EmailEditMutation()
    }

}
