/*
 * Handles the HTTP response to a pocket save. On a 2xx status it notifies list screens through the
 * event bus, returns the new name and cover URL to the caller with MyPocketEdited, and closes the
 * editor. On any other status it shows the server's error message, falling back to a generic
 * network error.
 */
package jp.miratia.kinarinoapp.view.mypocket.edit

import android.content.Intent
import app.common2.ToastUtils
import io.reactivex.rxjava3.functions.Consumer
import jp.miratia.component.core.util.ResultCode
import jp.miratia.dto.core.ErrorMessageDTO
import jp.miratia.kinarinoapp.service.eventbus.MyPocketListUpdateEventBusHolder
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import retrofit2.Response

class SaveResponseHandler(
    private val activity: EditMyPocketActivity
): Consumer<Response<*>> {

    override fun accept(it: Response<*>) {
        if (it.isSuccessful) {
            MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().post(Unit)
            val intent = Intent().apply {
                // The caller reads these keys; the name is taken from the field at response time.
                putExtra("keyName", activity.nameState.text.value ?: "")
                putExtra("keyCoverImageUrl", activity.viewState.coverImageUrl)
            }
            activity.setResult(ResultCode.MyPocketEdited.ordinal, intent)
            activity.finish()
        } else {
            // If the error body is absent or the JSON parses to null, dto stays null and the
            // generic message is shown.
            val dto = it.errorBody()?.string()?.let { body ->
                MoshiHolder.moshi.adapter(ErrorMessageDTO::class.java).fromJson(body)
            }
            ToastUtils.show(activity, dto?.errorMessage ?: "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
        }
    }
}
