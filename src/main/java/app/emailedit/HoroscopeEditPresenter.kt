/*
 * Turns each BirthdayAction into an Observable of Mutation lists, and reduce folds those lists
 * into an EditHoroscopeSettingViewState. SaveBirthday loads the stored horoscope from the users
 * web API, and ConfirmBirthday sends the edited values back. The other actions map straight to
 * mutations without any I/O. Navigate mutations leave the state alone and are turned into a
 * destination by processEffect. Both network paths catch their errors and emit an error
 * navigation, so the stream does not end.
 */
package app.emailedit

import io.reactivex.rxjava3.core.Observable
import app.common2.CaptionModel
import app.common2.ResponseBodies
import app.common2.RxUtils
import app.editstate.EditHoroscopeSettingViewState
import app.profile.action.BirthdayAction
import constellation.ConstellationTable
import java.util.Calendar
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.ErrorMessageDTO
import jp.miratia.dto.user.UserEditHoroscopeRequestDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.UsersWebAPI
import mvi.reactor.Reactor
import app.navigation3.DeepLinkDestination
import retrofit2.Response

class HoroscopeEditPresenter(
  viewState: EditHoroscopeSettingViewState,
  private val pvAnalytics: DeferredCatalystInput
) : Reactor<BirthdayAction, HoroscopeEditPresenter.Mutation, EditHoroscopeSettingViewState>(viewState) {

  /** ミューテーション */
  sealed class Mutation {
    data class SetIsVisibleHoroscope(val visible: Boolean) : Mutation()
    data class SetBirthday(val birthday: Calendar) : Mutation()
    data class Navigate(val navigation: DeepLinkDestination) : Mutation()
    data class SetLoaded(val state: Boolean) : Mutation()
    data class SetSelectedConstellationId(val selectedConstellationId: Int) : Mutation()
    data class SetIsEdited(val isEdited: Boolean) : Mutation()
    data class SetInitialBirthday(val birthday: Calendar) : Mutation()
  }

  /**
   * Every branch emits exactly one list, and the mutations in that list are reduced in order;
   * branches without a request use Observable.just.
   */
  override fun mutate(action: BirthdayAction): Observable<List<Mutation>> {
    return when (action) {
      is BirthdayAction.SaveBirthday -> {
        // SaveBirthday fetches the current horoscope rather than writing one, then seeds both the
        // initial and the editable birthday from it.
        UsersWebAPI()
            .getHoroscope()
            .flatMap { userHoroscope ->
              ResponseBodies.requireBody(userHoroscope).catalyst?.let {
                pvAnalytics.setInput(
                    AnalyticsInputImpl.State(
                        state = it.trackState,
                        data = it.parameters
                    )
                )
              }

              // Calendar.getInstance starts from the current moment, so after set(year, month,
              // day) the time of day is still the current one.
              val mapData = Calendar.getInstance()
              // The response month is 1-based and Calendar months are 0-based, so the month is
              // reduced by one; for example birthMonth 3 becomes Calendar.MARCH, which is 2.
              mapData.set(
                  ResponseBodies.requireBody(userHoroscope).birthYear,
                  ResponseBodies.requireBody(userHoroscope).birthMonth - 1,
                  ResponseBodies.requireBody(userHoroscope).birthDay
              )
              // SetInitialBirthday and SetBirthday carry the same Calendar object, so both state
              // fields end up pointing at one instance.
              Observable.just(listOf(
                  Mutation.SetIsVisibleHoroscope(ResponseBodies.requireBody(userHoroscope).isVisible),
                  Mutation.SetInitialBirthday(mapData),
                  Mutation.SetBirthday(mapData),
                  Mutation.SetLoaded(true),
                  Mutation.SetSelectedConstellationId(
                      ConstellationTable.INSTANCE.signIndex(
                          ResponseBodies.requireBody(userHoroscope).birthMonth,
                          ResponseBodies.requireBody(userHoroscope).birthDay
                      )
                  )
              ))
            }
            .onErrorResumeNext(FailureMapper())
            .let { RxUtils.applySchedulers(it) }
      }

      is BirthdayAction.SwitchVisibleHoroscope -> {
        Observable.just(listOf(Mutation.SetIsVisibleHoroscope(visible = action.visible)))
      }

      is BirthdayAction.DismissBirthday -> {
        Observable.just(listOf(Mutation.Navigate(DeepLinkDestination.Close)))
      }

      is BirthdayAction.EnterBirthday -> {
        // Entering a date updates the birthday and recomputes the selected constellation in the
        // same list, so the two stay consistent.
        Observable.just(listOf(
            Mutation.SetBirthday(action.birthday),
            Mutation.SetSelectedConstellationId(
                ConstellationTable.INSTANCE.signIndex(
                    CaptionModel.monthOf(action.birthday),
                    CaptionModel.dayOf(action.birthday)
                )
            )
        ))
      }

      is BirthdayAction.ConfirmBirthday -> {
        // The Triple is read positionally: first is the year, second the month and third the day,
        // in that order in the request.
        val birthday = CaptionModel.splitBirthday(currentViewState.birthdayInputViewState)

        currentViewState.let {
          val requestDto = UserEditHoroscopeRequestDTO(
              it.isVisibleHoroscope,
              birthday.first.toInt(),
              birthday.second.toInt(),
              birthday.third.toInt(),
              null
          )
          // A non-2xx reply arrives as a Response and is handled by ResponseMapper, while thrown
          // errors reach ErrorFallback; both end as one Navigate in a list.
          UsersWebAPI().editHoroscope2(requestDto)
              .map(ResponseMapper())
              .map(ListWrapper())
              .onErrorResumeNext(ErrorFallback())
        }.let { RxUtils.applySchedulers(it) }
      }

      is BirthdayAction.SetBirthday -> {
        Observable.just(listOf(Mutation.SetBirthday(action.birthday)))
      }

      is BirthdayAction.SetSelectedConstellationId -> {
        Observable.just(listOf(Mutation.SetSelectedConstellationId(action.constellationId)))
      }

      is BirthdayAction.SetIsEdited -> {
        Observable.just(listOf(Mutation.SetIsEdited(isEdited = action.isEdited)))
      }
    }
  }

  /**
   * Only Navigate produces a side effect, and every other mutation yields an empty stream.
   */
  override fun processEffect(mutation: Mutation): Observable<DeepLinkDestination> =
      when (mutation) {
        is Mutation.Navigate -> Observable.just(mutation.navigation)
        else -> Observable.empty()
      }

  override fun reduce(
    viewState: EditHoroscopeSettingViewState,
    mutation: Mutation
  ): EditHoroscopeSettingViewState {
    // Navigate returns the state unchanged because its only effect comes from processEffect.
    return when (mutation) {
      is Mutation.SetIsVisibleHoroscope -> viewState.copy(isVisibleHoroscope = mutation.visible)
      is Mutation.SetBirthday -> viewState.copy(birthdayInputViewState = mutation.birthday)
      is Mutation.SetLoaded -> viewState.copy(isLoaded = mutation.state)
      is Mutation.SetSelectedConstellationId -> viewState.copy(selectedConstellationId = mutation.selectedConstellationId)
      is Mutation.SetIsEdited -> viewState.copy(isEdited = mutation.isEdited)
      is Mutation.SetInitialBirthday -> viewState.copy(initialBirthdayInputViewState = mutation.birthday)

      is Mutation.Navigate -> viewState
    }
  }

  /** レスポンス結果を表示する Destination に Map するコンビニング */
  private class ResponseMapper : io.reactivex.rxjava3.functions.Function<Response<*>, Mutation.Navigate> {
    /**
     * On success this shows the done string resource. Otherwise it parses the error body as JSON
     * into ErrorMessageDTO, and it falls back to a fixed message when the body or its errorMessage
     * is null.
     */
    override fun apply(t: Response<*>) =
        when {
          t.isSuccessful -> Mutation.Navigate(DeepLinkDestination.MessageResource(R.string.done))
          else -> {
            // If fromJson throws, the exception leaves this map step and ErrorFallback handles it
            // further down the chain.
            val errorDto = t.errorBody()?.string()?.let {
              MoshiHolder.moshi.adapter(ErrorMessageDTO::class.java).fromJson(it)
            }

            Mutation.Navigate(
                DeepLinkDestination.ErrorMessage(
                    errorDto?.errorMessage ?: "失敗しました。時間を置いてもう一度実行してください。")
            )
          }
        }
  }

  /** リストに Wrap するコンビニング */
  private class ListWrapper : io.reactivex.rxjava3.functions.Function<Mutation.Navigate, List<Mutation>> {
    /**
     * Wraps the single Navigate so that the confirm chain matches the List<Mutation> type that
     * mutate returns.
     */
    override fun apply(t: Mutation.Navigate): List<Mutation> = listOf(t)
  }

  /** エラーがあった場合のコンビニング */
  private class ErrorFallback : io.reactivex.rxjava3.functions.Function<Throwable, Observable<out List<Mutation>>> {
    /**
     * Thrown errors on the confirm path become an ErrorMessage destination with the fixed retry
     * text.
     */
    override fun apply(e: Throwable): Observable<out List<Mutation>> =
        Observable.just(
            listOf(Mutation.Navigate(DeepLinkDestination.ErrorMessage("失敗しました。時間を置いてもう一度実行してください。"))),
        )
  }

  /**
   * Errors on the load path become an ErrorText destination rather than ErrorMessage, and nothing
   * else is emitted, so isLoaded stays unchanged.
   */
  private class FailureMapper : io.reactivex.rxjava3.functions.Function<Throwable, Observable<out List<Mutation>>> {
    override fun apply(t: Throwable): Observable<out List<Mutation>> =
        Observable.just(
            listOf(
                Mutation.Navigate(
                    DeepLinkDestination.ErrorText(
                        errorText = "失敗しました。時間を置いてもう一度実行してください。"
                    )
                )
            ),
        )
  }
}
