/*
 * Exposes press header state as LiveData fed by PressAction.Update events from the dispatcher.
 * Nothing updates until `bind` runs, and the subscription lasts until the given
 * CompositeDisposable is cleared.
 */
package jp.miratia.kinarinoapp.newarchitecture.press

import androidx.lifecycle.MutableLiveData

import app.navigation6.ActionDispatcher
import io.reactivex.rxjava3.kotlin.addTo

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressDTO

class PressHeaderStore {
    val press = MutableLiveData<PressDTO>()
    val selectionInfo = MutableLiveData<AdditionalInfo.PressSelectionAdditionalInfo>()
    fun bind(dispatcher: ActionDispatcher, disposable: CompositeDisposable): PressHeaderStore {
        dispatcher
            .observe(PressAction::class.java)
            .subscribeBy(onNext = {
                when (it) {
                    is PressAction.Update -> {
                        // Only Selection presses set `selectionInfo`, and their `additionalInfo`
                        // must be PressSelectionAdditionalInfo for the cast. Other types leave the
                        // earlier `selectionInfo` value in place.
                        when (it.press.type) {
                            PressDTO.PressType.Selection -> {
                                selectionInfo.postValue(
                                    it.press.additionalInfo as AdditionalInfo.PressSelectionAdditionalInfo
                                )
                            }
                            else -> {}
                        }
                        // `postValue` delivers on the main thread, so updates may arrive from any
                        // thread, and rapid updates can collapse to the latest.
                        press.postValue(it.press)
                    }
                }
            })
            .addTo(disposable)
        return this@PressHeaderStore
    }
}
