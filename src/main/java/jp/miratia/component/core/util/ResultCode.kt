/*
 * Named keys telling a caller which outcome a returned result reports.
 */
package jp.miratia.component.core.util

enum class ResultCode {
    MyPocketSetting,
    AddMyPocketContents,
    MyPocketRemoved,
    MyPocketEdited,
    MyPocketAdded
}
