/*
 * Builds observable state for one small rich reading, keyed by id. The parameter factory decides
 * whether a reading is supported and supplies the title and dto. The three behaviors are created
 * again from the passed dto, and each value is wrapped in its own MutableLiveData.
 */
package app.ui.readings

import androidx.lifecycle.MutableLiveData
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.readings.ReadingsDTO
import readings.behavior.ReadingsRichBehavior
import readings.behavior.ReadingsRichImageBehavior
import readings.behavior.ReadingsRichLabelBehavior

data class ReadingsRichSmallStore(
    val id: String,
    val title: MutableLiveData<String?>,
    val pressBehavior: MutableLiveData<ReadingsRichBehavior?>,
    val imageBehavior: MutableLiveData<ReadingsRichImageBehavior?>,
    val labelBehavior: MutableLiveData<ReadingsRichLabelBehavior?>,
    val dto: ReadingsDTO.ReadingDTO?,
    val catalyst: CatalystTrackActionDTO?,
){
    companion object {
        /**
         * Returns null when the factory rejects the reading, so only item-search content yields a
         * store. Because setValue runs here, LiveData requires this call to be made on the main
         * thread.
         */
        fun create(id: String, dto: ReadingsDTO.ReadingDTO, catalystTrackAction: CatalystTrackActionDTO?): ReadingsRichSmallStore?{
            return ReadingsRichSmallParameter.ReadingsRichSmallParameterFactory().create(dto)?.let { param ->
                val title = param.title
                // param.dto is the same dto passed in, and it becomes the store's dto.
                val emitTrackAction = param.dto
                ReadingsRichSmallStore(
                    id = id,
                    title = MutableLiveData<String?>().apply { setValue(title) },
                    pressBehavior = MutableLiveData<ReadingsRichBehavior?>().apply { setValue(ReadingsRichBehavior.create(dto)) },
                    imageBehavior = MutableLiveData<ReadingsRichImageBehavior?>().apply { setValue(ReadingsRichImageBehavior.create(dto)) },
                    labelBehavior = MutableLiveData<ReadingsRichLabelBehavior?>().apply { setValue(ReadingsRichLabelBehavior.create(dto)) },
                    dto = emitTrackAction,
                    catalyst = catalystTrackAction,
                )
            }
        }
    }

}
