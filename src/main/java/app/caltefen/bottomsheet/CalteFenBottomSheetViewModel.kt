/*
 * Lists the user's existing pockets page by page in a bottom sheet, and lets the user either add
 * the selected contents to one of them or create a new pocket from them. Each Action goes through
 * mutate, which returns a ready list of mutations or calls PocketsWebAPI and turns the response or
 * failure into mutations. reduce folds the state mutations into a new
 * CalteFenBottomSheetViewState, and processEffect turns NavigateMutation alone into a Navigation
 * for the screen. The paging guards read currentViewState, so they rely on reduce having applied
 * the earlier loading, page and last-page mutations. Network errors end in a toast rather than
 * ending the stream.
 */
package app.caltefen.bottomsheet

import app.common2.applySchedulers
import mypocket.MagazineRepository
import io.reactivex.rxjava3.core.Observable
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.core.ErrorMessageDTO
import jp.miratia.dto.pocket.CalteFenDTO
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents
import jp.miratia.kinarinoapp.viewstate.mypocketsbottomsheet.CalteFenBottomSheetViewState
import mvi.reactor.Reactor

/**
 * The constructor's viewState is the starting state handed to Reactor; repository is used only to
 * record a successful pocket creation.
 */
class CalteFenBottomSheetViewModel(
    viewState: CalteFenBottomSheetViewState,
    private val repository: MagazineRepository,
) : Reactor<CalteFenBottomSheetViewModel.Action, CalteFenBottomSheetViewModel.Mutation, CalteFenBottomSheetViewState>(
    viewState
) {
    /**
     * Inputs from the screen; RefreshAction loads page 1, LoadNextPageAction and RetryAction load
     * the page after currentViewState.page, and the other three carry user choices.
     */
    sealed class Action {
        object RefreshAction : Action()
        object LoadNextPageAction : Action()
        object RetryAction : Action()
        /**
         * The toString overrides on these classes only give shorter labels than the data class
         * defaults; equality and copy are unchanged.
         */
        data class SetViewTypeAction(val viewType: CalteFenBottomSheetViewState.ViewType) : Action() {
            override fun toString() = "SetViewType(viewType=$viewType)"
        }

        /**
         * Creates a new pocket named pocketName holding every id group from
         * selectedMyPocketContents.
         */
        data class CreatePocketAction(
            val pocketName: String,
            val selectedMyPocketContents: SelectedMyPocketContents
        ) : Action() {
            override fun toString() =
                "CreatePocket(pocketName=$pocketName, selectedMyPocketContents=$selectedMyPocketContents)"
        }

        /**
         * Adds the selected contents to the existing pocket identified by dto.id.
         */
        data class AddPocketContentAction(
            val dto: PocketListItemDTO,
            val selectedMyPocketContents: SelectedMyPocketContents
        ) : Action() {
            override fun toString() =
                "AddPocketContent(dto=$dto, selectedMyPocketContents=$selectedMyPocketContents)"
        }
    }

    /**
     * Each mutation changes one field of the view state, except NavigateMutation, which changes
     * nothing and only carries a one-off event.
     */
    sealed class Mutation {
        /**
         * Holds the full list, not a delta: each element is one page response, so after three
         * pages the list has three CalteFenDTO entries.
         */
        data class SetDtosMutation(val dtos: List<CalteFenDTO>) : Mutation() {
            override fun toString() = "SetDTOs(dtos=$dtos)"
        }

        data class SetPageMutation(val page: Int) : Mutation() {
            override fun toString() = "SetPage(page=$page)"
        }

        data class SetViewTypeMutation(val viewType: CalteFenBottomSheetViewState.ViewType) :
            Mutation() {
            override fun toString() = "SetViewType(viewType=$viewType)"
        }

        data class SetPocketNameMutation(val pocketName: String) : Mutation() {
            override fun toString() = "SetPocketName(pocketName=$pocketName)"
        }

        /**
         * The initial state tracks the page-1 refresh, and the bottom state tracks each later
         * page; the guards in mutate read both.
         */
        data class SetInitialLoadingViewStateMutation(val loadingViewState: LoadingViewState) :
            Mutation() {
            override fun toString() = "SetInitialLoadingViewState(loadingViewState=$loadingViewState)"
        }

        data class SetLoadingBottomViewStateMutation(val loadingViewState: LoadingViewState) :
            Mutation() {
            override fun toString() = "SetLoadingBottomViewState(loadingViewState=$loadingViewState)"
        }

        /**
         * Copied from the isLastPage flag of the latest page response, and it blocks any further
         * next-page or retry loads.
         */
        data class SetIsReachedLastPageMutation(val isReachedLastPage: Boolean) : Mutation() {
            override fun toString() = "SetIsReachedLastPage(isReachedLastPage=$isReachedLastPage)"
        }

        /**
         * Wraps a Navigation so that it travels through the same mutation stream; processEffect
         * unwraps it.
         */
        data class NavigateMutation(val navigation: Navigation) : Mutation() {
            override fun toString() = "Navigate(navigation=$navigation)"
        }
    }

    /**
     * One-off screen events emitted by processEffect rather than stored in the state.
     */
    sealed class Navigation {
        data class ShowToastNavigation(val message: String) : Navigation() {
            override fun toString() = "ShowToast(message=$message)"
        }

        /**
         * Carries the pocket that the contents went into: the tapped pocket when adding, or the
         * pocket from the response body when creating.
         */
        data class ShowTopToastNavigation(val dto: PocketListItemDTO) : Navigation() {
            override fun toString() = "ShowTopToast(dto=$dto)"
        }

        data class ShowReviewModalNavigation(val reviewModalText: String) : Navigation() {
            override fun toString() = "ShowReviewModal(reviewModalText=$reviewModalText)"
        }

        /**
         * Emitted in every outcome of both add and create, so the sheet is dismissed whether the
         * request succeeded or failed.
         */
        object DismissNavigation : Navigation()

    }

    /**
     * Every branch returns an Observable of mutation lists; the network branches recover from
     * errors with onErrorResumeNext, so a failed request never ends the stream with an error.
     */
    override fun mutate(action: Action): Observable<List<Mutation>> =
        when (action) {
            is Action.AddPocketContentAction -> {
                // The response is not inspected: any emitted response gives the top toast and then
                // dismissal, and only an error signal leads to the connection-error toast.
                PocketsWebAPI()
                    .createRequest()
                    .addMyPocketResources(
                        action.dto.id,
                        action.selectedMyPocketContents.getPressIds(),
                        action.selectedMyPocketContents.getMagazineIds(),
                        action.selectedMyPocketContents.getMovieContentIds(),
                        action.selectedMyPocketContents.getItemSkuIds(),
                        action.selectedMyPocketContents.getSalonPressIds(),
                        action.selectedMyPocketContents.getSalonMagazineIds(),
                        action.selectedMyPocketContents.getYoutubeContentIds(),
                    )
                    .toObservable()
                    .flatMap { getPostersResponse ->
                        Observable.just<List<Mutation>>(
                            listOf(
                                Mutation.NavigateMutation(Navigation.ShowTopToastNavigation(action.dto)),
                                Mutation.NavigateMutation(Navigation.DismissNavigation)
                            )
                        )
                    }.onErrorResumeNext { ex: Throwable ->
                        Observable.just<List<Mutation>>(
                            listOf(
                                Mutation.NavigateMutation(
                                    Navigation.ShowToastNavigation(
                                        "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"
                                    )
                                ),
                                Mutation.NavigateMutation(Navigation.DismissNavigation)
                            )
                        )
                    }
                    .applySchedulers()
            }

            is Action.CreatePocketAction -> {
                // Unlike the add branch, this checks isSuccessful and reads the server's own error
                // text on failure.
                PocketsWebAPI()
                    .createRequest()
                    .create(
                        name = action.pocketName,
                        pressIds = action.selectedMyPocketContents.getPressIds(),
                        magazineIds = action.selectedMyPocketContents.getMagazineIds(),
                        movieContentIds = action.selectedMyPocketContents.getMovieContentIds(),
                        itemSkuIds = action.selectedMyPocketContents.getItemSkuIds(),
                        salonPressIds = action.selectedMyPocketContents.getSalonPressIds(),
                        salonMagazineIds = action.selectedMyPocketContents.getSalonMagazineIds(),
                        youtubeContentIds = action.selectedMyPocketContents.getYoutubeContentIds(),
                    )
                    .toObservable()
                    .flatMap { getPostersResponse ->
                        if (getPostersResponse.isSuccessful) {
                            // Marks the creation in the repository before the mutations are
                            // emitted; it is not set on a failed response or an error.
                            repository.setPocketCreated(true)
                            // The order of the navigations is the top toast with the new pocket,
                            // then dismissal, then the review modal with the text from the same
                            // response body.
                            Observable.just<List<Mutation>>(
                                listOf(
                                    Mutation.NavigateMutation(
                                        Navigation.ShowTopToastNavigation(
                                            dto = getPostersResponse.body()!!.pocket
                                        )
                                    ),
                                    Mutation.NavigateMutation(Navigation.DismissNavigation),
                                    Mutation.NavigateMutation(
                                        Navigation.ShowReviewModalNavigation(
                                            getPostersResponse.body()!!.reviewModalText
                                        )
                                    )
                                )
                            )
                        } else {
                            // The fallback message is used if there is no error body, if Moshi
                            // returns null, or if errorMessage is null; an exception thrown while
                            // parsing is raised inside flatMap, so it goes to onErrorResumeNext
                            // and shows that same message.
                            val errorMessage = getPostersResponse.errorBody()
                                ?.string()
                                ?.let(MoshiHolder.moshi.adapter(ErrorMessageDTO::class.java)::fromJson)
                                ?.errorMessage ?: "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"
                            Observable.just<List<Mutation>>(
                                listOf(
                                    Mutation.NavigateMutation(
                                        Navigation.ShowToastNavigation(
                                            errorMessage
                                        )
                                    ),
                                    Mutation.NavigateMutation(Navigation.DismissNavigation)
                                )
                            )
                        }
                    }.onErrorResumeNext { ex: Throwable ->
                        Observable.just<List<Mutation>>(
                            listOf(
                                Mutation.NavigateMutation(
                                    Navigation.ShowToastNavigation(
                                        "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"
                                    )
                                ),
                                Mutation.NavigateMutation(Navigation.DismissNavigation)
                            )
                        )
                    }
                    .applySchedulers()
            }

            is Action.SetViewTypeAction ->
                Observable.just<List<Mutation>>(
                    listOf(
                        Mutation.SetViewTypeMutation(action.viewType),
                        Mutation.SetPocketNameMutation("")
                    )
                )

            is Action.RetryAction -> {
                // Unlike LoadNextPageAction, this guard ignores bottomLoadingViewState.isError, so
                // a retry can go ahead after a failed page load, and that is the only way past
                // that error.
                if (currentViewState.initialLoadingViewState.isLoading ||
                    currentViewState.bottomLoadingViewState.isLoading ||
                    currentViewState.isReachedLastPage
                ) {
                    // An empty Observable emits no mutations, so a blocked request leaves the
                    // state untouched.
                    Observable.empty()
                } else {
                    loadNextPage()
                }
            }

            is Action.LoadNextPageAction -> {
                // Skips the load while any load is running, after a failed bottom load, or once
                // the last page is reached; this stops repeated scroll events from requesting the
                // same page twice.
                if (currentViewState.initialLoadingViewState.isLoading ||
                    currentViewState.bottomLoadingViewState.isLoading ||
                    currentViewState.bottomLoadingViewState.isError ||
                    currentViewState.isReachedLastPage
                ) {
                    Observable.empty()
                } else {
                    loadNextPage()
                }
            }

            is Action.RefreshAction -> {
                // Emitted before the request starts so the initial loading view appears at once;
                // this branch has no guard, so a refresh can run while other loads are in
                // progress.
                val startMutation = Observable.just<List<Mutation>>(
                    listOf(
                        Mutation.SetInitialLoadingViewStateMutation(LoadingViewState(true, false))
                    )
                )


                // A success replaces the whole list with this single page and resets page to 1.
                // For example, a state holding three pages drops to one DTO, and isReachedLastPage
                // takes the new response's value.
                val loadMutation = PocketsWebAPI()
                    .calteFen2(page = 1, sortKey = PocketsWebAPI.SortKey.UpdatedDesc)
                    .flatMap { calteFenDTO: CalteFenDTO ->
                        Observable.just<List<Mutation>>(
                            listOf(
                                Mutation.SetDtosMutation(listOf(calteFenDTO)),
                                Mutation.SetInitialLoadingViewStateMutation(
                                    LoadingViewState(
                                        false,
                                        false
                                    )
                                ),
                                Mutation.SetIsReachedLastPageMutation(calteFenDTO.isLastPage),
                                Mutation.SetPageMutation(1)
                            )
                        )
                    }.onErrorResumeNext { ex: Throwable ->
                        Observable.just<List<Mutation>>(
                            listOf(
                                Mutation.NavigateMutation(
                                    Navigation.ShowToastNavigation(
                                        "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"
                                    )
                                ),
                                Mutation.SetInitialLoadingViewStateMutation(
                                    LoadingViewState(
                                        false,
                                        true
                                    )
                                ),
                            )
                        )
                    }

                // concat subscribes to the request only after startMutation completes, so the
                // loading mutation always comes before the result; applySchedulers is applied to
                // the request part only.
                Observable.concat(
                    startMutation,
                    loadMutation.applySchedulers()
                )
            }
        }

    /**
     * Shared by RetryAction and LoadNextPageAction once their guards pass; it uses the same
     * structure as the refresh branch but drives the bottom loading state.
     */
    private fun loadNextPage(): Observable<List<Mutation>> {
        // Computed when the action is handled; with page 3 loaded this requests page 4, and a
        // success sets page to 4.
        val nextPage = currentViewState.page + 1

        val startMutation = Observable.just<List<Mutation>>(
            listOf(
                Mutation.SetLoadingBottomViewStateMutation(
                    LoadingViewState(
                        true,
                        false
                    )
                )
            )
        )


        // The merged list reads currentViewState when the response arrives, not when the request
        // starts, and appends the new page. For example, three stored DTOs become four. A failure
        // only updates the bottom loading state, with no toast, and page stays unchanged so a
        // retry asks for the same page.
        val loadMutation = PocketsWebAPI()
            .calteFen2(page = nextPage, sortKey = PocketsWebAPI.SortKey.UpdatedDesc)
            .flatMap { calteFenDTO: CalteFenDTO ->
                Observable.just<List<Mutation>>(
                    listOf(
                        Mutation.SetLoadingBottomViewStateMutation(
                            LoadingViewState(
                                false,
                                false
                            )
                        ),
                        Mutation.SetIsReachedLastPageMutation(calteFenDTO.isLastPage),
                        // 差分データ挿入
                        Mutation.SetDtosMutation(
                            currentViewState
                                .calteFenDTO
                                .toMutableList()
                                .also { it.add(calteFenDTO) }
                        ),
                        Mutation.SetPageMutation(nextPage)
                    )
                )
            }.onErrorResumeNext { ex: Throwable ->
                Observable.just<List<Mutation>>(
                    listOf(
                        Mutation.SetLoadingBottomViewStateMutation(
                            LoadingViewState(
                                false,
                                true
                            )
                        )
                    )
                )
            }

        // As in refresh, the bottom loading mutation is emitted before the request is subscribed.
        return Observable.concat(
            startMutation,
            loadMutation.applySchedulers()
        )
    }

    /**
     * Pure for every mutation except SetPocketNameMutation; each other branch returns a copy with
     * one field replaced.
     */
    override fun reduce(
        viewState: CalteFenBottomSheetViewState,
        mutation: Mutation,
    ): CalteFenBottomSheetViewState {
        return when (mutation) {
            is Mutation.SetDtosMutation -> {
                viewState.copy(
                    calteFenDTO = mutation.dtos
                )
            }
            is Mutation.SetPageMutation -> {
                viewState.copy(
                    page = mutation.page
                )
            }
            is Mutation.SetViewTypeMutation -> {
                viewState.copy(
                    viewType = mutation.viewType,
                )
            }
            is Mutation.SetPocketNameMutation -> {
                // Writes into the pocketName holder already in the state and returns the same
                // state object, not a copy; SetViewTypeAction uses this to clear the name whenever
                // the view type changes.
                viewState.pocketName.set(mutation.pocketName)
                viewState
            }
            is Mutation.SetInitialLoadingViewStateMutation -> {
                viewState.copy(
                    initialLoadingViewState = mutation.loadingViewState
                )
            }
            is Mutation.SetLoadingBottomViewStateMutation -> {
                viewState.copy(
                    bottomLoadingViewState = mutation.loadingViewState
                )
            }
            is Mutation.SetIsReachedLastPageMutation -> {
                viewState.copy(
                    isReachedLastPage = mutation.isReachedLastPage
                )
            }
            is Mutation.NavigateMutation -> {
                // Navigation leaves the state as it was; its effect comes only from processEffect.
                viewState
            }
        }
    }

    /**
     * Maps each NavigateMutation to its Navigation and every other mutation to nothing, so state
     * changes never produce screen events.
     */
    override fun processEffect(mutation: Mutation): Observable<Navigation> =
        when (mutation) {
            is Mutation.NavigateMutation -> Observable.just(mutation.navigation)
            else -> Observable.empty()
        }
}
