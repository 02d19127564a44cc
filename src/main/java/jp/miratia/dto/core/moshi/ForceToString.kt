/*
 * Marks String values that ForceToStringJsonAdapter reads from any JSON scalar; runtime retention
 * lets Moshi see it.
 */
package jp.miratia.dto.core.moshi

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForceToString
