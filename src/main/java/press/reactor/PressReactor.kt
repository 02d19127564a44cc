/*
 * Drives a press detail screen as an Rx reactor: mutate turns each ViewEvent into a stream of
 * Mutation lists, reduce folds each Mutation into a copied PressViewState, and processEffect
 * forwards only Navigate mutations as NavigationEvents. The press body comes from a source picked
 * at construction, either the salon API or the regular press API, and is fetched again on each
 * Finish or Retry that passes its guard. Mall items are fetched by a separate Load event, and only
 * after the body has loaded. Bookmark requests post to a shared bookmark bus instead of emitting
 * state, and this screen's bookmark state changes only when a ChangePressBookmarkState event
 * arrives. Questionnaire answers are kept in the view state by index and sent on Refresh.
 */
package press.reactor

import mypocket.MagazineRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.common.AbTestParam
import app.common2.RxUtils
import app.bookmark.BookmarkActions
import app.event.ViewEvent
import app.navigation11.NavigationEvent
import app.navigation6.ActionDispatcher
import app.pocket.PocketPromotionHelper
import app.support.VisitorIdProvider
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.bookmark.BookmarkDTO
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.pocket.PromotePocketDTO
import jp.miratia.dto.press.QuestionnaireAnswerRequestBodyDTO
import jp.miratia.dto.press.QuestionnairesAnswerMessageDTO
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.dto.pressdetail.PressDetailMallItemsDTO
import jp.miratia.kinarinoapp.newarchitecture.press.PressAction
import jp.miratia.kinarinoapp.service.analytics.AdvertisingIdClientHolder
import jp.miratia.kinarinoapp.service.analytics.DeferredFirebaseParams
import jp.miratia.kinarinoapp.service.analytics.ReadingProgressTracker
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.AdTrackingWebAPI
import jp.miratia.kinarinoapp.service.webapi.BookmarkWebAPIUtil
import jp.miratia.kinarinoapp.service.webapi.PressesWebAPI
import jp.miratia.kinarinoapp.service.webapi.ReadingsWebAPIUtil
import jp.miratia.kinarinoapp.service.webapi.SalonsWebAPI
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.viewstate.press.PressViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.repository.item.HistoryItemDatesRepository
import mvi.reactor.Reactor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * Reactor over ViewEvent input. salonKey and abTest are read only while building pressSource, and
 * viewState is the initial state handed to the base Reactor. The other dependencies are used
 * later, when events are handled.
 */
class PressReactor(
    viewState: PressViewState,
    private val pressId: Int,
    salonKey: String?,
    private val salon: Boolean,
    abTest: Boolean,
    private val pvAnalytics: StateSender,
    private val completingReadingRateAnalytics: ReadingProgressTracker,
    actionStream: Observable<ViewEvent>,
    private val fallbackEnabled: Boolean,
    private val miratiaFirebaseAnalytics: DeferredFirebaseParams,
    private val dispatcher: ActionDispatcher,
    private val historyItemDatesRepository: HistoryItemDatesRepository,
    private val myPocketRepository: MagazineRepository
) : Reactor<ViewEvent, PressReactor.Mutation, PressViewState>(viewState, actionStream) {

    /**
     * Built once during construction, so the history timestamp, visitor id, A/B flag and title A/B
     * value are fixed for the life of this reactor. Every Finish or Retry subscribes again to this
     * same Observable instead of building a new request.
     */
    private val pressSource: Observable<PressDetailDTO> = if (salon) {
        // Salon presses go through the salon API with salonKey, which may be null. None of the
        // history, visitor or A/B parameters are sent on this path.
        SalonsWebAPI().createRequest().salonPress(pressId, salonKey)
    } else {
        val request = WebAPIClient.retrofit.create(PressesWebAPI.Request::class.java)
        // isTitleAbTest is read from the state passed in at construction, so it is null unless
        // that state already held a press.
        request.press(
            pressId,
            historyItemDatesRepository.getLatestDatetime(),
            VisitorIdProvider.visitorId,
            AbTestParam.toParam(abTest),
            (currentViewState.press?.isTitleAbTest)
        )
    }

    /**
     * Each Mutation is one reduce step. mutate emits them in lists, and each list is applied in
     * its own order.
     */
    sealed class Mutation {
        data class Navigate(val navigation: NavigationEvent) : Mutation()
        data class SetLoaded(val isLoaded: Boolean) : Mutation()
        data class SetItemsLoaded(val isItemsLoaded: Boolean) : Mutation()
        /**
         * Replaces the whole loadingViewState, so any flag not passed to LoadingViewState takes
         * that class's default instead of its previous value.
         */
        data class SetLoading(val viewState: PressViewState.LoadingViewState) : Mutation()
        data class SetDTO(val dto: PressDetailDTO) : Mutation()
        data class SetItems(val dto: PressDetailMallItemsDTO) : Mutation()
        data class SetBookmark(val viewState: BookmarkViewState) : Mutation()
        /**
         * Carries the full list of bookmark events received so far, not just the newest one.
         * mutate builds it by appending to the current list.
         */
        data class SetPressBookmarkStateChange(
            val changes: List<BookmarkEvent>
        ) : Mutation()

        /**
         * Carries the full list of loaded ids. Duplicates are kept, because mutate appends without
         * checking.
         */
        data class SetLoadedObreLixIds(val ids: List<String>) : Mutation()

        /**
         * Reduced to updateScrolledAfterAnswered, not to an unchanged state. It is emitted only
         * for ViewEvent.Cancel.
         */
        object EmptyMutation : Mutation()

        data class SetRadioQuestionnaireAnswer(val questionnaireIndex: Int, val value: Int) :
            Mutation()

        /**
         * A null value is passed through unchanged to updateSelectAnswer.
         */
        data class SetSelectQuestionnaireAnswer(val questionnaireIndex: Int, val value: Int?) :
            Mutation()

        data class SetCheckboxQuestionnaireAnswer(val questionnaireIndex: Int, val value: Int) :
            Mutation()

        /**
         * Indexed by questionnaireContentIndex, like the other three answer mutations, even though
         * they name their index field differently.
         */
        data class SetTextQuestionnaireAnswer(
            val questionnaireContentIndex: Int, val input: String
        ) : Mutation()

        /**
         * Set only from a questionnaire response whose isError is false. Error responses become
         * toasts instead.
         */
        data class SetQuestionnaireAnswerMessage(val message: String) : Mutation()
    }

    /**
     * Text shared by ViewEvent.Open: the current title and web URL joined by a newline.
     */
    private fun describePress(state: PressViewState): String =
        state.title + "\n" + state.webUrl

    /**
     * Emits a loading list first, then either the four success mutations from
     * PressDetailToMutations or one failure mutation. Because of concat, the loading state is
     * always applied before any response state.
     */
    private fun loadPress(): Observable<List<Mutation>> {
        val loading = Observable.just(
            listOf(
                Mutation.SetLoading(PressViewState.LoadingViewState(isLoading = true, isError = false))
            )
        )
        // The analytics side effects run in doOnNext, before the DTO becomes mutations, so they
        // fire once for each successful response and not at all on failure.
        val pressObs: Observable<List<Mutation>> = pressSource.doOnNext {
            // The page-view state, the ad trackings and the Firebase parameters are all skipped
            // when the response has no catalyst.
            it.catalyst?.let { catalyst ->
                val params = catalyst.parameters.toMutableMap()
                // aaid is added only when ad info is available and its id is non-null. Otherwise
                // the parameters are sent as received.
                val info = AdvertisingIdClientHolder.getAdInfo()
                if (info != null) {
                    info.id?.let { id ->
                        params["aaid"] = id
                    }
                }
                pvAnalytics.submitState(
                    AnalyticsInputImpl.State(
                        catalyst.trackState,
                        params
                    )
                )

                // Each tracking entry looks up ad info on its own. An entry is skipped, not
                // failed, when that lookup returns null, and the loop moves on to the next entry.
                it.adTrackings?.let { trackings ->
                    trackings.forEach { tracking ->
                        val info = AdvertisingIdClientHolder.getAdInfo() ?: return@forEach
                        AdTrackingWebAPI().trackAd(
                            tracking,
                            info.id ?: "",
                            info.isLimitAdTrackingEnabled
                        )
                        Observable.just(Unit)
                    }
                }

                // Salon and regular presses send different Firebase parameter types, each with its
                // own fixed page group label. Both carry the catalyst trackState, pressId, and
                // whatever press the current view state holds when this runs.
                val paramsDTO: FirebaseAnalyticsParamsDTO = if (salon) {
                    FirebaseAnalyticsParamsDTO.ViewSalonPressParamsDTO(
                        trackState = catalyst.trackState,
                        pageGroup = "サロン",
                        id = pressId,
                        pressDTO = currentViewState.press
                    )
                } else {
                    FirebaseAnalyticsParamsDTO.ViewPressParamsDTO(
                        trackState = catalyst.trackState,
                        pageGroup = "記事",
                        id = pressId,
                        pressDTO = currentViewState.press
                    )
                }
                miratiaFirebaseAnalytics.setParams(paramsDTO)
            }

            // Reading progress starts with the character count and the catalyst, which may be
            // null, and only then is the timer started. This runs even when the response has no
            // catalyst.
            completingReadingRateAnalytics.start(
                it.press.totalCharacterCount,
                it.catalyst
            )
            completingReadingRateAnalytics.startTimer()
        }.flatMap(PressDetailToMutations).onErrorResumeNext { e: Throwable ->
            val isNetworkError =
                e is java.net.UnknownHostException || e is java.net.SocketTimeoutException

            // Only UnknownHostException and SocketTimeoutException count as network errors.
            // Example: with fallbackEnabled true, any other exception gives ToLaunch(pressId),
            // while a timeout sets isError and clears isLoading.
            if (fallbackEnabled && !isNetworkError) {
                Observable.just(
                    listOf(
                        Mutation.Navigate(
                            NavigationEvent.ToLaunch(
                                pressId
                            )
                        )
                    )
                )
            } else {
                // Clearing isLoading matters because Finish loads only when neither isLoading nor
                // isLoaded is set. After this, both Finish and Retry can start a new load.
                Observable.just(
                    listOf(
                        Mutation.SetLoading(
                            PressViewState.LoadingViewState(
                                isLoading = false,
                                isError = true
                            )
                        )
                    )
                )
            }
        }
        // Only the request chain goes through RxUtils.applySchedulers. The loading list is a plain
        // just and is emitted first.
        return Observable.concat(
            loading, RxUtils.applySchedulers(pressObs)
        )
    }

    /**
     * Reads currentViewState when each event is handled. An event with no branch of its own falls
     * to the final else, which sends clickAffiliate for pressId and discards both its response and
     * any error.
     */
    override fun mutate(action: ViewEvent): Observable<List<Mutation>> = when (action) {
        is ViewEvent.Finish -> if (!currentViewState.isLoading && !currentViewState.isLoaded) {
            // Guarded so that a repeated Finish during a load, or after a successful one, starts
            // no second request. Retry below has no such guard and always reloads.
            loadPress()
        } else Observable.empty()
        is ViewEvent.ShareToSNS -> Observable.just(
            listOf(
                Mutation.Navigate(
                    NavigationEvent.ShareToSns(
                        action.viewState,
                        currentViewState.title,
                        currentViewState.webUrl
                    )
                )
            )
        )
        is ViewEvent.Retry -> loadPress()
        is ViewEvent.Load -> if (!currentViewState.isLoading && !currentViewState.isItemsLoading && currentViewState.isLoaded && !currentViewState.isItemsLoaded) {
            // Items load only when the body has loaded, no body or items load is running, and
            // items have not been loaded yet. Example: with isLoaded true and the other three
            // flags false, the request runs; a Load that arrives once isItemsLoading is set does
            // nothing.
            val loading = Observable.just(
                listOf(
                    Mutation.SetLoading(
                        PressViewState.LoadingViewState(
                            isItemsLoading = true,
                            isError = false
                        )
                    )
                )
            )
            // Sends the history item dates parameter, while the body request sends only the latest
            // datetime from the same repository.
            val items = PressesWebAPI()
                .pressItems(
                    pressId,
                    historyItemDatesRepository.getHistoryItemDatesParameter()
                )
                .flatMap(PressDetailMallItemsMapper)
                .onErrorResumeNext { e: Throwable ->
                    val isNetworkError =
                        e is java.net.UnknownHostException || e is java.net.SocketTimeoutException

                    // Same network-error split as in loadPress, with ToLaunch used for non-network
                    // failures when fallbackEnabled is set.
                    if (fallbackEnabled && !isNetworkError) {
                        Observable.just(
                            listOf(
                                Mutation.Navigate(
                                    NavigationEvent.ToLaunch(
                                        pressId
                                    )
                                )
                            )
                        )
                    } else {
                        // Marks items as loaded even on failure. Since nothing in this reactor
                        // sets isItemsLoaded back to false, later Load events are ignored and the
                        // items request is not repeated.
                        Observable.just(
                            listOf(
                                Mutation.SetItemsLoaded(true),
                                Mutation.SetLoading(
                                    PressViewState.LoadingViewState(
                                        isItemsLoading = false,
                                        isError = true
                                    )
                                )
                            )
                        )
                    }
                }
            Observable.concat(
                loading, RxUtils.applySchedulers(items)
            )
        } else {
            Observable.empty()
        }
        is ViewEvent.Open -> Observable.just(
            listOf(
                Mutation.Navigate(NavigationEvent.ShareText(describePress(currentViewState)))
            )
        )
        is ViewEvent.Navigate -> Observable.just(listOf(Mutation.Navigate(action.navigation)))
        is ViewEvent.Dismiss -> RxUtils.applySchedulers(
            BookmarkActions.bookmarkPress(pressId, salon)
                .onErrorResumeNext(
                    BookmarkWebAPIUtil.conflictBookmark()
                )
                .map(BookmarkDtoToViewState)
                .flatMap {
                    // Read when the bookmark response arrives, not when the event was sent.
                    // Without a press, nothing is posted and a default PromotePocketDTO is paired
                    // with the new state.
                    val press = currentViewState.press
                    if (press != null) {
                        // This branch emits no SetBookmark itself. This reactor sets its bookmark
                        // state only from the body response or from a ChangePressBookmarkState
                        // event.
                        BookmarkEventBusHolder.pressBus.post(
                            BookmarkEvent.PressEvent(
                                press,
                                bookmarkViewState = it
                            )
                        )
                        // A null result from promotePocketIfNeeded falls back to a default
                        // PromotePocketDTO, so the chain always has a pair to pass on.
                        PocketPromotionHelper.promotePocketIfNeeded(
                            id = press.id,
                            bookmarkViewState = it,
                            shouldPromote = myPocketRepository.isMyPocketRegistered()
                        ) ?: Observable.just(Pair(PromotePocketDTO(), it))
                    } else {
                        Observable.just(Pair(PromotePocketDTO(), it))
                    }
                }.doOnNext {
                    // Runs for every pair, including the fallback ones, as long as the current
                    // state holds a press at that moment.
                    currentViewState.press?.let { press ->
                        PocketPromotionHelper.addPressAfterPromotion(
                            pair = it,
                            pressDTO = press
                        )
                    }
                }
                .flatMap(PairIgnoreMapper)
                .onErrorResumeNext(NetworkErrorMessageMapper)
        )
        is ViewEvent.Login -> RxUtils.applySchedulers(
            BookmarkActions
                .unbookmarkPress(pressId, salon).onErrorResumeNext(
                    BookmarkWebAPIUtil.goneBookmark()
                ).map(BookmarkDtoToBookmarkState)
                .doOnNext {
                    // Same bus pattern as the Dismiss branch, but success emits nothing. The Hide
                    // event is posted only when a press is known.
                    val press = currentViewState.press
                    if (press != null) {
                        BookmarkEventBusHolder.pressBus.post(
                            BookmarkEvent.PressEvent(
                                press,
                                bookmarkViewState = it
                            )
                        )
                        AddMyPocketContentButtonEventBusHolder.getBus().post(AddMyPocketContentButtonEventBusHolder.Event.Hide)
                    }
                }
                .flatMap(BookmarkIgnoreMapper).onErrorResumeNext(DetailConnectionErrorMapper)
        )
        is ViewEvent.BookmarkFromPressList -> RxUtils.applySchedulers(
            BookmarkActions.bookmark(
                action.readingViewState,
                myPocketRepository.isMyPocketRegistered()
            )
                // The list element's bookmark comes back through the press bus, not as a mutation.
                .flatMap { Observable.empty<List<Mutation>>() }
                .onErrorResumeNext(FavoriteConnectionErrorMapper)
        )
        is ViewEvent.UnbookmarkFromPressList -> RxUtils.applySchedulers(
            BookmarkActions.unbookmark(action.readingViewState)
                .flatMap { Observable.empty<List<Mutation>>() }
                .onErrorResumeNext(PocketConnectionErrorMapper)
        )
        is ViewEvent.ChangePressBookmarkState -> {
            // Holds at most one SetBookmark, followed by exactly one SetPressBookmarkStateChange.
            val mutList: MutableList<Mutation> = mutableListOf<Mutation>()

            // A PressEvent updates this screen only if its id equals pressId and its salon flag
            // matches this reactor's flag. Example: with salon false and pressId 42, a non-salon
            // event for 42 adds SetBookmark, while a salon event for 42 adds only the history
            // update.
            if (!salon && action.change is BookmarkEvent.PressEvent && !action.change.pressDTO.isSalon
                && action.change.pressDTO.id == this.pressId
            ) {
                mutList.add(Mutation.SetBookmark(action.change.bookmarkViewState))
            } else if (salon && action.change is BookmarkEvent.PressEvent && action.change.pressDTO.isSalon
                && action.change.pressDTO.id == this.pressId
            ) {
                mutList.add(Mutation.SetBookmark(action.change.bookmarkViewState))
            }

            // Every change, matching or not and of any event type, is appended, so this list grows
            // by one with each event.
            val mutations = currentViewState.bookmarkViewStateChanges.toMutableList()
            mutations.add(action.change)
            mutList.add(Mutation.SetPressBookmarkStateChange(mutations))
            Observable.just<List<Mutation>>(mutList)
        }
        is ViewEvent.ObreLixLoaded -> {
            // Builds a new list from the current ids plus this one, so reduce receives a list
            // separate from the one in the old state.
            val loadedObreLixIds = currentViewState.loadedObreLixIds.toMutableList()
            loadedObreLixIds.add(action.id)
            Observable.just(listOf(Mutation.SetLoadedObreLixIds(loadedObreLixIds)))
        }
        is ViewEvent.ChangeRadioQuestionnaireAnswer -> Observable.just(
            listOf(
                Mutation.SetRadioQuestionnaireAnswer(
                    action.questionnaireContentIndex, action.value
                )
            )
        )
        is ViewEvent.ChangeSelectQuestionnaireAnswer -> Observable.just(
            listOf(
                Mutation.SetSelectQuestionnaireAnswer(
                    action.questionnaireContentIndex, action.value
                )
            )
        )
        is ViewEvent.ChangeCheckboxQuestionnaireAnswer -> Observable.just(
            listOf(
                Mutation.SetCheckboxQuestionnaireAnswer(
                    action.questionnaireContentIndex, action.value
                )
            )
        )
        is ViewEvent.ChangeTextQuestionnaireAnswer -> Observable.just(
            listOf(
                Mutation.SetTextQuestionnaireAnswer(
                    action.questionnaireContentIndex, action.input
                )
            )
        )
        // Matched by equality with the ViewEvent.Refresh object rather than by type check.
        ViewEvent.Refresh -> {
            // Falls back to the input check message when the questionnaire is missing or invalid
            val answerRequest =
                if (currentViewState.adQuestionnaire?.isValidQuestionnaireAnswer() == true) {
                    // The request body is the Moshi JSON of answerParam, sent as application/json.
                    // The first error handler can turn an invalid-answer error into a response,
                    // and any error left over becomes a toast of the exception text.
                    currentViewState.adQuestionnaire?.let { questionnaires ->
                        RxUtils.applySchedulers(
                            PressesWebAPI().request.adQuestionnaireAnswer(
                                pressId,
                                MoshiHolder.moshi.adapter(
                                    QuestionnaireAnswerRequestBodyDTO::class.java
                                ).toJson(
                                    QuestionnaireAnswerRequestBodyDTO(
                                        questionnaires.answerParam
                                    )
                                ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            )
                                .onErrorResumeNext(
                                    ReadingsWebAPIUtil.invalidQuestionnaireAnswerErrorResumeNextFunction
                                )
                                .flatMap(QuestionnaireAnswerMapper)
                                .onErrorResumeNext(ExceptionToMessageMapper)
                        )
                    }
                } else {
                    null
                }
            // answerRequest is null both when the validity check fails and when adQuestionnaire is
            // null inside the let.
            answerRequest
                ?: Observable.just(listOf(Mutation.Navigate(NavigationEvent.ShowToast("入力内容を確認してください"))))
        }
        ViewEvent.Cancel -> Observable.just(listOf(Mutation.EmptyMutation))
        else -> RxUtils.applySchedulers(
            PressesWebAPI().request.clickAffiliate(pressId)
                .flatMap(EmptyResponseMapper)
                .onErrorResumeNext(ErrorIgnoreMapper)
        )
    }

    /**
     * Only Navigate mutations produce effects, and reduce returns the state unchanged for them, so
     * navigation never alters the view state.
     */
    override fun processEffect(mutation: Mutation): Observable<NavigationEvent> = when (mutation) {
        is Mutation.Navigate -> Observable.just(mutation.navigation)
        else -> Observable.empty()
    }


    /**
     * Returns a copied state for each mutation. The questionnaire, message and scroll cases go
     * through PressViewState helper methods.
     */
    override fun reduce(viewState: PressViewState, mutation: Mutation) =
        when (mutation) { //Mutation要素を用いてViewStateを更新
            is Mutation.SetLoaded -> viewState.copy(isLoaded = mutation.isLoaded)
            is Mutation.SetItemsLoaded -> viewState.copy(isItemsLoaded = mutation.isItemsLoaded)
            is Mutation.SetLoading -> viewState.copy(loadingViewState = mutation.viewState)
            is Mutation.SetDTO -> {
                // The one side effect inside reduce: each SetDTO dispatches PressAction.Update
                // with the press before the DTO is stored.
                dispatcher.dispatch(PressAction.Update(mutation.dto.press))
                viewState.copy(detailDTO = mutation.dto)
            }
            is Mutation.SetItems -> viewState.copy(itemsDTO = mutation.dto)
            is Mutation.SetBookmark -> viewState.copy(bookmarkViewState = mutation.viewState)
            is Mutation.SetPressBookmarkStateChange -> viewState.copy(
                bookmarkViewStateChanges = mutation.changes
            )
            is Mutation.SetLoadedObreLixIds -> viewState.copy(loadedObreLixIds = mutation.ids)
            is Mutation.SetRadioQuestionnaireAnswer -> viewState.updateRadioAnswer(
                mutation.questionnaireIndex, mutation.value
            )
            is Mutation.SetSelectQuestionnaireAnswer -> viewState.updateSelectAnswer(
                mutation.questionnaireIndex, mutation.value
            )
            is Mutation.SetCheckboxQuestionnaireAnswer -> viewState.updateCheckboxAnswer(
                mutation.questionnaireIndex, mutation.value
            )
            is Mutation.SetTextQuestionnaireAnswer -> viewState.updateTextAnswer(
                mutation.questionnaireContentIndex, mutation.input
            )
            is Mutation.SetQuestionnaireAnswerMessage -> viewState.updateQuestionnaireMessage(
                mutation.message
            )
            is Mutation.EmptyMutation -> viewState.updateScrolledAfterAnswered()
            is Mutation.Navigate -> viewState
        }

    /**
     * Success list for the body, applied in order: loaded flag, cleared loading with no error, the
     * DTO, and a BookmarkViewState built from the press.
     */
    private object PressDetailToMutations :
        Function<PressDetailDTO, ObservableSource<List<Mutation>>> {
        override fun apply(it: PressDetailDTO): ObservableSource<List<Mutation>> =
            Observable.just(
                listOf(
                    Mutation.SetLoaded(true),
                    Mutation.SetLoading(PressViewState.LoadingViewState(isLoading = false, isError = false)),
                    Mutation.SetDTO(it),
                    Mutation.SetBookmark(
                        BookmarkViewState(
                            it.press
                        )
                    )
                )
            )
    }

    /**
     * Drops the unbookmark result, so the Login branch emits no mutation on success.
     */
    private object BookmarkIgnoreMapper : Function<BookmarkViewState, ObservableSource<List<Mutation>>> {
        override fun apply(it: BookmarkViewState): ObservableSource<List<Mutation>> =
            Observable.empty()
    }

    /**
     * Turns any failure in the Login chain into a connection toast, whatever the exception type,
     * including failures in the bus posts.
     */
    private object DetailConnectionErrorMapper :
        Function<Throwable, ObservableSource<List<Mutation>>> {
        override fun apply(it: Throwable): ObservableSource<List<Mutation>> = Observable.just(
            listOf(
                Mutation.Navigate(
                    NavigationEvent.ShowToast(
                        CONNECTION_ERROR_MESSAGE
                    )
                )
            )
        )
    }

    /**
     * Error mapper for BookmarkFromPressList. Its output is the same as that of the other
     * connection-error mappers.
     */
    private object FavoriteConnectionErrorMapper :
        Function<Throwable, ObservableSource<List<Mutation>>> {
        override fun apply(it: Throwable): ObservableSource<List<Mutation>> = Observable.just(
            listOf(
                Mutation.Navigate(
                    NavigationEvent.ShowToast(
                        CONNECTION_ERROR_MESSAGE
                    )
                )
            )
        )
    }

    /**
     * Error mapper for UnbookmarkFromPressList, which gives the same connection toast.
     */
    private object PocketConnectionErrorMapper :
        Function<Throwable, ObservableSource<List<Mutation>>> {
        override fun apply(it: Throwable): ObservableSource<List<Mutation>> = Observable.just(
            listOf(
                Mutation.Navigate(
                    NavigationEvent.ShowToast(
                        CONNECTION_ERROR_MESSAGE
                    )
                )
            )
        )
    }

    /**
     * Server answers flagged isError become toasts. All others store their message in the view
     * state.
     */
    private object QuestionnaireAnswerMapper :
        Function<QuestionnairesAnswerMessageDTO, ObservableSource<List<Mutation>>> {
        override fun apply(it: QuestionnairesAnswerMessageDTO): ObservableSource<List<Mutation>> =
            if (it.isError) {
                Observable.just(
                    listOf(
                        Mutation.Navigate(
                            NavigationEvent.ShowToast(
                                it.message
                            )
                        )
                    )
                )
            } else {
                Observable.just(listOf(Mutation.SetQuestionnaireAnswerMessage(it.message)))
            }
    }

    /**
     * Shows the exception's toString, so the toast text includes the exception class name as well
     * as its message.
     */
    private object ExceptionToMessageMapper : Function<Throwable, ObservableSource<List<Mutation>>> {
        override fun apply(it: Throwable): ObservableSource<List<Mutation>> = Observable.just(
            listOf(
                Mutation.Navigate(
                    NavigationEvent.ShowToast(
                        it.toString()
                    )
                )
            )
        )
    }

    /**
     * Used only by the affiliate click branch. A successful response yields no mutations.
     */
    private object EmptyResponseMapper : Function<Response<*>, ObservableSource<List<Mutation>>> {
        override fun apply(it: Response<*>): ObservableSource<List<Mutation>> = Observable.empty()
    }

    /**
     * Pairs with EmptyResponseMapper, so a failed affiliate click is also silent.
     */
    private object ErrorIgnoreMapper : Function<Throwable, ObservableSource<List<Mutation>>> {
        override fun apply(it: Throwable): ObservableSource<List<Mutation>> = Observable.empty()
    }

    /**
     * Success list for items, applied in order: loaded flag, cleared item loading with no error,
     * then the items DTO.
     */
    private object PressDetailMallItemsMapper :
        Function<PressDetailMallItemsDTO, ObservableSource<List<Mutation>>> {
        override fun apply(it: PressDetailMallItemsDTO): ObservableSource<List<Mutation>> =
            Observable.just(
                listOf(
                    Mutation.SetItemsLoaded(true),
                    Mutation.SetLoading(
                        PressViewState.LoadingViewState(isItemsLoading = false, isError = false)
                    ),
                    Mutation.SetItems(it)
                )
            )
    }

    /**
     * Used by the Dismiss branch. It performs the same conversion as BookmarkDtoToBookmarkState.
     */
    private object BookmarkDtoToViewState : Function<BookmarkDTO, BookmarkViewState> {
        override fun apply(it: BookmarkDTO) = BookmarkViewState(it)
    }

    /**
     * Ends the Dismiss chain after its bus and promotion side effects, emitting nothing.
     */
    private object PairIgnoreMapper :
        Function<Pair<PromotePocketDTO, BookmarkViewState>, ObservableSource<List<Mutation>>> {
        override fun apply(it: Pair<PromotePocketDTO, BookmarkViewState>): ObservableSource<List<Mutation>> =
            Observable.empty()
    }

    /**
     * Error mapper for Dismiss. Because it sits at the end of the chain, it also catches failures
     * in the bus post and promotion steps, not just the request.
     */
    private object NetworkErrorMessageMapper :
        Function<Throwable, ObservableSource<List<Mutation>>> {
        override fun apply(it: Throwable): ObservableSource<List<Mutation>> = Observable.just(
            listOf(
                Mutation.Navigate(
                    NavigationEvent.ShowToast(
                        CONNECTION_ERROR_MESSAGE
                    )
                )
            )
        )
    }

    /**
     * Used by the Login branch to turn the unbookmark response into the state that is posted on
     * the bus.
     */
    private object BookmarkDtoToBookmarkState : Function<BookmarkDTO, BookmarkViewState> {
        override fun apply(it: BookmarkDTO) = BookmarkViewState(it)
    }

    companion object {
        /**
         * Toast text shown by the four connection-error mappers.
         */
        const val CONNECTION_ERROR_MESSAGE =
            "ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。"
    }
}
