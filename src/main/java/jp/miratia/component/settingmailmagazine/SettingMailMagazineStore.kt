/*
 * Holds the screen's send-mail flag and caption image, fed by dispatcher actions once
 * setUpConverter subscribes. Loading and update successes post new values and record the flag as
 * the last saved one. An update failure posts that saved value back, so the switches return to it.
 */
package jp.miratia.component.settingmailmagazine

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import jp.miratia.component.settingmailmagazine.SettingMailMagazineAction.LoadingSuccess
import jp.miratia.component.settingmailmagazine.SettingMailMagazineAction.UpdateSendMailError
import jp.miratia.component.settingmailmagazine.SettingMailMagazineAction.UpdateSendMailSuccess
import jp.miratia.dto.user.UserInfoDTO
import app.navigation6.ActionDispatcher
import io.reactivex.rxjava3.kotlin.addTo

class SettingMailMagazineStore {

    val sendMailMagazine = MutableLiveData<Boolean>()
    private val captionImage = MutableLiveData<UserInfoDTO.CaptionImageDTO>()
    val captionImage2: MutableLiveData<UserInfoDTO.CaptionImageDTO>
        get() = captionImage

    init {
        // Starts as true before any load, matching the initial saved value below.
        sendMailMagazine.setValue(true)
    }

    // Last successfully saved value; restored when an update fails.
    private var permit: Boolean = true

    /**
     * Returns this so construction and subscription can be chained. The caller's disposable
     * controls how long the subscription lasts.
     */
    fun setUpConverter(
        dispatcher: ActionDispatcher,
        disposable: CompositeDisposable,
    ): SettingMailMagazineStore {
        dispatcher.observe(SettingMailMagazineAction::class.java)
            .subscribeBy {
                when (it) {
                    is LoadingSuccess -> {
                        sendMailMagazine.postValue(it.info.sendMallMailMagazine)
                        permit = it.info.sendMallMailMagazine
                        captionImage.postValue(it.info.captionImage)
                    }
                    is UpdateSendMailSuccess -> {
                        sendMailMagazine.postValue(it.permit)
                        permit = it.permit
                    }
                    is UpdateSendMailError -> {
                        // Example: the saved value is true, the user turns a switch off, and the
                        // save fails; true is posted and both switches turn back on.
                        sendMailMagazine.postValue(permit)
                    }
                    else -> {}
                }
            }
            .addTo(disposable)
        return this
    }
}
