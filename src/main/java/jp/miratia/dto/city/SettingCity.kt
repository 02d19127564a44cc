/*
 * Prefecture, city and address as plain strings; unlike Area, not Serializable.
 */
package jp.miratia.dto.city

data class SettingCity(val prefecture: String, val city: String, val address: String)
