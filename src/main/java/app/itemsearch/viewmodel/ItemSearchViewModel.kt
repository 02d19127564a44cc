/*
 * Holds the item search condition as a StateFlow and updates it in two ways. refreshCondition
 * replaces it with a fresh condition that keeps only the sort and, when present, the coupon.
 * loadSettings fetches settings, saves two parts of them to shared preferences in parallel, then
 * rebuilds the category, brand and store inputs and posts on the settings-loaded bus. disposeLoad
 * cancels a running load.
 */
package app.itemsearch.viewmodel

import app.common2.applySchedulers
import app.itemsearch.state.ItemSearchStateHolder
import app.prefs2.SharedPreferencesProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.eventbus.SettingsLoadedEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import kotlinx.coroutines.flow.MutableStateFlow

class ItemSearchViewModel {
    /**
     * Seeded once from the holder at construction; later writes to the holder are not seen here,
     * nor are changes here written back.
     */
    val state = MutableStateFlow(ItemSearchStateHolder.currentCondition)

    private var disposable: Disposable? = null

    fun refreshCondition() {
        val couponInput : ItemSearchCondition.CouponInput? = state.value.coupon
        // Keyword, sale, category, brand and store are all reset; only the sort query value and
        // the coupon's id and title carry over.
        state.value = if(couponInput != null) {
            ItemSearchConditionFactory.withTitleAndSort(
                couponInput.id,
                couponInput.title,
                state.value.sort.query.queryParameter.value
            )
        } else {
            ItemSearchConditionFactory.withSort(
                state.value.sort.query.queryParameter.value
            )
        }
    }

    fun loadSettings() {
        // The subscription is kept so disposeLoad can cancel it before the result arrives.
        disposable = SettingsWebAPI().fetchSettings()
            .applySchedulers()
            .flatMap(SettingsSearchMapper)
            .subscribe({
                // Runs only after both saves emit; copy keeps every other field, and each input is
                // rebuilt from its own current query parameter.
                state.value = state.value.copy(
                    category = ItemSearchConditionFactory.categoryInput(state.value.category.query.queryParameter),
                    brand = ItemSearchConditionFactory.brandInput(state.value.brand.query.queryParameter),
                    store = ItemSearchConditionFactory.storeInput(state.value.store.query.queryParameter)
                )
                // Posted after the state is updated, so listeners reading state see the rebuilt
                // inputs.
                SettingsLoadedEventBusHolder.getBus().onNext(Unit)
            }, {
                // A failed fetch or save leaves the condition as it was; the next open of the
                // sheet loads again while the settings are not loaded.
            })
    }

    /**
     * Returns null when no load has been started.
     */
    fun disposeLoad(): Unit? {
        return disposable?.dispose()
    }

    private object SettingsSearchMapper : Function<SettingsDTO, ObservableSource<Unit>> {
        override fun apply(it: SettingsDTO): ObservableSource<Unit> {
            // zip emits once both saves have emitted; if either fails, the error reaches the empty
            // error handler in loadSettings.
            return Observable.zip(
                SharedPreferencesProvider.launchServiceSharedPreferences.savePressQueries(it.miratia.search),
                SharedPreferencesProvider.launchServiceSharedPreferences.saveMall(it.mall),
                SearchCombiner
            )
        }
        /**
         * Both save results are Unit, so the combiner only marks that both finished.
         */
        private object SearchCombiner : BiFunction<Unit, Unit, Unit> {
            override fun apply(t1: Unit, t2: Unit) {
            }
        }
    }
}
