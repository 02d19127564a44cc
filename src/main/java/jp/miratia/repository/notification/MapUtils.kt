/*
 * Maps each entry to a new pair; if new keys repeat, the last one wins.
 */
package jp.miratia.repository.notification

fun <K, V, R, W> Map<K, V>.transformEntries(
    transform: (Map.Entry<K, V>) -> Pair<R, W>
): Map<R, W> {
    return this.map { transform(it) }.toMap()
}
