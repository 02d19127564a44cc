/*
 * Gives String a second name without checking or restricting its values.
 */
package jp.miratia.dto.gardaro

typealias GardaRoType = String
