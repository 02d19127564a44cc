/*
 * Receives Firebase push messages and, while the app is in the background, turns their data into a
 * status-bar notification; it also keeps the device's push token registered with the server.
 * onMessageReceived parses the message data into a NotificationTargetDTO and a
 * NotificationViewState. showNotification then records the receipt, builds either a big-text
 * notification or a custom RemoteViews notification, and posts it with a tap intent to
 * LauncherActivity. The companion decides from the stored token and its update time whether to
 * fetch, reissue or skip a token. registerToken sends a changed token to the server and stores it
 * only after a successful reply.
 */
package jp.miratia.kinarinoapp.service.pushnotification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import token.TokenRepository
import jp.miratia.repository.core.SecurePreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import date.UpdateDateFormatter
import extensions.notificationManager
import extensions.handleErrors
import app.common2.observeOnMain
import app.common2.subscribeOnIo
import app.image.GlideHolder
import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.pushnotification.NotificationTargetDTO
import jp.miratia.kinarinoapp.MiratiaApplication
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.webapi.UsersWebAPI
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import notification.NotificationViewState
import app.prefs2.PushNotificationPrefs
import app.prefs2.SharedPreferencesProvider

class MiratiaFirebaseMessagingService : FirebaseMessagingService() {

    //----------------------------------------------------------------------------------------------
    // Override
    //----------------------------------------------------------------------------------------------
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Messages that arrive while the app is in the foreground are dropped without a
        // notification.
        val isForeground = (applicationContext as MiratiaApplication).isInForeground
        if (isForeground) {
            return
        }

        // If either parse returns null, the data is not a usable notification and nothing is
        // shown.
        val dto = NotificationTargetDTO.create(remoteMessage.data) ?: return
        val viewState = NotificationViewState.parse(remoteMessage.data, dto) ?: return
        showNotification(viewState, dto)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token argument is not used; the current token is fetched again and registered only
        // while the user is logged in.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            if (TokenRepository(SecurePreferences.tokenSharedPreference).isLoggedIn) {
                registerToken(this, it)
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // Private Methods
    //----------------------------------------------------------------------------------------------
    private fun showNotification(viewState: NotificationViewState, dto: NotificationTargetDTO) {
        val sharedPreferences = SharedPreferencesProvider.pushNotificationSharedPreferences

        // Stores the receipt time and then this message's catalystId on the IO scheduler, once.
        // The notification does not wait for the save.
        sharedPreferences.saveLastReceivedTimeSecNow()
            .flatMap {
                SharedPreferencesProvider.pushNotificationSharedPreferences.saveCatalystId(dto.catalystId)
            }
            .subscribeOnIo()
            .observeOnMain()
            .subscribe()

        // 天気以外はユニークな通知として扱う
        val notificationId = if (dto.id == 0 && dto.type is NotificationTargetDTO.Type.WeatherForecast) {
            Int.MIN_VALUE
        } else {
            System.currentTimeMillis().toInt()
        }

        val intent = LauncherActivity.createIntent(this, notificationTargetDTO = dto)
        // The notification id doubles as the request code, so each separate notification gets its
        // own PendingIntent with its own DTO; FLAG_ONE_SHOT lets that intent fire once.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // A null or blank title falls back to the app name.
        val title = if (viewState.title.isNullOrBlank()) {
            resources.getString(R.string.app_name)
        } else {
            viewState.title!!
        }

        // The channel id must match the channel made by NotificationChannelHelper.ensureChannel,
        // or the notification does not appear on Android 8 and later.
        val builder = NotificationCompat.Builder(applicationContext, NotificationChannelHelper.CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notification = when (viewState) {
            is NotificationViewState.Simple -> {
                // loadImage blocks until Glide delivers the bitmap, so building the notification
                // waits for each image download.
                builder
                    .setContentTitle(title)
                    .setContentText(viewState.text)
                    .setLargeIcon(loadImage(viewState.imageUrl))
                NotificationCompat.BigTextStyle(builder)
                    .setBigContentTitle(title)
                    .bigText(viewState.text)
                    .build()
            }

            is NotificationViewState.Detailed -> {
                // build Large layout
                val metrics = resources.displayMetrics
                val smallLayoutThreshold = 360f
                // Width in pixels divided by density gives the width in dp. For example, 1080 px
                // at density 2.625 is about 411 dp and picks the large layout. 720 px at density
                // 2.0 is exactly 360 dp and, not being greater, picks the small one.
                val layoutResourceId = if (metrics.widthPixels / metrics.density > smallLayoutThreshold) {
                    R.layout.notification_detail_large_layout
                } else {
                    R.layout.notification_detail_small_layout
                }
                val largeLayout = RemoteViews(applicationContext.packageName, layoutResourceId)

                largeLayout.setTextViewText(R.id.notification_large_title, title)
                largeLayout.setTextViewText(R.id.notification_description_subject, viewState.subject)
                largeLayout.setTextViewText(R.id.notification_description_body, viewState.subtitle)
                largeLayout.setTextViewText(R.id.notification_description_exec, viewState.description)
                largeLayout.setTextViewText(R.id.notification_description_location, viewState.footer)
                largeLayout.setImageViewBitmap(R.id.notification_image_left, loadImage(viewState.imageUrl))
                // A blank second URL leaves the middle image unset, whereas the other two slots
                // fall back to the app icon.
                if (viewState.secondImageUrl.isNotBlank()) {
                    largeLayout.setImageViewBitmap(R.id.notification_image_middle, loadImage(viewState.secondImageUrl))
                }
                largeLayout.setImageViewBitmap(R.id.notification_image_sub, loadImage(viewState.thirdImageUrl))

                val descriptionIds = listOf(
                    R.id.notification_description_wrapper_left,
                    R.id.notification_description_wrapper_right
                )

                // The first text goes to the left wrapper and the second to the right; a wrapper
                // with no matching text is hidden. One text hides the right wrapper, and an empty
                // list hides both.
                descriptionIds.forEachIndexed { index, descriptionId ->
                    viewState.texts.getOrNull(index)?.let { text ->
                        largeLayout.setTextViewText(descriptionId, text)
                    } ?: run {
                        largeLayout.setViewVisibility(descriptionId, View.GONE)
                    }
                }
                // 更新日付の設定
                largeLayout.setTextViewText(R.id.notification_large_title_update_date, UpdateDateFormatter.format())
                // The same layout serves as both the collapsed and the expanded view.
                builder
                    .setCustomContentView(largeLayout)
                    .setCustomBigContentView(largeLayout)
                    .build()
            }
        }
        // If no notification manager is available, nothing is posted.
        notificationManager?.notify(notificationId, notification)
    }

    /**
     * Returns the image at the URL, or the app's large icon when the URL is blank or the load
     * throws. submit().get() waits synchronously, and Glide rejects that on the main thread.
     */
    private fun loadImage(imageUrl: String): Bitmap? =
        if (imageUrl.isBlank()) {
            GlideHolder.requestManager.asBitmap()
                .load(R.mipmap.ic_large_icon)
                .submit()
                .get()
        } else {
            try {
                GlideHolder.requestManager.asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()
            } catch (ex: Exception) {
                GlideHolder.requestManager.asBitmap()
                    .load(R.mipmap.ic_large_icon)
                    .submit()
                    .get()
            }
        }

    companion object {

        /**
         * Result of checking the stored push token and its update time against the 30-day refresh
         * window.
         */
        enum class PushTokenState {
            NO_REGISTERED,
            REGISTERED,
            NEED_REFRESH
        }

        private fun getPushTokenState(context: Context): PushTokenState {
            val prefs = PushNotificationPrefs(context)

            // 30 days in milliseconds
            val threshold = prefs.pushTokenUpdateDatetime + 2592000000L
            val currentTime = System.currentTimeMillis()

            val lastToken = prefs.pushToken

            // A blank token gives NO_REGISTERED whatever its time. A token stored at time T gives
            // NEED_REFRESH once the clock passes T + 2592000000 ms, that is, after day 30.
            return if (lastToken.isNullOrBlank()) {
                PushTokenState.NO_REGISTERED
            } else {
                if (currentTime > threshold) {
                    PushTokenState.NEED_REFRESH
                } else {
                    PushTokenState.REGISTERED
                }
            }
        }

        /**
         * With no stored token, registers the current one. Once the window has passed, deletes the
         * token so Firebase issues a new one, then registers that. Otherwise does nothing. Both
         * registrations require a logged-in user.
         */
        fun refreshPushToken(context: Context) {
            val state = getPushTokenState(context)
            when (state) {
                PushTokenState.NO_REGISTERED -> {
                    // refreshTokenが発行されていないときは、そのまま既存のものを利用する
                    FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                        if (TokenRepository(SecurePreferences.tokenSharedPreference).isLoggedIn) {
                            registerToken(context, token)
                        }
                    }
                }
                PushTokenState.NEED_REFRESH -> {
                    // トークンを再発行
                    FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener {
                        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                            if (TokenRepository(SecurePreferences.tokenSharedPreference).isLoggedIn) {
                                registerToken(context, token)
                            }
                        }
                    }
                }
                PushTokenState.REGISTERED -> Unit
            }
        }

        /** Removes every notification of the app from the status bar, as a launch shows them all. */
        fun clearNotifications(context: Context) {
            NotificationManagerCompat.from(context).cancelAll()
        }

        /**
         * Sends the token to the server only when it differs from the stored one, so repeated
         * calls with the same token make no request.
         */
        fun registerToken(context: Context, token: String) {
            val prefs = PushNotificationPrefs(context)

            val lastToken = prefs.pushToken
            if (lastToken.isNullOrBlank() || lastToken != token) {
                val target = UsersWebAPI()
                    .editToken(token)

                // The token is saved only after a successful response; on failure nothing is
                // stored, so a later call sends it again, and errors go to handleErrors.
                target.flatMap { response ->
                    if (response.isSuccessful) {
                        prefs.savePushToken(token)
                    } else {
                        Observable.empty<Any>()
                    }
                }.subscribeOnIo().observeOnMain().handleErrors().subscribe()
            }
        }
    }
}
