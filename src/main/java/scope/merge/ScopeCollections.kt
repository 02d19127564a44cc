/*
 * Merges collections into insertion-ordered, duplicate-free sets and drops null or Empty member
 * scopes from a sequence.
 */
@file:JvmName("ScopeCollections")

package scope.merge

import collection.ScopeSet
import java.util.LinkedHashSet
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

@Suppress("UNCHECKED_CAST")
fun mergeCollections(existing: Collection<*>?, incoming: Collection<*>): Collection<*>? {
    // An empty incoming returns existing as is, even when it is null. A LinkedHashSet existing is
    // grown in place; otherwise [a, b] merged with [b, c] gives a new set [a, b, c].
    if (incoming.isEmpty()) return existing
    if (existing == null) return incoming

    if (existing is LinkedHashSet<*>) {
        (existing as LinkedHashSet<Any?>).addAll(incoming as Collection<Any?>)
        return existing
    }

    val merged = LinkedHashSet<Any?>(existing)
    merged.addAll(incoming as Collection<Any?>)
    return merged
}

fun nonEmptyScopes(scopes: Iterable<MemberScope?>): ScopeSet {
    val resolved = ScopeSet()
    for (scope in scopes) {
        if (scope != null && scope !== MemberScope.Empty) {
            resolved.add(scope)
        }
    }
    return resolved
}
