/*
 * Defines the actions a press store reacts to, currently replacing the press.
 */
package jp.miratia.kinarinoapp.newarchitecture.press

import app.navigation6.Action

import jp.miratia.dto.press.PressDTO

sealed class PressAction: Action {
    data class Update(val press: PressDTO) : PressAction()
}
