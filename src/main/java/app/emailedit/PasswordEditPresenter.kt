/*
 * Turns password-form actions into lists of mutations, folds those mutations into
 * EditPasswordViewState, and sends the password change request. mutate reads currentViewState and
 * checks fields with PasswordValidator and PasswordMatchValidator before emitting mutation lists.
 * reduce copies one field of the state at a time, and processEffect turns Navigate mutations into
 * Navigation values. A field's isStartedValidation flag, which the Clear mutations set, decides
 * whether later typing is checked on each keystroke. For ResetPassword, the network response is
 * mapped through the three private mappers into a one-item list holding a Navigate.
 */
package app.emailedit

import app.common2.RxUtils
import app.editstate.EditPasswordViewState
import app.emailedit.PasswordEditPresenter.PasswordEditMutation.*
import app.navigation.Navigation
import app.profile.action.PasswordAction
import app.profile.action.PasswordAction.*
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.miratia.dto.core.ErrorMessageDTO
import jp.miratia.dto.user.UserEditPasswordRequestDTO
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.UsersWebAPI
import mvi.reactor.Reactor
import retrofit2.Response
import validation.PasswordMatchValidator
import validation.PasswordValidator

class PasswordEditPresenter(state: EditPasswordViewState) : Reactor<PasswordAction, PasswordEditPresenter.PasswordEditMutation, EditPasswordViewState>(state) {

  /**
   * Clear mutations change no text: in reduce each one only sets its field's isStartedValidation
   * to true, so later Enter actions for that field validate every keystroke. Navigate leaves the
   * state unchanged and is acted on only in processEffect.
   */
  sealed class PasswordEditMutation {
    object ClearCurrentPasswordMutation : PasswordEditMutation()
    object ClearPasswordMutation : PasswordEditMutation()
    object ClearPasswordConfirmationMutation : PasswordEditMutation()

    data class SetCurrentPasswordInput(val input: String) : PasswordEditMutation()
    data class SetCurrentPasswordError(val errorText: String) : PasswordEditMutation()

    data class SetPasswordInput(val input: String) : PasswordEditMutation()
    data class SetPasswordError(val errorText: String) : PasswordEditMutation()

    data class SetPasswordConfirmationInput(val input: String) : PasswordEditMutation()
    data class SetPasswordConfirmationError(val errorText: String) : PasswordEditMutation()

    data class Navigate(val navigation: Navigation) : PasswordEditMutation()
  }

  /**
   * Each branch reads currentViewState when the action is handled, so results depend on earlier
   * mutations having been reduced. Every branch emits its list with Observable.just, and only
   * ResetPassword may add a second, network-driven emission.
   */
  override fun mutate(action: PasswordAction): Observable<List<PasswordEditMutation>> = when (action) {
    is SavePassword -> Observable
        .just(
            listOf(
                ClearCurrentPasswordMutation,
                SetCurrentPasswordError(
                    PasswordValidator.validatePassword(currentViewState.currentPasswordInput.input)
                )
            )
        )
    is EnterCurrentPassword -> {
      // The typed text is always stored first. Any error added after it is computed from the
      // action's text directly rather than from state, which still holds the old text at this
      // point.
      val viewStates: MutableList<PasswordEditMutation> = mutableListOf(
          SetCurrentPasswordInput(action.currentPassword)
      )
      // Once validation has started, every keystroke re-checks the text, so the error can appear
      // or clear as the user types.
      if (currentViewState.currentPasswordInput.isStartedValidation) {
        viewStates.add(
            SetCurrentPasswordError(
                PasswordValidator.validatePassword(action.currentPassword)
            )
        )
      } else {
        // Before validation has started, only text that PasswordValidator reports as too long
        // triggers a check early. The Clear mutation also turns on isStartedValidation, so from
        // the next keystroke on the field is checked every time.
        if (PasswordValidator.isTooLong(action.currentPassword)) {
          viewStates.add(ClearCurrentPasswordMutation)
          viewStates.add(
              SetCurrentPasswordError(
                  PasswordValidator.validatePassword(action.currentPassword)
              )
          )
        }
      }
      Observable.just(viewStates)
    }
    is SubmitPassword -> Observable
        .just(
            listOf(
                ClearPasswordMutation,
                SetPasswordError(
                    PasswordValidator.validatePassword(currentViewState.passwordInput.input)
                )
            )
        )
    is EnterPassword -> {
      val viewStates: MutableList<PasswordEditMutation> = mutableListOf(
          SetPasswordInput(action.password)
      )
      // Same two-stage rule as the current password field: check every keystroke after validation
      // has started, otherwise check only when the text is too long.
      if (currentViewState.passwordInput.isStartedValidation) {
        viewStates.add(
            SetPasswordError(
                PasswordValidator.validatePassword(action.password)
            )
        )
      } else {
        if (PasswordValidator.isTooLong(action.password)) {
          viewStates.add(ClearPasswordMutation)
          viewStates.add(
              SetPasswordError(
                  PasswordValidator.validatePassword(action.password)
              )
          )
        }
      }
      Observable.just(viewStates)
    }
    is CancelPassword -> Observable
        .just(
            listOf(
                ClearPasswordConfirmationMutation,
                SetPasswordConfirmationError(
                    PasswordMatchValidator.validatePasswordMatch(
                        currentViewState.passwordInput.input,
                        currentViewState.passwordConfirmationInput.input
                    )
                )
            )
        )
    is EnterPasswordConfirmation -> {
      // Unlike the two password fields, the confirmation has no too-long branch, so before
      // validation starts, typing only stores the text.
      val viewStates: MutableList<PasswordEditMutation> = mutableListOf(
          SetPasswordConfirmationInput(action.passwordConfirmation)
      )
      if (currentViewState.passwordConfirmationInput.isStartedValidation) {
        // The new confirmation text is matched against the password already held in state, not
        // against the action's text.
        viewStates.add(
            SetPasswordConfirmationError(
                PasswordMatchValidator.validatePasswordMatch(
                    currentViewState.passwordInput.input,
                    action.passwordConfirmation
                )
            )
        )
      }
      Observable.just(viewStates)
    }
    is ResetPassword -> {
      // All three checks run on the stored inputs, so fields never touched are validated too. A
      // non-empty result counts as an error below.
      val currentPasswordError = PasswordValidator.validatePassword(currentViewState.currentPasswordInput.input)
      val passwordError = PasswordValidator.validatePassword(currentViewState.passwordInput.input)
      val passwordConfirmationError = PasswordMatchValidator.validatePasswordMatch(
          currentViewState.passwordInput.input,
          currentViewState.passwordConfirmationInput.input
      )
      // The three Clear mutations come before the errors so that every field switches to
      // per-keystroke checking after a save attempt, whether or not the request is sent.
      val viewStates: MutableList<PasswordEditMutation> = mutableListOf(
          ClearCurrentPasswordMutation,
          ClearPasswordMutation,
          ClearPasswordConfirmationMutation
      )

      viewStates.add(SetCurrentPasswordError(currentPasswordError))
      viewStates.add(SetPasswordError(passwordError))
      viewStates.add(SetPasswordConfirmationError(passwordConfirmationError))
      // The request carries the stored texts unchanged: the current password goes in as password,
      // alongside the new password and its confirmation.
      val result = UserEditPasswordRequestDTO(
          password = currentViewState.currentPasswordInput.input,
          new_password = currentViewState.passwordInput.input,
          new_password_confirmation = currentViewState.passwordConfirmationInput.input
      )

      // The response becomes a Navigate, then a one-item list. An error raised anywhere in this
      // chain is replaced by a list holding an error Navigate, so the stream completes instead of
      // failing.
      val observableSource = UsersWebAPI().editPassword2(result)
          .map(PasswordChangeResponseMapper)
          .map(SingleToListMapper)
          .onErrorResumeNext(ErrorToResultMapper)
      // Local field mutations are emitted first and synchronously. The request result follows only
      // after them, and applySchedulers is applied to the network part alone. While any field has
      // an error, no request is sent.
      if (currentPasswordError.isNotEmpty() || passwordError.isNotEmpty() || passwordConfirmationError.isNotEmpty()) {
        // Only the six field mutations are emitted, in one list.
        Observable.just<List<PasswordEditMutation>>(viewStates)
      } else {
        // Example: with all three error texts empty, the list of six field mutations goes out
        // first, then one list holding either an Info or an Error Navigate.
        Observable.just<List<PasswordEditMutation>>(viewStates).concatWith(RxUtils.applySchedulers(observableSource))
      }
    }
  }

  /**
   * Any failure of the request chain, including exceptions thrown inside the mappers, becomes the
   * same fixed failure message that PasswordChangeResponseMapper falls back to.
   */
  private object ErrorToResultMapper : Function<Throwable, ObservableSource<List<PasswordEditMutation>>> {
    override fun apply(it: Throwable): ObservableSource<List<PasswordEditMutation>> {
      return Observable.just<List<PasswordEditMutation>>(listOf(
          PasswordEditMutation.Navigate(
              navigation = Navigation.Error(message = "失敗しました。時間を置いてもう一度実行してください。")
          )
      ))
    }
  }

  /**
   * Wrapping the single Navigate gives the network result the same List type as the local
   * mutations, so the two can be joined with concatWith.
   */
  private object SingleToListMapper : Function<PasswordEditMutation.Navigate, List<PasswordEditMutation>> {
    override fun apply(it: PasswordEditMutation.Navigate): List<PasswordEditMutation> {
      return listOf(it)
    }
  }

  /**
   * A 2xx response gives an Info navigation with a fixed success message; any other response gives
   * an Error navigation.
   */
  private object PasswordChangeResponseMapper : Function<Response<*>, PasswordEditMutation.Navigate> {
    override fun apply(it: Response<*>): PasswordEditMutation.Navigate {
      return if (it.isSuccessful) {
        PasswordEditMutation.Navigate(navigation = Navigation.Info(message = "パスワードを変更しました。"))
      } else {
        // The error body is read as text and parsed as ErrorMessageDTO. A missing body, a null
        // parse result or a null errorMessage each fall back to the fixed failure message.
        // Malformed JSON makes fromJson throw, and ErrorToResultMapper then turns that into the
        // same failure message.
        val errorText = it.errorBody()?.string()?.let { message ->
          val adapter = MoshiHolder.moshi.adapter(ErrorMessageDTO::class.java)
          val error: ErrorMessageDTO? = adapter.fromJson(message)
          error?.errorMessage ?: "失敗しました。時間を置いてもう一度実行してください。"
        } ?: "失敗しました。時間を置いてもう一度実行してください。"
        PasswordEditMutation.Navigate(navigation = Navigation.Error(errorText))
      }
    }
  }

  /**
   * Only Navigate produces a side effect, which emits its Navigation; every other mutation emits
   * nothing here.
   */
  override fun processEffect(effect: PasswordEditMutation): Observable<out Any> {
    return when (effect) {
      is PasswordEditMutation.Navigate -> Observable.just(effect.navigation)
      else                             -> Observable.empty()
    }
  }

  /**
   * Each mutation copies exactly one field of one input and leaves all other fields and inputs as
   * they are. Example: SetPasswordError changes only passwordInput.errorText, keeping the input
   * text and isStartedValidation as they were.
   */
  override fun reduce(viewState: EditPasswordViewState, mutation: PasswordEditMutation) = when (mutation) {
    is SetCurrentPasswordInput             -> viewState.copy(
        currentPasswordInput = viewState.currentPasswordInput.copy(
            input = mutation.input
        )
    )
    is SetCurrentPasswordError             -> viewState.copy(
        currentPasswordInput = viewState.currentPasswordInput.copy(
            errorText = mutation.errorText
        )
    )
    is ClearCurrentPasswordMutation        -> viewState.copy(
        currentPasswordInput = viewState.currentPasswordInput.copy(
            isStartedValidation = true
        )
    )
    is SetPasswordInput                    -> viewState.copy(
        passwordInput = viewState.passwordInput.copy(
            input = mutation.input
        )
    )
    is SetPasswordError                    -> viewState.copy(passwordInput = viewState.passwordInput.copy(errorText = mutation.errorText))
    is ClearPasswordMutation               -> viewState.copy(
        passwordInput = viewState.passwordInput.copy(
            isStartedValidation = true
        )
    )
    is SetPasswordConfirmationInput        -> viewState.copy(
        passwordConfirmationInput = viewState.passwordConfirmationInput.copy(
            input = mutation.input
        )
    )
    is SetPasswordConfirmationError        -> viewState.copy(
        passwordConfirmationInput = viewState.passwordConfirmationInput.copy(
            errorText = mutation.errorText
        )
    )
    is ClearPasswordConfirmationMutation   -> viewState.copy(
        passwordConfirmationInput = viewState.passwordConfirmationInput.copy(
            isStartedValidation = true
        )
    )
    is PasswordEditMutation.Navigate -> viewState
  }
}
