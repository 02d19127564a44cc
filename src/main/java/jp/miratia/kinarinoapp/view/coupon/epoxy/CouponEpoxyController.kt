/*
 * Builds the coupon detail screen from a CouponViewState. When the coupon is present it adds
 * warnings, a header and the info card. When the detail is present it adds the description, an
 * optional constraint card, a caution button and footer sections in the order received. A loading
 * row comes last. Both delegates are held weakly, and if either has been collected nothing is
 * built. Most ids come from modelCountBuiltSoFar, so they depend on position in the build order.
 * Item rows are keyed by item id instead.
 */
package jp.miratia.kinarinoapp.view.coupon.epoxy

import app.common2.WeakReferenceUtil
import coupon.CouponViewState
import app.model.cart.ItemListElementViewState
import app.ui.item.EpoxyModelBuilder
import itemlist.WarningTextModel
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.core.coupon.CouponType
import jp.miratia.dto.coupon.CouponDetailDTO
import jp.miratia.kinarinoapp.CouponCautionBindingModel
import jp.miratia.kinarinoapp.CouponDescriptionBindingModel
import jp.miratia.kinarinoapp.CouponHeaderModel
import jp.miratia.kinarinoapp.CouponInfoBindingModel
import jp.miratia.kinarinoapp.CouponItemsMoreButtonModel
import jp.miratia.kinarinoapp.CouponListElementBindingModel
import jp.miratia.kinarinoapp.DividerBindingModel
import jp.miratia.kinarinoapp.MiratiaCouponDetailBindingModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import jp.miratia.kinarinoapp.extension.addCaptionModel
import jp.miratia.kinarinoapp.view.coupon.CouponView
import app.loading.LoadingModel
import java.lang.ref.WeakReference

class CouponEpoxyController(
    private val wDelegate: WeakReference<CouponView>,
    private val wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) :
    FilteringDuplicatesTypedEpoxyController<CouponViewState>() {

    override fun buildModels(couponViewState: CouponViewState) {
        // Returning here leaves the model list empty for this build.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val bottomLoadingViewDelegate = WeakReferenceUtil.get(wBottomLoadingViewDelegate) ?: return

        // Null until the coupon has loaded, so header and info appear only after that.
        couponViewState.couponDTO?.let { coupon ->
            coupon.warnings.forEach {
                // Each warning adds a text row followed by a divider, and both span the full
                // width.
                WarningTextModel().apply {
                    setText(it)
                    spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    // The counter is unique within one build because each added model raises it.
                    id(modelCountBuiltSoFar.toLong())
                }.addTo(this)
                DividerBindingModel().apply {
                    setBackground(R.color.background_main)
                    spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    id(modelCountBuiltSoFar)
                }.addTo(this)
            }
            CouponHeaderModel()
                .setIds(modelCountBuiltSoFar)
                .setHeaderText(coupon.headerText)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

            CouponInfoBindingModel().setIds(modelCountBuiltSoFar)
                .setCouponDTO(coupon)
                .setDelegate(delegate)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }

        // Description, constraint card, caution button and footer are all skipped until the detail
        // has loaded.
        couponViewState.couponDetailDTO?.let { detail ->
            CouponDescriptionBindingModel().id(modelCountBuiltSoFar)
                .setDescription(detail.description)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

            // The constraint card is shown only for Miratia-type coupons.
            if (detail.coupon.type == CouponType.Miratia) {
                MiratiaCouponDetailBindingModel().setIds(modelCountBuiltSoFar)
                    .setConstraintInfo(detail.coupon.constraintInfo)
                    .setDelegate(delegate)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .addTo(this)
            }

            // The button forwards its taps to the coupon view delegate.
            CouponCautionButtonBindingModel().id(modelCountBuiltSoFar)
                .buttonText(detail.button.text)
                .delegate(delegate)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

            // Undefined footer content adds nothing.
            detail.footerContents.forEach {
                when (it) {
                    is CouponDetailDTO.FooterContent.Items -> {
                        // Each item section opens with a caption and a 7.5 dp divider-colored
                        // spacer.
                        addCaptionModel(it.title, modelCountBuiltSoFar, true)
                        SpaceWithBackgroundBindingModel_()
                            .heightDp(7.5f)
                            .background(R.color.divider)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }.id(modelCountBuiltSoFar).addTo(this)
                        // The bookmark flag is taken from the view state and copied into each item
                        // DTO, so a change in bookmarks shows after the next rebuild. These rows
                        // set no span override, so they take the default span size and fill the
                        // grid columns.
                        it.contents.forEach { item ->
                            ItemListElementViewState(
                                dto = item.content.copy(
                                    isBookmarked = couponViewState.isBookmarked(item.content)
                                )
                            ).let { viewState ->
                                EpoxyModelBuilder().setViewState(viewState)
                                    .id("""Items-${item.content.id}""")
                                    .setOnClick { delegate.onMallItemTracked(viewState.dto, item.catalyst) }
                                    .showBookmark(true)
                                    .setBookmarkDelegate(delegate).addTo(this)
                            }
                        }

                        // The more button carries the section's catalyst, so the delegate can
                        // track the tap.
                        CouponItemsMoreButtonModel().setTitle(it.moreButton.title)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .setDelegate(delegate)
                            .setCatalystTrackActionDTO(it.moreButton.catalyst)
                            .setIds(modelCountBuiltSoFar)
                            .addTo(this)
                    }
                    is CouponDetailDTO.FooterContent.Coupons -> {
                        addCaptionModel(it.title, modelCountBuiltSoFar, true)
                        // Coupon cards here are keyed by the running counter, not by coupon id.
                        it.contents.forEach { coupon ->
                            CouponListElementBindingModel()
                                .setCoupon(coupon.content)
                                .setCatalyst(coupon.catalyst)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .setDelegate(delegate)
                                .id(modelCountBuiltSoFar).addTo(this)
                        }
                    }
                    is CouponDetailDTO.FooterContent.Caution -> {
                        addCaptionModel(it.title, modelCountBuiltSoFar, true)
                        CouponCautionBindingModel()
                            .text(it.text)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .id(modelCountBuiltSoFar)
                            .addTo(this)
                    }
                    is CouponDetailDTO.FooterContent.Undefined -> {
                    }
                }
            }
        }

        // The row is added only while loading or after an error. When the state is neither, it is
        // left out.
        LoadingModel()
            .modelCountBuiltSoFar(modelCountBuiltSoFar)
            .loadingViewState(couponViewState.loadingViewState)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .delegate(bottomLoadingViewDelegate)
            .addIf(
                couponViewState.loadingViewState.isLoading
                    || couponViewState.loadingViewState.isError,
                this
            )
    }
}
