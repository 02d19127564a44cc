/*
 * Abstract base whose factory returns null for every ReadingDTO.
 */
package readings.behavior

import jp.miratia.dto.readings.ReadingsDTO.ReadingDTO

abstract class ReadingsRichBehavior {
    companion object Factory {
        fun create(dto: ReadingDTO): ReadingsRichBehavior? = null
    }
}
