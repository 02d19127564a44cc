/*
 * Adds a section header row to an Epoxy list. By default the row spans the full grid width, and it
 * is added only if the condition holds when models are built.
 */
package jp.miratia.component.core.extension

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import app.navigation6.SectionHeaderModel

fun EpoxyController.addCaptionModel(
  title: String,
  id: Any,
  isGridLayout: Boolean = true,
  condition: () -> Boolean = { true }
) {
  annotateCaptionModel(SectionHeaderModel().title(title), id, isGridLayout, condition)
}

private fun EpoxyController.annotateCaptionModel(
  model: EpoxyModel<*>,
  id: Any,
  isGridLayout: Boolean,
  condition: () -> Boolean
) {
  // Let the caption span the full row
  if (isGridLayout) {
    model.spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
  }
  // The id is converted to text, so the ids 1 and "1" map to the same model id.
  model.id(id.toString())
    .addIf({ condition() }, this)
}
