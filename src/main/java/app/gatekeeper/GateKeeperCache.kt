/*
 * Holds gate keepers in memory per app id, keyed by their names inside each app's map.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {
    private val cache: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = ConcurrentHashMap()

    /**
     * Returns null for an app id that was never stored. Values come in map iteration order, not in
     * the order they were stored.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return cache[appId]?.entries?.map { it.value }
    }

    /**
     * Replaces all entries for the app id. With duplicate names the later one wins, e.g. [a=true,
     * a=false] keeps only a=false, and an empty list stores an empty map.
     */
    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // The map is filled completely before it replaces the cached one.
        val gateKeepers = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach {
            gateKeepers[it.name] = it
        }
        cache[appId] = gateKeepers
    }
}
