/*
 * Decides how adding a magazine or press item to a pocket is presented. promotePocketIfNeeded may
 * ask the web API whether to promote pockets, then pairs the answer with the bookmark state. The
 * add*AfterPromotion methods map the item to an AddMyPocketContentDTO and pass both to
 * dispatchPocketAddition, which posts either a promotion-dialog event or a button event on the
 * matching event bus. addMagazineToPocket skips the promotion check and posts the button event
 * directly. No state is kept between calls.
 */
package app.pocket

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.pocket.PromotePocketDTO
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.PocketPromoteDialogEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment.AddMyPocketContentDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.repository.pocket.PocketPromotionModalWebAPI

object PocketPromotionHelper {

  fun promotePocketIfNeeded(
    id: Int,
    bookmarkViewState: BookmarkViewState,
    shouldPromote: Boolean
  ): Observable<Pair<PromotePocketDTO, BookmarkViewState>> {
    // When shouldPromote is false no request is made, and a default PromotePocketDTO is emitted
    // instead, so callers get the same Pair shape either way.
    return if (shouldPromote) {
      val webAPI = WebAPIClient.retrofit.create(PocketPromotionModalWebAPI.Request::class.java)
      // Any request error is replaced by a default PromotePocketDTO, so the stream does not fail.
      // Each result is then paired with the bookmark state passed in here.
      webAPI.promotePocket(id)
        .onErrorResumeNext(PromoteErrorFallback)
        .flatMap(PromoteThenAttach(bookmarkViewState))
    } else {
      Observable.just(Pair(PromotePocketDTO(), bookmarkViewState))
    }
  }

  fun addMagazineToPocket(
    magazineDTO: MagazineListItemDTO,
    bookmarkViewState: BookmarkViewState
  ) {
    // Salon magazines become SalonMagazine, and every other type becomes Magazine.
    val left: AddMyPocketContentDTO = when (magazineDTO.type) {
      MagazineListItemDTO.MagazineType.Salon ->
        AddMyPocketContentDTO.SalonMagazine(magazineDTO.id, magazineDTO.eyeCatchImageUrl)
      else ->
        AddMyPocketContentDTO.Magazine(magazineDTO.id, magazineDTO.eyeCatchImageUrl)
    }
    AddMyPocketContentButtonEventBusHolder.getBus().post(
      AddMyPocketContentButtonEventBusHolder.Event.Show(left, bookmarkViewState.existMyPocket)
    )
  }

  fun addMagazineAfterPromotion(
    pair: Pair<PromotePocketDTO, BookmarkViewState>,
    magazineDTO: MagazineListItemDTO
  ) {
    // Unlike addMagazineToPocket, this when names Salon and Normal explicitly and has no else
    // branch.
    val left: AddMyPocketContentDTO = when (magazineDTO.type) {
      MagazineListItemDTO.MagazineType.Salon ->
        AddMyPocketContentDTO.SalonMagazine(magazineDTO.id, magazineDTO.eyeCatchImageUrl)
      MagazineListItemDTO.MagazineType.Normal ->
        AddMyPocketContentDTO.Magazine(magazineDTO.id, magazineDTO.eyeCatchImageUrl)
    }
    dispatchPocketAddition(pair, left)
  }

  fun addPressAfterPromotion(
    pair: Pair<PromotePocketDTO, BookmarkViewState>,
    pressDTO: PressDTO
  ) {
    val left: AddMyPocketContentDTO = if (pressDTO.isSalon) {
      AddMyPocketContentDTO.SalonPress(pressDTO.id, pressDTO.eyeCatchUrl)
    } else {
      AddMyPocketContentDTO.Press(pressDTO.id, pressDTO.eyeCatchUrl)
    }
    dispatchPocketAddition(pair, left)
  }

  fun dispatchPocketAddition(
    pair: Pair<PromotePocketDTO, BookmarkViewState>,
    addMyPocketContentDTO: AddMyPocketContentDTO
  ) {
    // A true flag shows the promotion dialog carrying both DTOs; otherwise the add button is
    // shown, using existMyPocket from the paired bookmark state.
    if (pair.first.shouldPromote) {
      PocketPromoteDialogEventBusHolder.getBus().post(
        PocketPromoteDialogEventBusHolder.PocketPromoteDialogEvent.Show(pair.first, addMyPocketContentDTO)
      )
    } else {
      AddMyPocketContentButtonEventBusHolder.getBus().post(
        AddMyPocketContentButtonEventBusHolder.Event.Show(addMyPocketContentDTO, pair.second.existMyPocket)
      )
    }
  }

  /**
   * Used by onErrorResumeNext; the throwable itself is ignored.
   */
  private object PromoteErrorFallback : io.reactivex.rxjava3.functions.Function<Throwable, ObservableSource<PromotePocketDTO>> {
    override fun apply(throwable: Throwable): ObservableSource<PromotePocketDTO> {
      return Observable.just(PromotePocketDTO())
    }
  }

  private class PromoteThenAttach(
    private val bookmarkViewState: BookmarkViewState
  ) : io.reactivex.rxjava3.functions.Function<PromotePocketDTO, ObservableSource<Pair<PromotePocketDTO, BookmarkViewState>>> {
    override fun apply(promote: PromotePocketDTO): ObservableSource<Pair<PromotePocketDTO, BookmarkViewState>> {
      return Observable.just(Pair(promote, bookmarkViewState))
    }
  }
}
