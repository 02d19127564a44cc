/*
 * Removes one saved entry from a pocket through the pockets web API and announces the removal on
 * an event bus. Each method sends one deleteMyPocketResources request with the entry's id in the
 * matching list. Errors go through a PocketsWebAPIUtil resume function. Each emitted response
 * posts Unit to the deleted-contents bus, and the responses are then dropped, so callers see only
 * completion or an error.
 */
package app.bookmark

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.service.eventbus.MyPocketContentsEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPIUtil
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState

/**
 * Bookmarks(Pockets) repository.
 */
object PocketRepository {
  /**
   * Sorts the element's content into one id list by its kind. For example, a salon press with id 5
   * gives salonPressIds = [5] and leaves every other list empty. Content of any other kind sends
   * the request with all lists empty.
   */
  fun fetchReadingList(pocketId: Int, readingViewState: ReadingListElementViewState): Observable<Any> {
    val request = PocketsWebAPI().createRequest()

    val contentIds = mutableListOf<Int>()
    val movieIds = mutableListOf<Int>()
    val magazineIds = mutableListOf<Int>()
    val salonPressIds = mutableListOf<Int>()
    val salonMagazineIds = mutableListOf<Int>()
    val youtubeIds = mutableListOf<Int>()

    val content = readingViewState.content

    if (content is ReadingListElementViewState.ContentState.PressState) {
      if (content.press.isSalon) {
        salonPressIds.add(content.press.id)
      } else {
        contentIds.add(content.press.id)
      }
    } else if (content is ReadingListElementViewState.ContentState.MagazineState) {
      when (content.magazine.type) {
        MagazineListItemDTO.MagazineType.Normal -> magazineIds.add(content.magazine.id)
        MagazineListItemDTO.MagazineType.Salon -> salonMagazineIds.add(content.magazine.id)
      }
    } else if (content is ReadingListElementViewState.ContentState.MovieContentState) {
      movieIds.add(content.movieContent.id)
    } else if (content is ReadingListElementViewState.ContentState.YoutubeContentState) {
      youtubeIds.add(content.youtubeContent.id)
    }

    // The SKU list is left at its default value.
    return request.deleteMyPocketResources(
      pocketId,
      contentIds,
      magazineIds,
      movieIds,
      salonPressIds = salonPressIds,
      salonMagazineIds = salonMagazineIds,
      youtubeContentIds = youtubeIds
    ).onErrorResumeNext(PocketsWebAPIUtil.deleteMyPocketReadingResourceErrorResumeNextFunction)
      .doOnNext { MyPocketContentsEventBusHolder.getDeletedMyPocketContentsBus().post(Unit) }
      .flatMap { Observable.empty<Any>() }
  }

  /**
   * Sends only the SKU id, so a MallSkuDTO with id 12 gives itemSkuIds = [12].
   */
  fun fetchMallSku(pocketId: Int, mallSkuDTO: MallSkuDTO): Observable<Any> {
    val request = PocketsWebAPI().createRequest()

    // All lists other than the SKU list are left at their default values.
    return request.deleteMyPocketResources(
      pocketId,
      itemSkuIds = listOf(mallSkuDTO.id)
    ).onErrorResumeNext(PocketsWebAPIUtil.deleteMyPocketSkuResourceErrorResumeNextFunction)
      .doOnNext { MyPocketContentsEventBusHolder.getDeletedMyPocketContentsBus().post(Unit) }
      .flatMap { Observable.empty<Any>() }
  }
}
