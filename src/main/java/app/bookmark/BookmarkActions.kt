/*
 * Sends bookmark and unbookmark requests for reading-list content (press, magazine, movie,
 * YouTube), mall SKUs and mall stores, then broadcasts the resulting state on event buses so other
 * screens can refresh. Each Rx method calls a web API and swaps a failed request for a fallback
 * observable from BookmarkWebAPIUtil. It then turns the response into a BookmarkViewState and
 * posts it to the bus for that content kind. Bookmarking reading content then runs the pocket
 * promotion step; unbookmarking instead hides the add-to-pocket button and asks the pocket list to
 * reload. The event-posting methods end in an empty observable, so subscribers see only completion
 * or an error; bookmarkSku is the exception and emits the notification-modal flag.
 */
package app.bookmark

import app.pocket.PocketPromotionHelper
import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.bookmark.BookmarkDTO
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.sku.MallSkuBookmarkDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.analytics.FirebaseAnalyticsHolder
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.MyPocketListUpdateEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.BookmarkWebAPIUtil
import jp.miratia.kinarinoapp.service.webapi.BookmarksWebAPI
import jp.miratia.kinarinoapp.service.webapi.MagazinesWebAPI
import jp.miratia.kinarinoapp.service.webapi.MallStoresWebAPI
import jp.miratia.kinarinoapp.service.webapi.MovieContentsWebAPI
import jp.miratia.kinarinoapp.service.webapi.PressesWebAPI
import jp.miratia.kinarinoapp.service.webapi.SalonsWebAPI
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.service.webapi.YoutubeContentsWebAPI
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Declares no fields; every call builds its own request object, so no state carries over between
 * calls.
 */
object BookmarkActions {

    /**
     * Chooses the request by the content's runtime type and passes shouldPromote through to the
     * pocket promotion step. A content state matched by none of the four branches falls to else,
     * which completes at once without any request or bus event.
     */
    fun bookmark(readingViewState: ReadingListElementViewState, shouldPromote: Boolean) = when (val content = readingViewState.content) {
        is ReadingListElementViewState.ContentState.PressState -> {
            // The fallback sits directly after the request, so it replaces only request errors.
            // Errors thrown later in map, the bus post or the promotion step still reach the
            // subscriber.
            bookmarkPressContent(content)
                    .onErrorResumeNext(BookmarkWebAPIUtil.conflictBookmark())
                    .map { BookmarkViewState(it) }
                    .flatMap { bookmarkState ->
                        BookmarkEventBusHolder.pressBus.post(BookmarkEvent.PressEvent(pressDTO = content.press, bookmarkViewState = bookmarkState))
                        // The bus event is posted before promotion, so listeners get the new state
                        // even when promotion emits nothing. The observable returned here decides
                        // whether the step below runs at all.
                        PocketPromotionHelper.promotePocketIfNeeded(id = content.press.id, bookmarkViewState = bookmarkState, shouldPromote = shouldPromote)
                    }
                    .doOnNext {
                        // Runs once for each value promotePocketIfNeeded emits; if it completes
                        // empty, the press is never added after promotion.
                        PocketPromotionHelper.addPressAfterPromotion(it, content.press)
                    }
                    .flatMap { Observable.empty<Any>() }
        }
        is ReadingListElementViewState.ContentState.MagazineState -> {
            // Magazines have their own conflict fallback, and bookmarkMagazine picks the salon or
            // normal endpoint from the magazine type.
            bookmarkMagazine(content)
                    .onErrorResumeNext(BookmarkWebAPIUtil.conflictMagazineBookmark())
                    .map { BookmarkViewState(it) }
                    .flatMap { bookmarkState ->
                        BookmarkEventBusHolder.magazineBus.post(BookmarkEvent.MagazineEvent(magazineDTO = content.magazine, bookmarkViewState = bookmarkState))
                        PocketPromotionHelper.promotePocketIfNeeded(id = content.magazine.id, bookmarkViewState = bookmarkState, shouldPromote = shouldPromote)
                    }
                    .doOnNext {
                        PocketPromotionHelper.addMagazineAfterPromotion(it, content.magazine)
                    }
                    .flatMap { Observable.empty<Any>() }
        }

        is ReadingListElementViewState.ContentState.MovieContentState -> {
            // Movie and YouTube contents build their request through createRequest() on their own
            // API class, unlike presses, which go through bookmarkPress.
            MovieContentsWebAPI().createRequest().bookmark(id = content.movieContent.id)
                    .onErrorResumeNext(BookmarkWebAPIUtil.conflictBookmark())
                    .map { BookmarkViewState(it) }
                    .flatMap { bookmarkState ->
                        BookmarkEventBusHolder.movieContentBus.post(BookmarkEvent.MovieContentEvent(movieContentDTO = content.movieContent, bookmarkViewState = bookmarkState))
                        PocketPromotionHelper.promotePocketIfNeeded(id = content.movieContent.id, bookmarkViewState = bookmarkState, shouldPromote = shouldPromote)
                    }
                    .doOnNext {
                        // The cover image comes from the surrounding readingViewState.imageUrl
                        // rather than from the movie DTO, so the list element must carry the image
                        // the pocket sheet should show.
                        PocketPromotionHelper.dispatchPocketAddition(
                                it,
                                CalteFenBottomSheetFragment.AddMyPocketContentDTO.MovieContent(
                                        id = content.movieContent.id,
                                        coverImageUrl = readingViewState.imageUrl
                                )
                        )
                    }
                    .flatMap { Observable.empty<Any>() }
        }
        is ReadingListElementViewState.ContentState.YoutubeContentState -> {
            // The YouTube endpoint takes its id under the youtubeContentId parameter name, not id
            // as the movie endpoint does.
            YoutubeContentsWebAPI().createRequest().bookmark(youtubeContentId = content.youtubeContent.id)
                    .onErrorResumeNext(BookmarkWebAPIUtil.conflictBookmark())
                    .map { BookmarkViewState(it) }
                    .flatMap { bookmarkState ->
                        BookmarkEventBusHolder.youtubeContentBus.post(BookmarkEvent.YoutubeContentEvent(youtubeContentDTO = content.youtubeContent, bookmarkViewState = bookmarkState))
                        PocketPromotionHelper.promotePocketIfNeeded(id = content.youtubeContent.id, bookmarkViewState = bookmarkState, shouldPromote = shouldPromote)
                    }
                    .doOnNext {
                        PocketPromotionHelper.dispatchPocketAddition(
                                it,
                                CalteFenBottomSheetFragment.AddMyPocketContentDTO.YoutubeContent(
                                        id = content.youtubeContent.id,
                                        coverImageUrl = readingViewState.imageUrl
                                )
                        )
                    }
                    .flatMap { Observable.empty<Any>() }
        }
        else -> Observable.empty()
    }

    /**
     * Returns the raw BookmarkDTO stream with no fallback, mapping or bus event, so a caller that
     * uses it directly must handle errors and broadcast state itself. isSalon true sends the id to
     * the salon-press endpoint instead of the normal press endpoint.
     */
    fun bookmarkPress(pressId: Int, isSalon: Boolean): Observable<BookmarkDTO> = if (isSalon) {
        SalonsWebAPI().createRequest().bookmarkSalonPress(salonPressId = pressId)
    } else {
        WebAPIClient.retrofit.create(PressesWebAPI.Request::class.java).bookmark(id = pressId)
    }

    /**
     * Unwraps the press state so bookmark() can reuse the salon/normal routing in bookmarkPress.
     */
    private fun bookmarkPressContent(press: ReadingListElementViewState.ContentState.PressState) =
            bookmarkPress(press.press.id, press.press.isSalon)

    /**
     * Forwards isBookmarked to addBookmark unchanged. The conflict fallback comes before doOnNext,
     * so a fallback value still triggers the bus posts and the analytics log below.
     */
    fun bookmarkSku(mallSkuDTO: MallSkuDTO, isBookmarked: Boolean) =
            BookmarksWebAPI().addBookmark(mallSkuDTO.id, isBookmarked)
                    .onErrorResumeNext(BookmarkWebAPIUtil.conflictSkuBookmark())
                    .doOnNext {
                        // existMyPocket!! throws a NullPointerException when the response lacks
                        // that field; inside doOnNext RxJava turns it into onError, and no later
                        // post or log runs.
                        val skuStatus = BookmarkViewState(
                                isBookmarked = it.isBookmarked,
                                bookmarksCount = it.bookmarksCount,
                                existMyPocket = it.existMyPocket!!
                        )
                        // The SKU copy takes both the flag and the count from the response. For
                        // example, isBookmarked = true and bookmarksCount = 12 give a copy showing
                        // 12, whatever the caller's mallSkuDTO held.
                        BookmarkEventBusHolder.skuBus.post(BookmarkEvent.SkuEvent(
                                skuBookmarkDTO = MallSkuBookmarkDTO(
                                        mallSkuDTO = mallSkuDTO.copy(
                                                isBookmarked = it.isBookmarked,
                                                bookmarksCount = it.bookmarksCount),
                                        isBookmarked = it.isBookmarked
                                ),
                                bookmarkViewState = skuStatus
                        ))

                        // The parent item has its own flag and count (isItemBookmarked,
                        // itemBookmarksCount). A response with bookmarksCount 12 and
                        // itemBookmarksCount 30 therefore posts 12 on skuBus and 30 on itemBus.
                        val itemStatus = BookmarkViewState(
                                isBookmarked = it.isItemBookmarked,
                                bookmarksCount = it.itemBookmarksCount,
                                existMyPocket = it.existMyPocket!!
                        )
                        BookmarkEventBusHolder.itemBus.post(
                                BookmarkEvent.ItemEvent(
                                        itemId = it.itemId,
                                        bookmarkViewState = itemStatus
                                )
                        )

                        // Logged for every value that reaches doOnNext, including one supplied by
                        // the conflict fallback. The currency is fixed as "JPY" next to the SKU's
                        // analytics price.
                        FirebaseAnalyticsHolder.logEventParams(
                                dto = FirebaseAnalyticsParamsDTO.BookmarkItemSkuParamsDTO(
                                        id = mallSkuDTO.id,
                                        itemName = mallSkuDTO.itemName,
                                        itemCategory1Name = mallSkuDTO.itemCategory1Name,
                                        itemBrandName = mallSkuDTO.itemBrandName,
                                        currency = "JPY",
                                        price = mallSkuDTO.priceForFirebaseAnalytics
                                )
                        )
                    }
                    .flatMap { Observable.just(it.needsDisplayNotificationModal) }

    /**
     * Builds the store API straight from the shared Retrofit instance; the state event carries the
     * caller's mallStoreDTO unchanged next to the new view state.
     */
    fun bookmarkStore(mallStoreDTO: MallStoreDTO) = WebAPIClient.retrofit
            .create(MallStoresWebAPI::class.java)
            .bookmark(mallStoreDTO.id)
            .onErrorResumeNext(BookmarkWebAPIUtil.conflictBookmark())
            .map { BookmarkViewState(it) }
            .doOnNext {
                BookmarkEventBusHolder.storeBus.post(BookmarkEvent.StoreEvent(storeDTO = mallStoreDTO, bookmarkViewState = it))
            }
            .flatMap { Observable.empty<Any>() }

    /**
     * Mirrors bookmark() without a promotion step, so no shouldPromote is needed; unmatched
     * content types complete empty with no request.
     */
    fun unbookmark(readingViewState: ReadingListElementViewState) = when (val content = readingViewState.content) {
        is ReadingListElementViewState.ContentState.PressState -> {
            unbookmarkPressContent(content)
                    .onErrorResumeNext(BookmarkWebAPIUtil.goneBookmark())
                    .map { BookmarkViewState(it) }
                    .doOnNext {
                        // The content event goes out first, then the add-to-pocket button is
                        // hidden, then the pocket list is told to reload. All three run only when
                        // a value arrives from the request or the gone fallback.
                        BookmarkEventBusHolder.pressBus.post(BookmarkEvent.PressEvent(pressDTO = content.press, bookmarkViewState = it))
                        AddMyPocketContentButtonEventBusHolder.getBus().post(AddMyPocketContentButtonEventBusHolder.Event.Hide)
                        MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().post(Unit)
                    }
                    .flatMap { Observable.empty<Any>() }
        }
        is ReadingListElementViewState.ContentState.MagazineState -> {
            // Magazines use their own gone fallback; unbookmarkMagazine routes salon and normal
            // magazines to separate endpoints.
            unbookmarkMagazine(content)
                    .onErrorResumeNext(BookmarkWebAPIUtil.goneMagazineBookmark())
                    .map { BookmarkViewState(it) }
                    .doOnNext {
                        BookmarkEventBusHolder.magazineBus.post(BookmarkEvent.MagazineEvent(magazineDTO = content.magazine, bookmarkViewState = it))
                        AddMyPocketContentButtonEventBusHolder.getBus().post(AddMyPocketContentButtonEventBusHolder.Event.Hide)
                        MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().post(Unit)
                    }
                    .flatMap { Observable.empty<Any>() }
        }
        is ReadingListElementViewState.ContentState.MovieContentState -> {
            // Same three posts as the press branch, keyed to the movie content bus.
            MovieContentsWebAPI().createRequest().unbookmark(id = content.movieContent.id)
                    .onErrorResumeNext(BookmarkWebAPIUtil.goneBookmark())
                    .map { BookmarkViewState(it) }
                    .doOnNext {
                        BookmarkEventBusHolder.movieContentBus.post(BookmarkEvent.MovieContentEvent(movieContentDTO = content.movieContent, bookmarkViewState = it))
                        AddMyPocketContentButtonEventBusHolder.getBus().post(AddMyPocketContentButtonEventBusHolder.Event.Hide)
                        MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().post(Unit)
                    }
                    .flatMap { Observable.empty<Any>() }
        }
        is ReadingListElementViewState.ContentState.YoutubeContentState -> {
            // Same pattern for YouTube content, again passing the id as youtubeContentId.
            YoutubeContentsWebAPI().createRequest().unbookmark(youtubeContentId = content.youtubeContent.id)
                    .onErrorResumeNext(BookmarkWebAPIUtil.goneBookmark())
                    .map { BookmarkViewState(it) }
                    .doOnNext {
                        BookmarkEventBusHolder.youtubeContentBus.post(BookmarkEvent.YoutubeContentEvent(youtubeContentDTO = content.youtubeContent, bookmarkViewState = it))
                        AddMyPocketContentButtonEventBusHolder.getBus().post(AddMyPocketContentButtonEventBusHolder.Event.Hide)
                        MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().post(Unit)
                    }
                    .flatMap { Observable.empty<Any>() }
        }
        else -> Observable.empty()
    }

    /**
     * Like bookmarkPress, returns the raw response with no fallback or events, choosing the salon
     * or normal press endpoint by isSalon.
     */
    fun unbookmarkPress(pressId: Int, isSalon: Boolean): Observable<BookmarkDTO> = if (isSalon) {
        SalonsWebAPI().createRequest().unbookmarkSalonPress(salonPressId = pressId)
    } else {
        WebAPIClient.retrofit.create(PressesWebAPI.Request::class.java).unbookmark(id = pressId)
    }

    /**
     * Passes the press id and salon flag by name into unbookmarkPress.
     */
    private fun unbookmarkPressContent(press: ReadingListElementViewState.ContentState.PressState) =
            unbookmarkPress(pressId = press.press.id, isSalon = press.press.isSalon)

    /**
     * Posts the same SKU and item events as bookmarkSku but logs no analytics. It also ends in an
     * empty observable, so no modal flag reaches the subscriber.
     */
    fun unbookmarkSku(mallSkuDTO: MallSkuDTO, isBookmarked: Boolean) =
            BookmarksWebAPI().removeBookmark(mallSkuDTO.id, isBookmarked)
                    .onErrorResumeNext(BookmarkWebAPIUtil.goneSkuBookmark())
                    .doOnNext {
                        // The same existMyPocket!! rule as bookmarkSku holds: a null field turns
                        // into onError before any event is posted.
                        val skuStatus = BookmarkViewState(
                                isBookmarked = it.isBookmarked,
                                bookmarksCount = it.bookmarksCount,
                                existMyPocket = it.existMyPocket!!
                        )
                        BookmarkEventBusHolder.skuBus.post(BookmarkEvent.SkuEvent(
                                skuBookmarkDTO = MallSkuBookmarkDTO(
                                        mallSkuDTO = mallSkuDTO.copy(
                                                isBookmarked = it.isBookmarked,
                                                bookmarksCount = it.bookmarksCount),
                                        isBookmarked = it.isBookmarked
                                ),
                                bookmarkViewState = skuStatus
                        ))
                        val itemStatus = BookmarkViewState(
                                isBookmarked = it.isItemBookmarked,
                                bookmarksCount = it.itemBookmarksCount,
                                existMyPocket = it.existMyPocket!!
                        )
                        BookmarkEventBusHolder.itemBus.post(
                                BookmarkEvent.ItemEvent(
                                        itemId = it.itemId,
                                        bookmarkViewState = itemStatus
                                )
                        )
                        // Only the pocket list reload is posted; unlike unbookmark(), the
                        // add-to-pocket button is not hidden here.
                        MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().post(Unit)
                    }
                    .flatMap { Observable.empty<Any>() }

    /**
     * Mirrors bookmarkStore with the unbookmark endpoint and the gone fallback.
     */
    fun unbookmarkStore(mallStoreDTO: MallStoreDTO) = WebAPIClient.retrofit
            .create(MallStoresWebAPI::class.java)
            .unbookmark(mallStoreDTO.id)
            .onErrorResumeNext(BookmarkWebAPIUtil.goneBookmark())
            .map { BookmarkViewState(it) }
            .doOnNext {
                // The store bus receives the caller's mallStoreDTO together with the state the
                // request or fallback produced.
                BookmarkEventBusHolder.storeBus.post(BookmarkEvent.StoreEvent(storeDTO = mallStoreDTO, bookmarkViewState = it))
            }
            .flatMap { Observable.empty<Any>() }

    /**
     * Suspending variant that calls the unbookmark*Async endpoints, choosing the salon or normal
     * press API by isSalon. It posts no bus events and adds no error fallback.
     */
    suspend fun fetchPressBookmarkDetail(pressId: Int, isSalon: Boolean) = if (isSalon) {
        SalonsWebAPI().unbookmarkSalonPressAsync(pressId = pressId)
    } else {
        PressesWebAPI().unbookmarkAsync(pressId = pressId)
    }

    /**
     * Suspending variant that calls the bookmark*Async endpoints with the same isSalon routing,
     * and likewise posts no events.
     */
    suspend fun fetchPressBookmarkState(pressId: Int, isSalon: Boolean) = if (isSalon) {
        SalonsWebAPI().bookmarkSalonPressAsync(pressId = pressId)
    } else {
        PressesWebAPI().bookmarkAsync(pressId = pressId)
    }

    /**
     * Used as an expression with no else branch, so this when must name every MagazineType value
     * to compile; adding a type means adding its endpoint here.
     */
    private fun bookmarkMagazine(magazine: ReadingListElementViewState.ContentState.MagazineState) =
            when (magazine.magazine.type) {
                MagazineListItemDTO.MagazineType.Salon -> SalonsWebAPI().createRequest().bookmarkSalonMagazine(
                        salonMagazineId = magazine.magazine.id
                )
                MagazineListItemDTO.MagazineType.Normal -> MagazinesWebAPI().createRequest().bookmark(id = magazine.magazine.id)
            }

    /**
     * Keep in step with bookmarkMagazine: the same type-to-API routing, using the unbookmark
     * endpoints.
     */
    private fun unbookmarkMagazine(magazine: ReadingListElementViewState.ContentState.MagazineState) =
            when (magazine.magazine.type) {
                MagazineListItemDTO.MagazineType.Salon -> SalonsWebAPI().createRequest().unbookmarkSalonMagazine(
                        salonMagazineId = magazine.magazine.id
                )
                MagazineListItemDTO.MagazineType.Normal -> MagazinesWebAPI().createRequest().unbookmark(id = magazine.magazine.id)
            }

}
