package repository

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.event.EventAreaCategoryDTO
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.dto.event.EventsDTO

/**
 * The events screens' data: one event's detail, the events pages of the area the user picked, and
 * that area itself.
 */
class EventRepository(private val dataSource: EventDataStore) {

    fun event(id: Int): Observable<EventDetailDTO> = dataSource.event(id)

    /**
     * Always asks for the area saved last, so a new pick applies to the next page request.
     */
    fun events(page: Int, topEventId: Int?): Observable<EventsDTO> =
        dataSource.events(page, getEventArea(), topEventId)

    /**
     * The id sent as event_area_category_id; null (every area) until one is picked.
     */
    fun getEventArea(): Int? = dataSource.areaCategoryId

    fun saveAreaCategory(dto: EventAreaCategoryDTO) {
        dataSource.saveAreaCategoryId(dto.id)
    }
}
