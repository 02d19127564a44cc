/*
 * Bookmarks a press item from the weather forecast detail screen and tells the rest of the app.
 * The item's isSalon flag picks the salon endpoint or the press endpoint. The response becomes a
 * BookmarkViewState. That state is posted on the press bookmark bus and then passed to
 * PocketPromotionHelper together with the promotion lookup result. Failures show a message through
 * the view, except an HTTP Conflict, which shows nothing.
 */
package jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail

import jp.miratia.component.core.util.ErrorResponseCode
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.PressesWebAPI
import jp.miratia.kinarinoapp.service.webapi.SalonsWebAPI
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.pocket.PocketPromotionHelper
import retrofit2.HttpException

internal suspend fun WeatherForecastDetailViewModel.bookmark(pressState: ReadingListElementViewState.ContentState.PressState) {
    try {
        // Both branches send only the press id; they differ just in the Retrofit interface and
        // method called.
        val response =
            (if (pressState.press.isSalon)
                WebAPIClient.retrofit.create(SalonsWebAPI.Request::class.java).bookmarkSalonPressAsync(pressState.press.id)
            else
                WebAPIClient.retrofit.create(PressesWebAPI.Request::class.java).bookmarkAsync(pressState.press.id))
        val bookmarkViewState = BookmarkViewState(response)
        BookmarkEventBusHolder.pressBus.post(BookmarkEvent.PressEvent(pressDTO = pressState.press, bookmarkViewState = bookmarkViewState))

        // Runs only after the bookmark event is posted. getPromotePocketDTO returns its default
        // when the lookup fails, so that failure shows no error message.
        val promotePocketDTO = getPromotePocketDTO(pressState.press.id)
        PocketPromotionHelper.addPressAfterPromotion(promotePocketDTO to bookmarkViewState, pressState.press)
    } catch (e: HttpException) {
        // A Conflict response ends the call quietly with no message, and also skips the event and
        // the promotion; any other HTTP status shows the offline text.
        if (e.code() != ErrorResponseCode.Conflict.code) {
            view?.showMessage("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")
        }
    } catch (e: Exception) {
        // This catches failures anywhere in the try, including the bus post and the promotion
        // helper, not only the web call; with no view attached the message is dropped.
        view?.showMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
    }
}
