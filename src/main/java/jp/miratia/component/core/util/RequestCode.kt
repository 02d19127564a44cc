/*
 * Named keys that let a result handler tell which request it is answering.
 */
package jp.miratia.component.core.util

enum class RequestCode {
    ClosingOKDialog,
    RequireUpdate,
    VersionUp,
    Logout,
    CouponLogin,
    AppSetting,
    GPS,
    RemoveHistory,
    RemoveMyPocket,
    RemoveCartItem,
    EditPushNotificationSetting,
    PostNotificationsSetting,
    MagazineIndexPromotionModal
}
