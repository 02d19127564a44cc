/*
 * Serializable pair of an int id and a map of catalyst parameters.
 */
package jp.miratia.kinarinoapp.service.domain.cart

import java.io.Serializable

data class RemoveCartItemConfirmDTO(
    val id: Int,
    val catalystParameters: Map<String, Any?>,
) : Serializable
