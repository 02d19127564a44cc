package jp.miratia.component.core.util

import androidx.fragment.app.FragmentManager

/**
 * A screen that holds a fragment container: the manager that commits to it and the container's
 * view id.
 */
interface FragmentContainer {
    fun containerFragmentManager(): FragmentManager

    fun getContainerId(): Int
}
