/*
 * Holds one app-wide Analytics instance; it must be assigned before anything reads it.
 */
package catalyst

object CatalystHolder {
    lateinit var catalyst: Analytics
}
