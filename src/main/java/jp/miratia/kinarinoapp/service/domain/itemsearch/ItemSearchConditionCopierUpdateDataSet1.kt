/*
 * Recursively rebuilds a tree of RenveLiaElements, setting isSelected on every node at every depth
 * by comparing its query parameter with the given one.
 */
package jp.miratia.kinarinoapp.service.domain.itemsearch

import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.service.util.URLQueryParameter

// Selects the elements whose query parameter matches, walking down through their children.
internal fun updateElements(
    elements: List<RenveLiaElement>,
    queryParameter: URLQueryParameter,
): List<RenveLiaElement> {
    // Leaf base case: an empty list is returned as is, ending the recursion into children.
    if (elements.isEmpty()) return elements
    return elements.map { element ->
        val isSelected = element.value.queryParameter == queryParameter
        element.copy(
            children = element.children.copy(
                elements = updateElements(element.children.elements, queryParameter),
            ),
            isSelected = isSelected,
        )
    }
}
