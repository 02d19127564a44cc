/*
 * Maps named error cases to their numeric HTTP status codes.
 */
package jp.miratia.component.core.util

enum class ErrorResponseCode(val code: Int) {
    NotLogin(403),
    NotFound(404),
    Conflict(409),
    Gone(410)
}
