/*
 * Sends changes to push-notification settings and reads them back through Retrofit, with ApiCaller
 * wrapping each call into a ResultWrapper. Every setting change goes through the private edit
 * method, which renames enum keys to their wire names and sends them all in one PATCH body.
 */
package jp.miratia.repository.notification

import com.squareup.moshi.Json
import jp.miratia.dto.notification.EditNotificationSettingRequestDTO
import jp.miratia.dto.notification.PushNotificationContentKey
import jp.miratia.dto.notification.PushNotificationDTO
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.repository.core.ApiCaller
import jp.miratia.repository.core.RetrofitHolder
import jp.miratia.dto.core.ResultWrapper

class PushNotificationRepository {

    private val api: PushNotificationWebAPI.Request =
        RetrofitHolder.retrofit.create(PushNotificationWebAPI.Request::class.java)

    private val apiCaller = ApiCaller()

    private suspend fun edit(
        parameters: Map<PushNotificationKey, Any?>
    ): ResultWrapper<Unit> {
        return apiCaller.call {
            api.editNotificationSettingAsync(
                EditNotificationSettingRequestDTO(
                    // キーは @Json の名前があればそれを使い、なければ列挙子名を使う
                    parameters.transformEntries { entry ->
                        val dtoKey = PushNotificationKey::class.java
                            .getField(entry.key.toString())
                            .getAnnotation(Json::class.java)
                        // getField finds the enum constant's public static field by its name. If
                        // that field has no @Json annotation the lookup gives null, and the plain
                        // constant name becomes the key.
                        val dtoName = dtoKey?.name ?: entry.key.toString()
                        dtoName to entry.value
                    })
            )
        }
    }

    suspend fun editSetting(key: PushNotificationKey, value: Any?): ResultWrapper<Unit> {
        return edit(mapOf(key to value))
    }

    suspend fun editWeatherNotices(
        enabled: Boolean,
        morningKey: PushNotificationContentKey,
        nightKey: PushNotificationContentKey
    ): ResultWrapper<Unit> {
        // When disabled, both slots are sent as None rather than left out, so one PATCH turns
        // morning and night off together. For example, enabled=false ignores both keys passed in.
        val morningTime =
            if (enabled) morningKey else PushNotificationContentKey.None
        val nightTime =
            if (enabled) nightKey else PushNotificationContentKey.None
        return edit(
            mapOf(
                PushNotificationKey.WeatherMorningNotice to morningTime,
                PushNotificationKey.WeatherNightNotice to nightTime
            )
        )
    }

    /**
     * query is sent unchanged as the view_type parameter.
     */
    suspend fun getSetting(query: String): ResultWrapper<PushNotificationDTO> {
        return apiCaller.call {
            api.notificationSettingAsync(query)
        }
    }
}
