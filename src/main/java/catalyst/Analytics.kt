package catalyst

/**
 * Something that sends analytics inputs. Screens that implement it send through the app's
 * analytics (CatalystHolder.catalyst); the analytics object itself overrides track.
 */
interface Analytics {
    fun track(input: CatalystInput) {
        CatalystHolder.catalyst.track(input)
    }
}
