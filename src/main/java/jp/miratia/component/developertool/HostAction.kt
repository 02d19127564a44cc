/*
 * Action carrying a host name for HostNameReducer to put into the store.
 */
package jp.miratia.component.developertool

import app.navigation6.Action

sealed class HostAction : Action {
    data class UpdateHostName(val hostName: String) : HostAction()
}
