/*
 * Writes a CatalystTrackActionDTO into a Moshi JsonWriter as a named value.
 */
@file:JvmName("TrackActionJson")

package app.common2

import app.logging.AppLog
import com.squareup.moshi.JsonWriter
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder

/**
 * Join [name] and [dto]
 */
internal fun JsonWriter.writeTrackAction(
    name: String,
    dto: CatalystTrackActionDTO?
) {
    @Suppress("TooGenericExceptionCaught")
    try {
        MoshiHolder.moshi
            .adapter(CatalystTrackActionDTO::class.java)
            .toJsonValue(dto)
            ?.let {
                // When toJsonValue returns null, neither the name nor a value is written.
                name(name).jsonValue(it)
            }
    } catch (exception: Exception) {
        // The exception is logged and then thrown again, so the caller still sees it.
        AppLog.error("writeTrackAction failed: $exception")
        throw exception
    }
}
