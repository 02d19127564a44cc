package eventarea

import jp.miratia.dto.event.EventAreaCategoryDTO
import repository.EventRepository

/**
 * The areas the event lists can be narrowed to, and which one the user picked (kept by the
 * repository; the whole country until one is picked).
 */
class EventAreaCategoryService(private val eventRepository: EventRepository) {

    class AreaCategories(private val categories: List<EventAreaCategoryDTO>) {
        fun items(): List<EventAreaCategoryDTO> = categories
    }

    /**
     * Every area in picker order, the picked one marked selected.
     */
    fun areaCategories(): AreaCategories {
        val selectedId = eventRepository.getEventArea() ?: ALL_AREAS_ID
        return AreaCategories(
            AREAS.map { (id, name) ->
                EventAreaCategoryDTO(id, name, id == selectedId, mapOf("event_area_category_id" to id))
            }
        )
    }

    fun selectedAreaName(): String = areaCategories().items().first { it.selected }.name

    fun getEventAreaName() = selectedAreaName()

    private companion object {
        const val ALL_AREAS_ID = 0

        val AREAS = listOf(
            ALL_AREAS_ID to "全国",
            1 to "北海道・東北",
            2 to "関東",
            3 to "中部",
            4 to "近畿",
            5 to "中国・四国",
            6 to "九州・沖縄",
        )
    }
}
