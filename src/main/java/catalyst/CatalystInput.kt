package catalyst

/**
 * One screen state or user action to be tracked.
 */
interface CatalystInput
