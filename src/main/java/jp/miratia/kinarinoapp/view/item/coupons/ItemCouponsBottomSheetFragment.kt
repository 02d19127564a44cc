/*
 * Shows an item's coupons in a bottom sheet, with a loading or error row under the list. The
 * companion's show call adds a sheet only when the fragment manager holds none, and passes the
 * title and an initial view state as arguments. onCreateDialog inflates the layout, gives the
 * state to the Epoxy controller and sets the peek height from the measured content. If the
 * arguments carry no coupons, it then takes each new state from the coupons event bus. A retry
 * marks the state as loading and posts on the item event bus, and a coupon click opens that coupon
 * and closes the sheet.
 */
package jp.miratia.kinarinoapp.view.item.coupons

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.CouponListBinding
import decoration.BrandItemDecoration
import app.binding.visibility.addFragment
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.core.coupon.CouponLinkDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.ItemCouponsEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ItemEventBusHolder
import jp.miratia.kinarinoapp.view.coupon.CouponActivity
import jp.miratia.kinarinoapp.view.item.coupons.epoxy.ItemCouponsEpoxyController
import jp.miratia.kinarinoapp.viewstate.item.coupons.ItemCouponsViewState
import app.common2.RxUtils

class ItemCouponsBottomSheetFragment : BottomSheetDialogFragment(), CouponsListener {

    companion object {
        /**
         * Checks every fragment the manager holds, so a second show call while a sheet is attached
         * does nothing.
         */
        private fun hasOpenSheet(fragmentManager: FragmentManager): Boolean {
            return fragmentManager.fragments.any { fragment ->
                fragment is ItemCouponsBottomSheetFragment
            }
        }

        /**
         * A null title or state is left out of the bundle. The state goes in as Serializable, so
         * ItemCouponsViewState must stay serializable.
         */
        private fun createFragment(
            title: String?,
            itemCouponsViewState: ItemCouponsViewState?
        ): ItemCouponsBottomSheetFragment {
            return ItemCouponsBottomSheetFragment().also {
                it.arguments = Bundle().apply {
                    title?.let { putString("keyTitle", it) }
                    itemCouponsViewState?.let { putSerializable("keyCouponLinkDTO", it) }
                }
            }
        }

        /**
         * Coupons may be null. The sheet then waits for them on the coupons bus, with the loading
         * flags given here shown meanwhile.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String?, coupons: List<CouponLinkDTO>?,
            isLoading: Boolean,
            isError: Boolean
        ) {
            if (!hasOpenSheet(fragmentManager)) {
                addFragment(
                    createFragment(title,
                        ItemCouponsViewState(coupons, LoadingViewState(isLoading, isError)
                        )
                    ), fragmentManager
                )
            }
        }
    }

    /**
     * The controller holds the fragment and the retry listener only weakly. Because it is lazy, it
     * is first built in onCreateDialog, after loadingListener below has been initialized.
     */
    private val controller by lazy {
        ItemCouponsEpoxyController(WeakReference(this), WeakReference(loadingListener))
    }

    private val epoxyController
        get() = controller

    /**
     * On API 33 and later this uses the typed getSerializable, and on older versions a cast. The
     * !! throws on first access if the state is missing, but show always stores one.
     */
    private val initialViewState by lazy {
        requireArguments().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("keyCouponLinkDTO", ItemCouponsViewState::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("keyCouponLinkDTO") as ItemCouponsViewState?
            }
        }!!
    }

    /**
     * Null when show was given no title.
     */
    private val title by lazy {
        requireArguments().getString("keyTitle")
    }

    private lateinit var binding: CouponListBinding
    private lateinit var currentViewState: ItemCouponsViewState
    /**
     * Set only when the bus subscription is made, and disposed in onDestroy.
     */
    private var subscription: Disposable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)

        // Inflated without a parent, because the dialog becomes its parent through setContentView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_item_coupons_bottom_sheet_dialog, null, false)

        binding.coupon = this
        binding.couponCode = title
        binding.recyclerView.adapter = this.epoxyController.adapter
        binding.recyclerView.addItemDecoration(BrandItemDecoration(requireContext()))

        dialog.setContentView(binding.root)

        // This must be set before the bus subscription or a retry can run, because both read or
        // copy it. The rows are set before the measure, so they count in the height measured.
        currentViewState = initialViewState
        epoxyController.setData(currentViewState)

        // Both specs 0 mean MeasureSpec.UNSPECIFIED, so measuredHeight is the content's full
        // natural height, and the sheet peeks at that height.
        binding.root.measure(0, 0)
        // The root's parent is the container that holds the bottom sheet behavior.
        // BottomSheetBehavior.from throws if that view has no behavior.
        val mDialogContentView = binding.root.parent as View
        val mBehavior = BottomSheetBehavior.from(mDialogContentView)
        mBehavior.setPeekHeight(binding.root.measuredHeight)

        // Without coupons in the arguments, wait for them to arrive on the event bus
        if (initialViewState.contents == null) {
            // Each emitted state replaces the current one whole, loading flags included.
            subscription = RxUtils.applySchedulers(ItemCouponsEventBusHolder.getBus().asObservable())
                .subscribe {
                    currentViewState = it
                    epoxyController.setData(currentViewState)
                }
        }

        return dialog
    }

    /**
     * dismissAllowingStateLoss avoids an exception if state was already saved while the activity
     * starts.
     */
    override fun onCouponLinkClicked(couponLinkDTO: CouponLinkDTO) {
        Catalyst.track(AnalyticsInputImpl.Action(couponLinkDTO.catalyst.trackAction, couponLinkDTO.catalyst.parameters))
        startActivity(CouponActivity.createIntentWithId(requireContext(), couponLinkDTO.id))
        dismissAllowingStateLoss()
    }

    /**
     * A refresh only closes the sheet; no reload is done here.
     */
    override fun refreshCoupons() {
        dismissAllowingStateLoss()
    }

    /**
     * Stops bus updates, so the controller is not fed after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.let {
            subscription?.dispose()
        }
    }

    /**
     * copy keeps the current coupons and replaces only the flags, so the list stays while the
     * bottom row shows loading.
     */
    private val loadingListener: LoadingView.OnRetryListener = object : LoadingView.OnRetryListener {
        override fun onRetry() {
            currentViewState = currentViewState.copy(
                loadingViewState = LoadingViewState(
                    isLoading = true,
                    isError = false
                )
            )
            epoxyController.setData(currentViewState)



            // Nothing here waits for a reply. A new state reaches the sheet only through the
            // subscription, which exists only when the initial contents were null.
            ItemEventBusHolder.getBus().post(Unit)
        }
    }
}
