package catalyst

/**
 * One state (screen view) or action to send to analytics.
 */
interface CatalystInput
