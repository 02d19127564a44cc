/*
 * Replaces any error from the magazine index request with one Navigate mutation to a fixed error
 * message, letting onErrorResumeNext finish normally instead of failing.
 */
package app.magazine.contents

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import navigation.NavigationTarget

object MapErrorToNavigation : io.reactivex.rxjava3.functions.Function<Throwable, ObservableSource<List<MagazineIndexStore.MagazineMutation>>> {

    override fun apply(it: Throwable): ObservableSource<List<MagazineIndexStore.MagazineMutation>> {
        return Observable.just(listOf(MagazineIndexStore.MagazineMutation.Navigate(NavigationTarget.ErrorMessage(
            "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"))))
    }
}
