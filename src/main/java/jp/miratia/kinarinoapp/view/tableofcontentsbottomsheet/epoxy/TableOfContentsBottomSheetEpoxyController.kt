/*
 * Turns a table of contents into a flat list of link rows. Each top-level entry comes first,
 * followed by its direct children. Top-level rows use a 25dp start margin and child rows use 40dp,
 * so children appear indented. Only one level of children is walked.
 */
package jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.epoxy

import app.common2.getOrNull
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.kinarinoapp.TableOfContentsBottomSheetDialogLinkBindingModel
import jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.TableOfContentsListener
import java.lang.ref.WeakReference

class TableOfContentsBottomSheetEpoxyController(
    private val wDelegate: WeakReference<TableOfContentsListener>
) : FilteringDuplicatesTypedEpoxyController<PressDetailDTO.Press.Part.TableOfContents>() {

    override fun buildModels(data: PressDetailDTO.Press.Part.TableOfContents) {

        // If the listener has already been collected, no models are added and the list is empty.
        val delegate = wDelegate.getOrNull() ?: return

        for (content in data.tableOfContents) {
            addLink(delegate, content, 25f)
            for (subContent in content.children) {
                addLink(delegate, subContent, 40f)
            }
        }
    }

    private fun addLink(
        delegate: TableOfContentsListener,
        content: PressDetailDTO.Press.Part.TableOfContents.Content,
        marginDp: Float
    ) {
        // The id is the row's position in this build. For example, entry A with two children
        // followed by entry B gives ids 0, 1, 2 and 3, so ids stay unique even when two entries
        // are equal.
        TableOfContentsBottomSheetDialogLinkBindingModel()
            .id(modelCountBuiltSoFar)
            .content(content)
            .marginStartDp(marginDp)
            .delegate(delegate)
            .addTo(this)
    }

}
