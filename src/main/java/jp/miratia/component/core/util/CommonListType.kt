/*
 * Two list modes; Serializable, so values can be stored in a Bundle.
 */
package jp.miratia.component.core.util

import java.io.Serializable

enum class CommonListType : Serializable {
    Browse, Select
}
