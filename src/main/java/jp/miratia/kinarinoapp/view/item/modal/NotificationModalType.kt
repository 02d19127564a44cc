/*
 * Defines each variant of the notification modal: its copy, optional image, negative-button style,
 * the push setting it enables and its analytics names. Being Serializable lets a variant travel in
 * the dialog fragment's argument Bundle. The dialog reads only the base properties and the derived
 * getters at the bottom. Fields left at their defaults, an empty string or a null image, make the
 * matching view gone.
 */
package jp.miratia.kinarinoapp.view.item.modal

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import java.io.Serializable

import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.kinarinoapp.R

/**
 * actionPage is open so that RestockNotice and Bookmark can take it as a constructor parameter and
 * pass the same value up to the base. Contents fixes it to a constant.
 */
sealed class NotificationModalType(
	val title: String = "",
	val topMessage: String = "",
	val image: NotificationModalImage? = null,
	val bottomMessage: String = "",
	val negativeButton: NotificationModalNegativeButton,
	val pushNotificationKey: PushNotificationKey? = null,
	val catalystState: String,
	val permittedCatalystAction: String,
	val deniedCatalystAction: String,
	open val actionPage: String,
	) : Serializable {

	data class RestockNotice(
		override val actionPage: String,
	) : NotificationModalType(
		title = "再入荷通知を登録しました",
		topMessage = "※再入荷・ご購入を約束するものではありません。\n※再入荷後すぐに完売する場合がございます。",
		image = NotificationModalImage(R.drawable.bg_notification_modal_restock_notice, 400, 690),
		bottomMessage = "※設定しない場合は、再入荷した際に、マイページの【お知らせ】でお知らせします。",
		negativeButton = NotificationModalNegativeButton.Blue,
		pushNotificationKey = PushNotificationKey.AllowItems,
		catalystState = "再入荷通知_通知設定訴求モーダル",
		permittedCatalystAction = "再入荷通知_プッシュ許可_ボタンクリック",
		deniedCatalystAction = "再入荷通知_プッシュ拒否_ボタンクリック",
		actionPage = actionPage
	)

	/**
	 * imageUrl is read only through bookmarkImageUrl. Bookmark sets no image, so imageResourceId
	 * and the size getters fall back to 0.
	 */
	data class Bookmark(
		val imageUrl: String?,
		override val actionPage: String,
	) : NotificationModalType(
		title = "お気に入りに追加しました",
		bottomMessage = "※アイテム購入を約束するものではありません。\n※通知後すぐに完売する場合がございます。",
		negativeButton = NotificationModalNegativeButton.Blue,
		pushNotificationKey = PushNotificationKey.AllowItems,
		catalystState = "アイテムお気に入り_通知設定訴求モーダル",
		permittedCatalystAction = "アイテムお気に入り_プッシュ許可_ボタンクリック",
		deniedCatalystAction = "アイテムお気に入り_プッシュ拒否_ボタンクリック",
		actionPage = actionPage
	)

	/**
	 * Contents has no title or messages, so only the image and the buttons show, and its
	 * pushNotificationKey stays null.
	 */
	data object Contents : NotificationModalType(
		image = NotificationModalImage(R.drawable.bg_notification_modal_contents, 432, 630),
		negativeButton = NotificationModalNegativeButton.Gray,
		catalystState = "プッシュ通知設定_訴求モーダル",
		permittedCatalystAction = "プッシュ通知設定_訴求モーダル_ボタンクリック_許可",
		deniedCatalystAction = "プッシュ通知設定_訴求モーダル_ボタンクリック_拒否",
		actionPage = "プッシュ通知設定_訴求モーダル"
	)

	/**
	 * The parameter order is resourceId, height, width, so NotificationModalImage(id, 400, 690)
	 * means height 400 and width 690.
	 */
	data class NotificationModalImage(
		val resourceId: Int,
		val height: Int,
		val width: Int
	) : Serializable

	/**
	 * bindViews applies the text, text color and background together to the negative button.
	 */
	enum class NotificationModalNegativeButton(val text: String, @ColorRes val textColorResourceId: Int, @DrawableRes val backgroundResourceId: Int) {
		Blue("今はしない", R.color.light_blue, R.drawable.bg_secondary_button_blue),
		Gray("やめておく", R.color.thin_gray, R.drawable.bg_secondary_button_gray)
	}

	val bookmarkImageUrl: String?
		get() = (this as? Bookmark)?.imageUrl

	/**
	 * Returns 0 when there is no image; the dialog decides whether to hide the container from
	 * image itself, not from this value.
	 */
	val imageResourceId: Int
		get() = image?.resourceId ?: 0

	val imageHeight: Int
		get() = image?.height ?: 0

	val imageWidth: Int
		get() = image?.width ?: 0

	val isBookmark: Boolean
		get() = this is Bookmark
}
