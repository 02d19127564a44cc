/*
 * Wraps a fetched magazine index in a one-element list holding a single SetDTO mutation, used as
 * the flatMap step of MagazineIndexStore's index request.
 */
package app.magazine.contents

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import jp.miratia.dto.magazine.MagazineIndexDTO

object MapDtoToMutation : io.reactivex.rxjava3.functions.Function<MagazineIndexDTO, ObservableSource<List<MagazineIndexStore.MagazineMutation>>> {

    override fun apply(it: MagazineIndexDTO): ObservableSource<List<MagazineIndexStore.MagazineMutation>> {
        return Observable.just(listOf(MagazineIndexStore.MagazineMutation.SetDTO(it)))
    }
}
