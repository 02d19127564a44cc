/*
 * Sealed result type: Success carries a value, ApiError a message, GenericError carries nothing.
 */
package jp.miratia.dto.core

sealed class ResultWrapper<out T> {

    data class Success<out T>(val value: T) : ResultWrapper<T>()

    data class ApiError(val errorMessage: String) : ResultWrapper<Nothing>()

    object GenericError : ResultWrapper<Nothing>()
}
