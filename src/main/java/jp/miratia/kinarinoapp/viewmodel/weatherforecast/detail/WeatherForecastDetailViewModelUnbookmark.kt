/*
 * Removes the bookmark from a press item, choosing the salon or press endpoint by the item's
 * isSalon flag. This mirrors the bookmark flow. After the press event, it also posts a Hide event
 * for the add-to-pocket button and a Unit signal asking the pocket list to update. An HTTP Gone
 * response shows no message, and other failures show one through the view.
 */
package jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail

import jp.miratia.component.core.util.ErrorResponseCode
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.MyPocketListUpdateEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.PressesWebAPI
import jp.miratia.kinarinoapp.service.webapi.SalonsWebAPI
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import retrofit2.HttpException

internal suspend fun WeatherForecastDetailViewModel.unbookmark(pressState: ReadingListElementViewState.ContentState.PressState) {
    try {
        val response =
            (if (pressState.press.isSalon)
                WebAPIClient.retrofit.create(SalonsWebAPI.Request::class.java).unbookmarkSalonPressAsync(pressState.press.id)
            else
                WebAPIClient.retrofit.create(PressesWebAPI.Request::class.java).unbookmarkAsync(pressState.press.id))
        val bookmarkViewState = BookmarkViewState(response)
        BookmarkEventBusHolder.pressBus.post(BookmarkEvent.PressEvent(pressDTO = pressState.press, bookmarkViewState = bookmarkViewState))
        // These two posts follow the bookmark event and happen only when the request succeeded; a
        // thrown error skips all three.
        AddMyPocketContentButtonEventBusHolder.getBus().post(AddMyPocketContentButtonEventBusHolder.Event.Hide)
        MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().post(Unit)
    } catch (e: HttpException) {
        // Gone is ignored here in the same way bookmark ignores Conflict, so no message is shown,
        // but the three posts above are skipped as well.
        if (e.code() != ErrorResponseCode.Gone.code) {
            view?.showMessage("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")
        }
    } catch (e: Exception) {
        view?.showMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
    }
}
