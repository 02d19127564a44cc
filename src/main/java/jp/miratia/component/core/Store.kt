/*
 * Contract for a Serializable object that takes actions through dispatch.
 */
package jp.miratia.component.core

import app.navigation6.Action
import java.io.Serializable

interface Store : Serializable {

  fun dispatch(action: Action)
}
