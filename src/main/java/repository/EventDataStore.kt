package repository

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.dto.event.EventsDTO
import jp.miratia.kinarinoapp.service.webapi.EventsWebAPI

/**
 * The source behind EventRepository: the events web API, and the preferences file that keeps the
 * event area picked in the area sheet. Without a context (a fragment not attached yet) nothing is
 * saved and no area is read.
 */
class EventDataStore(context: Context?) {
    private val preferences = context?.getSharedPreferences("Event", Context.MODE_PRIVATE)

    /**
     * Unset until an area is picked: the lists then ask for every area.
     */
    val areaCategoryId: Int?
        get() = preferences?.takeIf { it.contains(keyAreaCategoryId) }?.getInt(keyAreaCategoryId, 0)

    fun saveAreaCategoryId(id: Int) {
        preferences?.edit()?.putInt(keyAreaCategoryId, id)?.apply()
    }

    fun event(id: Int): Observable<EventDetailDTO> = EventsWebAPI().createRequest().event(id)

    fun events(page: Int, areaCategoryId: Int?, topEventId: Int?): Observable<EventsDTO> =
        EventsWebAPI().createRequest().events(page, areaCategoryId, topEventId)

    companion object {
        private const val keyAreaCategoryId = "keyEventAreaCategoryId"
    }
}
