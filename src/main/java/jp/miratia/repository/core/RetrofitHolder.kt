/*
 * Holds a process-wide Retrofit instance; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package jp.miratia.repository.core

import retrofit2.Retrofit

object RetrofitHolder {

    lateinit var retrofit: Retrofit
}
