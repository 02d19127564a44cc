/*
 * Reports any failed save request to the user as a generic network error toast.
 */
package jp.miratia.kinarinoapp.view.mypocket.edit

import app.common2.ToastUtils
import io.reactivex.rxjava3.functions.Consumer

class SaveErrorHandler(
    private val activity: EditMyPocketActivity
): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        ToastUtils.show(activity, "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
    }
}
