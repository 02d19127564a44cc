package abtest

/**
 * The A/B test parameters that the server assigns to this user at start.
 */
class AbTestRepository(private val store: AbTestStore) {

    fun setParameters(parameters: Map<String, Any>) {
        store.save(parameters)
    }
}
