/*
 * Counts a table-of-contents content as itself plus its direct children, so three children give 4.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.press

private object AllContentsCount : (PressDetailDTO.Press.Part.TableOfContents.Content) -> Int {
    override fun invoke(it: PressDetailDTO.Press.Part.TableOfContents.Content): Int = it.children.size + 1
}
