/*
 * Maps an action to the next screen parameter. UpdateHostName yields its own host name and ignores
 * the current one. Any other action yields null, which the store treats as no change.
 */
package jp.miratia.component.developertool

import app.navigation6.Action

object HostNameReducer {
    /**
     * UpdateHostNameの場合は新しいパラメタを返し、それ以外はnullを返す。
     */
    fun reduce(action: Action, parameter: DeveloperToolParameter): DeveloperToolParameter? = when (action) {
        is HostAction.UpdateHostName -> DeveloperToolParameter(
            hostName = action.hostName
        )
        else -> null
    }
}
