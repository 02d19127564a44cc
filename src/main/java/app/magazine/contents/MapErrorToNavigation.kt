package app.magazine.contents

import R6.n_2
import R6.s_2
import route.NavigationTarget

object MapErrorToNavigation : U6.n_2<Throwable, s_2<List<MagazineIndexStore.MagazineMutation>>> {

    /**
     * Any error type yields the same fixed message; the Throwable's details are dropped.
     */
    override fun apply(it: Throwable): s_2<List<MagazineIndexStore.MagazineMutation>> {
        return n_2.just(listOf(MagazineIndexStore.MagazineMutation.Navigate(NavigationTarget.ShowError(
            "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"))))
    }
}
