/*
 * Persists push-notification state in one private preferences file: the last receive time in epoch
 * seconds, a catalyst id, the push token with its update time in epoch milliseconds, local push
 * schedules, viewed catalyst ids and the modal's last display time. Most save methods hand back
 * the Observable from putObservable for the caller to compose;
 * saveNotificationModalLastDisplayTime subscribes itself, and savePushToken runs a synchronous
 * commit inside Observable.create. observeLastPushState zips the receive-time and catalyst-id
 * observers.
 */
package app.prefs2

import android.content.Context
import preferences.getObject
import common.observeString
import common.putObservable
import common.withRetry
import app.common2.applySchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import java.io.IOException

class PushNotificationPrefs(context: Context) {

    private val pushTokenKey = PreferenceKeys.PushToken.key
    private val pushTokenUpdateDatetimeKey = PreferenceKeys.PushTokenUpdateDatetime.key
    private val pushNotificationPrefs = context.getSharedPreferences(
        "PushNotification",
        Context.MODE_PRIVATE
    )

    private val lastReceivedTimeSecKey = PreferenceKeys.LastPushNotificationReceivedTimeSec.key
    private val catalystIdKey = PreferenceKeys.PushNotificationCatalystId.key

    /**
     * zip pairs the nth emission of each observer, so a change to only one key yields no output
     * until the other key also emits.
     */
    fun observeLastPushState(): Observable<Unit> {
        return Observable.zip(
            observeLastReceivedTimeSec(),
            observeCatalystId(),
        ) { _, _ -> }
    }

    // --- Value ---

    private val modalLastDisplayTimeKey = PreferenceKeys.NotificationModalLastDisplayTime.key

    val lastReceivedTimeSec: Long
        get() = pushNotificationPrefs.getLong(lastReceivedTimeSecKey, 0L)

    val catalystId: String
        get() = pushNotificationPrefs.getString(catalystIdKey, "") ?: ""

    // 最後に通知を受信してからの経過時間(sec)
    val elapsedSecSinceLastReceived: Long
        get() {
            // Whole seconds since the epoch, truncated. With nothing stored the result is the full
            // current epoch-seconds value; stored 1,000,000 and now 1,000,060 give 60.
            val nowTimeSec = System.currentTimeMillis() / 1000
            return nowTimeSec - lastReceivedTimeSec
        }

    /**
     * null when never saved, unlike the other strings here, which default to an empty string.
     */
    val pushToken: String?
        get() = pushNotificationPrefs.getString(pushTokenKey, null)

    /**
     * Epoch milliseconds, not seconds; written only by savePushToken.
     */
    val pushTokenUpdateDatetime: Long
        get() = pushNotificationPrefs.getLong(pushTokenUpdateDatetimeKey, 0L)

    val localPushSchedules: List<LocalPushSchedule>
        get() = pushNotificationPrefs.getObject(
            key = PreferenceKeys.LocalPushSchedules,
        ) ?: emptyList<LocalPushSchedule>()

    val notificationModalLastDisplayTime: Long
        get() = pushNotificationPrefs.getLong(
            modalLastDisplayTimeKey,
            0L,
        )

    // --- Rx ---

    private fun observeLastReceivedTimeSec(): Observable<Unit> {
        // Private; emits only as part of observeLastPushState.
        return pushNotificationPrefs.observeString(key = lastReceivedTimeSecKey)
    }

    fun observeCatalystId(): Observable<Unit> {
        return pushNotificationPrefs.observeString(key = catalystIdKey)
    }

    // 現在時刻(sec)を保存
    fun saveLastReceivedTimeSecNow(): Observable<Unit> {
        val nowSec = System.currentTimeMillis() / 1000
        return pushNotificationPrefs.putObservable(
            key = lastReceivedTimeSecKey,
            value = nowSec,
        )
    }

    // 表示したローカルプッシュのカタリストIDを消去
    fun clearViewedCatalystIds(): Observable<Unit> =
        pushNotificationPrefs.putObservable(PreferenceKeys.ViewedCatalystIds, emptyList<String>())

    // 表示したローカルプッシュのカタリストIDを追加
    fun addToViewedCatalystIds(catalystId: String): Observable<Unit> =
        pushNotificationPrefs.putObservable(
            PreferenceKeys.ViewedCatalystIds,
            (pushNotificationPrefs.getObject<List<String>>(PreferenceKeys.ViewedCatalystIds) ?: emptyList()) + catalystId,
        )

    // 受信時刻を消去(0 は未受信)
    fun resetLastReceivedTimeSec(): Observable<Unit> {
        return pushNotificationPrefs.putObservable(
            key = lastReceivedTimeSecKey,
            value = 0L,
        )
    }

    fun saveCatalystId(catalystId: String): Observable<Unit> {
        return pushNotificationPrefs.putObservable(
            key = catalystIdKey,
            value = catalystId,
        )
    }

    /**
     * Replaces the whole stored list.
     */
    fun saveLocalPushSchedules(values: List<LocalPushSchedule>): Observable<Unit> {
        return pushNotificationPrefs.putObservable(
            key = PreferenceKeys.LocalPushSchedules,
            value = values,
        )
    }

    fun saveNotificationModalLastDisplayTime(
        value: Long,
    ): Disposable {
        // Subscribes itself through applySchedulers and withRetry and hands back the Disposable,
        // so callers cannot chain on the write.
        return pushNotificationPrefs.putObservable(
            key = modalLastDisplayTimeKey,
            value = value
        )
            .applySchedulers()
            .withRetry()
            .subscribe()
    }

    /**
     * commit() returns whether the token was saved; only then is the update time written and Unit
     * emitted. The time is rewritten on every successful save, even when the token equals the
     * stored one.
     */
    fun savePushToken(value: String): Observable<Unit> {
        // commit()による同期処理で保存する
        return Observable.create { emitter ->
            if (pushNotificationPrefs.edit().putString(pushTokenKey, value).commit()) {
                // pushTokenが変更されたときに日時を更新する
                pushNotificationPrefs.edit().putLong(pushTokenUpdateDatetimeKey, System.currentTimeMillis()).apply()
                emitter.onNext(Unit)
            } else {
                // pushTokenUpdateDatetime keeps its old value on this path.
                emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
            }
        }
    }
}
