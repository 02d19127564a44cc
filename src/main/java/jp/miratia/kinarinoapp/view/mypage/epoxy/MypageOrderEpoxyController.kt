/*
 * Builds the Epoxy models for one order's detail screen from an OrderDetailViewState. The models
 * are added in this order: a header with notification links inflated into it, the orderer and
 * delivery addresses, one row per line item, an optional adjustment and description, a footer,
 * payment rows and buttons, an inquiry button, payment help links, and spacers. The delegate is
 * passed to the link, row, footer, button and help-link models. Each ID is taken from
 * modelCountBuiltSoFar, so it reflects the model's position in this build rather than its content.
 */
package jp.miratia.kinarinoapp.view.mypage.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.OrderItemBinding
import app.databinding.NotificationLinkBinding
import jp.miratia.component.core.util.DpConverter
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.order.OrderDetailRootDTO
import jp.miratia.kinarinoapp.MypageOrderAddressBindingModel
import jp.miratia.kinarinoapp.MypageOrderAdjustmentBindingModel
import jp.miratia.kinarinoapp.MypageOrderDescriptionModel
import jp.miratia.kinarinoapp.MypageOrderFooterBindingModel
import jp.miratia.kinarinoapp.MypageOrderFooterButtonBindingModel
import jp.miratia.kinarinoapp.MypageOrderFooterPaymentInfoAdditionalInfoModel
import jp.miratia.kinarinoapp.MypageOrderFooterPaymentInfoHelpUrlBindingModel
import jp.miratia.kinarinoapp.MypageOrderListHeaderBindingModel
import jp.miratia.kinarinoapp.MypageOrderListItemBindingModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.addCaptionModel
import jp.miratia.kinarinoapp.extension.addSpaceWithBackgroundModel
import jp.miratia.kinarinoapp.view.mypage.MypageView
import app.common2.WeakReferenceUtil
import viewstate.OrderDetailViewState
import java.lang.ref.WeakReference

/**
 * Context and view are held through WeakReference, so this controller does not keep them reachable
 * once the screen is gone.
 */
class MypageOrderEpoxyController(
    private val wContext: WeakReference<Context>,
    private val wDelegate: WeakReference<MypageView>
) : FilteringDuplicatesTypedEpoxyController<OrderDetailViewState>() {

    override fun buildModels(viewState: OrderDetailViewState) {
        val context = WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        // With a cleared Context or delegate, or no order detail yet, the build returns before
        // adding anything, leaving the list empty.
        val orderDetail = viewState.orderDetail ?: return

        // These pixel sizes are converted once per build and then captured by the header's onBind
        // lambda below.
        val spaceBetweenTextLinks = DpConverter.dpToPx(context, 16)
        val marginTopTextLink = DpConverter.dpToPx(context, 2)

        // The header is the first model, so its ID is 0, because modelCountBuiltSoFar starts at
        // zero in each build.
        MypageOrderListHeaderBindingModel()
            .id(modelCountBuiltSoFar)
            .onBind { _, holder, _ ->
                val binding = holder.dataBinding as OrderItemBinding

                // The inflater comes from the Context captured above, not from the holder's view.
                val layoutInflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // Each bind inflates one notification_link view per text link into the header
                // container, and onUnbind removes all of them, so rebinding a recycled holder does
                // not stack duplicate links.
                orderDetail.notificationTextLinks.forEachIndexed { index, textLink ->
                    val linkBinding = DataBindingUtil.inflate<NotificationLinkBinding>(
                        layoutInflater,
                        R.layout.notification_link,
                        binding.container,
                        false
                    )
                    // The same delegate object serves as the link handler for every inflated link.
                    linkBinding.setLinkHandler(delegate)
                    linkBinding.setNotificationLink(textLink)
                    (linkBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        // With three links, the top margins are 16dp, 2dp and 2dp, and every link
                        // gets 2dp below it.
                        val top = if (index == 0) {
                            spaceBetweenTextLinks
                        } else {
                            marginTopTextLink
                        }
                        it.setMargins(0, top, 0, marginTopTextLink)
                        linkBinding.root.layoutParams = it
                        binding.container.addView(linkBinding.root)
                    }
                }
            }
            .onUnbind { _, holder ->
                (holder.dataBinding as OrderItemBinding).container.removeAllViews()
            }
            .setOrder(orderDetail.order)
            .addTo(this)

        // 注文者
        MypageOrderAddressBindingModel()
            .ids(modelCountBuiltSoFar)
            .title("注文者：")
            .addressText(getAddressText(orderDetail.billingAddress))
            .addTo(this)

        // お届け先
        MypageOrderAddressBindingModel()
            .ids(modelCountBuiltSoFar)
            .title("お届け先：")
            .addressText(getAddressText(orderDetail.shippingAddress))
            .addTo(this)

        // 各行
        orderDetail.order.lineItems.forEach {
            // Each line item adds one row, so the following models' IDs shift by the number of
            // items.
            MypageOrderListItemBindingModel()
                .setOrderItem(it)
                .setDelegate(delegate)
                .setIds(modelCountBuiltSoFar)
                .addTo(this)
        }

        // アジャストメント
        MypageOrderAdjustmentBindingModel()
            .setIds(modelCountBuiltSoFar)
            .setReason(orderDetail.adjustmentReason)
            .setTotal(orderDetail.adjustmentTotal)
            .addIf(orderDetail.hasAdjustment, this)

        // 注文詳細
        MypageOrderDescriptionModel()
            .id(modelCountBuiltSoFar)
            .description(orderDetail.description)
            .addIf(orderDetail.description.isNotEmpty(), this)

        // The footer receives the whole order detail plus the delegate rather than individual
        // fields.
        MypageOrderFooterBindingModel()
            .setIds(modelCountBuiltSoFar)
            .setOrderDetail(orderDetail)
            .setDelegate(delegate)
            .addTo(this)

        // When paymentInfo is null, this block is skipped, and so are the help-link block further
        // down and the 5f spacer between them.
        orderDetail.paymentInfo?.let { paymentInfo ->
            paymentInfo.additionalInfoList.forEach {
                // There is one additional-info row per entry, added before the gray spacer.
                MypageOrderFooterPaymentInfoAdditionalInfoModel()
                    .dto(it)
                    .id(modelCountBuiltSoFar)
                    .addTo(this)
            }

            // お支払い
            addSpaceWithBackgroundModel(
                5f,
                R.color.border_gray,
                modelCountBuiltSoFar
            )
            // Each payment button copies its title, theme and URL from the DTO and shares the
            // delegate.
            paymentInfo.buttons.forEach {
                MypageOrderFooterButtonBindingModel()
                    .setTitle(it.title)
                    .setTheme(it.theme)
                    .setUrl(it.url)
                    .setDelegate(delegate)
                    .id(modelCountBuiltSoFar)
                    .addTo(this)
            }
        }

        // お問い合わせ
        MypageOrderFooterButtonBindingModel()
            .id(modelCountBuiltSoFar)
            .setTitle("お問い合わせ")
            .setTheme("gray_darker")
            .setUrl(orderDetail.inquiryUrl)
            .setDelegate(delegate)
            .addIf(orderDetail.inquiryUrl.isNotEmpty(), this)

        // This 8f gray spacer is always added, whether or not payment info or an inquiry URL
        // exists.
        addSpaceWithBackgroundModel(
            8f,
            R.color.border_gray,
            modelCountBuiltSoFar
        )

        // お支払い方法について
        orderDetail.paymentInfo?.let { paymentInfo ->
            addCaptionModel(
                "お支払い方法について",
                modelCountBuiltSoFar,
                true
            ) { paymentInfo.helpUrls.isNotEmpty() }

            // There is one help-link row per URL; an empty list adds only the caption call above.
            paymentInfo.helpUrls.forEach {
                MypageOrderFooterPaymentInfoHelpUrlBindingModel()
                    .helpUrl(it)
                    .delegate(delegate)
                    .withIds(modelCountBuiltSoFar)
                    .addTo(this)
            }
        }

        // A 130f spacer in the ui_level2 colour always closes the list.
        addSpaceWithBackgroundModel(
            130f,
            R.color.ui_level2,
            modelCountBuiltSoFar
        )
    }

    /**
     * アドレスオブジェクから住所のテキストを取得する
     *
     * @param address アドレス
     * @return 住所のテキスト
     */
    private fun getAddressText(address: OrderDetailRootDTO.OrderDetail.Address): String {
        // The four fields are joined with newlines in this order, so an empty field still leaves a
        // blank line; for example, an empty postcode yields name, an empty line, place and phone.
        return listOf(address.name, address.postcode, address.place, address.phone)
            .joinToString("\n")
    }
}
