package catalyst

/**
 * Where tracked states and actions go.
 */
interface Analytics {
    fun track(input: CatalystInput)
}
