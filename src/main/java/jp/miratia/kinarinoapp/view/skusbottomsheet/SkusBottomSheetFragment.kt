/*
 * Shows an item's SKU groups in a bottom sheet where the user can bookmark SKUs, add them to the
 * cart and register or cancel restock notices. The groups come from a saved-state DTO, then an
 * argument DTO, and, when an item id is passed, from a Load action. Each user callback from the
 * Epoxy controller becomes a SkuAction dispatched to SkuListReducer. Its viewStates stream redraws
 * the list and its effectStream opens modals, dismisses the sheet or navigates. The companion show
 * methods add an instance only when the fragment manager holds no sheet yet.
 */
package jp.miratia.kinarinoapp.view.skusbottomsheet

import app.cart.action.SkuAction
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.SkuSheetBinding
import app.binding.visibility.addFragment
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.core.coupon.isCouponAvailable
import jp.miratia.dto.firebaseanalytics.OpenSkusBottomSheetFragmentDTO
import jp.miratia.dto.sku.ButtonActionType
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.sku.MallSkuGroupDTO
import jp.miratia.dto.sku.SkuBottomSheetDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.FirebaseAnalyticsHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.item.modal.NotificationModalDialogFragment
import jp.miratia.kinarinoapp.view.skusbottomsheet.epoxy.SkusBottomSheetEpoxyController
import jp.miratia.kinarinoapp.view.util.Refreshable
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.skulist.SkuListReducer
import app.common2.RxUtils
import app.notification.modal.NotificationModalState.Dismissed
import app.notification.modal.NotificationModalState.Hidden
import app.notification.modal.NotificationModalState.ShowNotificationModal
import app.skulist.viewstate.SkuListViewState

class SkusBottomSheetFragment : BottomSheetDialogFragment(), SkuBottomSheetListener {
  /**
   * Assigned in onAttach only when the host context implements Refreshable, and read when a Hidden
   * effect arrives.
   */
  private lateinit var toCartPageChangeable: Refreshable

  // 状態復元時に保存されたDTO
  private var savedDto: SkuBottomSheetDTO? = null
  private lateinit var binding: SkuSheetBinding

  private val itemId by lazy {
    requireArguments().getInt(KEY_ITEM_ID, 0)
  }

  // グループ一覧の中でどの場所がタップされたかを判定するために使う
  private val tappedListIndex by lazy {
    // A missing key and a stored 0 both become null, so onSkuAdd then leaves out tap_area; a
    // stored 3 gives tap_area "カートに入れる_3".
    requireArguments().getInt(KEY_TAPPED_LIST_INDEX, 0).let { if (it == 0) null else it }
  }

  private val isNeedCartActionBroadcast: Boolean by lazy {
    requireArguments().getBoolean(KEY_IS_NEED_CART_ACTION_BROADCAST, false)
  }

  private val dto: SkuBottomSheetDTO? by lazy {
    // API 33 and above use the typed getSerializable overload, and older versions cast the untyped
    // result; the value is null for sheets opened through show(), which pass no DTO.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      requireArguments().getSerializable(
        KEY_DTO,
        SkuBottomSheetDTO::class.java
      )
    } else {
      requireArguments().getSerializable(KEY_DTO) as SkuBottomSheetDTO?
    }
  }

  /**
   * itemId falls back to 0 when the key is absent, which is the case for sheets built by
   * newInstanceWithDto, so those never dispatch Load.
   */
  private val hasItemId: Boolean
    get() = itemId != 0

  private val controller: SkusBottomSheetEpoxyController by lazy {
    SkusBottomSheetEpoxyController(
      WeakReference(this)
    )
  }

  /**
   * The initial state shows loading only when there is an item id to load, and starts from the
   * saved or argument groups. SKU bookmark events on the shared bus are mapped to
   * ChangeSkuBookmarkState, so bookmark changes posted there update this list.
   */
  private val reactor: SkuListReducer by lazy {
    val viewState = SkuListViewState(
      loadingViewState = LoadingViewState(hasItemId, false),
      skuGroups = skuGroups
    )
    SkuListReducer(
      viewState = viewState,
      actionStream = BookmarkEventBusHolder.skuBus.asObservable().ofType(BookmarkEvent.SkuEvent::class.java).map {
        SkuAction.ChangeSkuBookmarkState(
          skuId = it.skuBookmarkDTO.mallSkuDTO.id,
          bookmarkViewState = it.bookmarkViewState
        )
      }
    )
  }

  private val navigator by lazy {
    NavigationDispatcher(WeakReference(requireContext()))
  }

  /**
   * Saved state wins over the arguments, so a recreated sheet shows the groups it held when it was
   * saved.
   */
  private val skuGroups: List<MallSkuGroupDTO>?
    get() = savedDto?.itemSkuGroups ?: dto?.itemSkuGroups

  override fun onDismiss() {
    dismissAllowingStateLoss()
  }

  override fun onSkuSelected(mallSkuDTO: MallSkuDTO) {
    // isBookmarked is nullable: true unbookmarks, false tracks the event and then bookmarks, and
    // null does nothing. Both actions carry the current notification permission.
    when (mallSkuDTO.isBookmarked) {
      true -> reactor.dispatch(
        SkuAction.Unbookmark(
          mallSkuDTO,
          areNotificationsEnabled
        )
      )
      false -> {
        Catalyst.track(
          input = AnalyticsInputImpl.Action(
            action = "お気に入り追加(SKU)",
            data = mapOf(
              "action_page" to "SKU一覧ダイアログ",
            )
          )
        )
        reactor.dispatch(
          SkuAction.Bookmark(
            mallSkuDTO = mallSkuDTO,
            areNotificationsEnabled = areNotificationsEnabled
          )
        )
      }
      null -> {
      }
    }
  }

  override fun onCartCancel() {
    // Reloads only sheets opened with an item id; DTO-only sheets keep their current groups.
    if (hasItemId) {
      reactor.dispatch(SkuAction.Load(itemId = itemId))
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    if (context is Refreshable) {
      toCartPageChangeable = context
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Restores the groups that onSaveInstanceState stored, using the same API-level split as the
    // argument DTO.
    savedDto = savedInstanceState?.let {

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getSerializable(KEY_DTO, SkuBottomSheetDTO::class.java)
      } else {
        it.getSerializable(KEY_DTO) as SkuBottomSheetDTO?
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)

    // Inflated without a parent and then attached through setContentView below.
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(context), R.layout.fragment_skus_bottom_sheet_dialog, null, false
    )
    binding.skuListener = this

    binding.recyclerView.adapter = controller.adapter
    binding.recyclerView.addItemDecoration(SkusDividerDecoration(requireContext()))
    dialog.setContentView(binding.root)

    // Measuring with both specs 0 (UNSPECIFIED) yields the content's unconstrained height, which
    // becomes the peek height below.
    binding.root.measure(0, 0)
    val parent = binding.root.parent as? View
    FirebaseAnalyticsHolder.logEvent(
      OpenSkusBottomSheetFragmentDTO(
        itemId = itemId,
        viewClassName = parent?.javaClass?.name,
        viewParentClassName = parent?.parent?.javaClass?.name
      )
    )
    // BottomSheetBehavior.from needs a view whose layout params belong to a CoordinatorLayout, so
    // the peek height is set only when the grandparent is one.
    if (binding.root.parent.parent is CoordinatorLayout) {
      val behavior = BottomSheetBehavior.from(
        binding.root.parent as View
      )
      behavior.setPeekHeight(binding.root.measuredHeight)
    }

    (RxUtils.applySchedulers(reactor.viewStates)).subscribe {
      // Each state emission updates the loading indicator binding and rebuilds the Epoxy models.
      binding.loadingState = it.loadingViewState
      controller.setData(it)
    }

    (RxUtils.applySchedulers(reactor.effectStream)).subscribe { navigationEvent: Any ->
      when {
        (navigationEvent is ShowNotificationModal) -> {
          // Effects arrive typed as Any; the three notification-modal states are handled here, and
          // anything else is cast to NavigationEvent.
          NotificationModalDialogFragment.newInstance(navigationEvent.type)
            .addFragment(parentFragmentManager)
        }
        (navigationEvent is Hidden) -> {
          // The host is refreshed before the sheet closes.
          toCartPageChangeable.refresh()
          dismissAllowingStateLoss()
        }
        (navigationEvent is Dismissed) -> {
          dismissAllowingStateLoss()
        }
        else -> navigator.navigate(navigationEvent as NavigationEvent)
      }
    }

    // Renders the reducer's current state directly, so groups from a DTO appear before any
    // emission.
    controller.setData(reactor.currentViewState)

    if (hasItemId) {
      // Sheets opened with an item id fetch their groups here; DTO-only sheets show the passed
      // groups as they are.
      reactor.dispatch(SkuAction.Load(itemId))
    }

    return dialog
  }

  override fun onDestroy() {
    super.onDestroy()

    // The reducer lives as long as the fragment, not the dialog view.
    reactor.dispose()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // Nothing is saved when there are no groups, and onCreate then leaves savedDto null.
    val currentSkuGroups = reactor.currentViewState.skuGroups
    if (currentSkuGroups != null) {
      outState.putSerializable(KEY_DTO, SkuBottomSheetDTO(currentSkuGroups))
    }
  }

  override fun onSkuAdd(mallSkuDTO: MallSkuDTO) {
    // AddCart and RegisterRestockNotice are tracked before they are dispatched,
    // UnregisterRestockNotice is dispatched without tracking, and other types are ignored.
    when (mallSkuDTO.buttonActionType) {
      ButtonActionType.AddCart -> {
        // Declared var because += returns a new map with tap_area added.
        var eventMap = mapOf(
          "action_page" to "SKU一覧ダイアログ",
          "coupon_available" to mallSkuDTO.coupon.isCouponAvailable
        )
        tappedListIndex?.let {
          eventMap += "tap_area" to "カートに入れる_$it"
        }
        Catalyst.track(
          input = AnalyticsInputImpl.Action(
            action = "カートに入れるボタンクリック",
            data = eventMap
          )
        )
        reactor.dispatch(
          SkuAction.AddCart(
            mallSkuDTO = mallSkuDTO,
            isNeedCartActionBroadcast = isNeedCartActionBroadcast
          )
        )
      }
      ButtonActionType.RegisterRestockNotice -> {
        Catalyst.track(
          input = AnalyticsInputImpl.Action(
            action = "再入荷通知ボタンクリック",
            data = mapOf(
              "action_page" to "SKU一覧ダイアログ",
              "coupon_available" to mallSkuDTO.coupon.isCouponAvailable
            )
          )
        )
        reactor.dispatch(
          SkuAction.RegisterRestockNotice(
            mallSkuDTO.id,
            areNotificationsEnabled
          )
        )
      }
      ButtonActionType.UnregisterRestockNotice -> {
        reactor.dispatch(
          SkuAction.UnregisterRestockNotice(
            mallSkuDTO.id,
            areNotificationsEnabled
          )
        )
      }
      else -> {
      }
    }
  }

  private val areNotificationsEnabled: Boolean
    get() = (context?.let { androidx.core.app.NotificationManagerCompat.from(it).areNotificationsEnabled() }) ?: true

  companion object {

    /**
     * The tap index is written only when it is non-null, so its lazy reader sees 0 and maps that
     * to null.
     */
    private fun newInstance(
      itemId: Int,
      isNeedCartActionBroadcast: Boolean,
      tappedListIndex: Int?
    ): SkusBottomSheetFragment {
      val fragment = SkusBottomSheetFragment()
      val bundle = Bundle()
      bundle.putInt(KEY_ITEM_ID, itemId)
      bundle.putBoolean(KEY_IS_NEED_CART_ACTION_BROADCAST, isNeedCartActionBroadcast)
      tappedListIndex?.let {
        bundle.putInt(KEY_TAPPED_LIST_INDEX, it)
      }
      fragment.arguments = bundle
      return fragment
    }

    private const val KEY_ITEM_ID = "keyItemId"
    private const val KEY_TAPPED_LIST_INDEX = "keyTappedListIndex"
    private const val KEY_IS_NEED_CART_ACTION_BROADCAST = "keyIsNeedCartActionBroadcast"
    private const val KEY_DTO = "keyDTO"

    fun show(
      fragmentManager: FragmentManager,
      itemId: Int,
      isNeedCartActionBroadcast: Boolean = false,
      tappedListIndex: Int? = null
    ) {
      // Skips adding a sheet while any SkusBottomSheetFragment is already in this manager, so
      // sheets are not stacked.
      if (!containsSkusBottomSheet(fragmentManager)) {
        newInstance(itemId, isNeedCartActionBroadcast, tappedListIndex).addFragment(fragmentManager)
      }
    }

    fun showWithDto(
      fragmentManager: FragmentManager,
      dto: SkuBottomSheetDTO
    ) {
      if (!containsSkusBottomSheet(fragmentManager)) {
        newInstanceWithDto(dto).addFragment(fragmentManager)
      }
    }

    /**
     * Checks only the fragments held directly by the given manager.
     */
    private fun containsSkusBottomSheet(fragmentManager: FragmentManager) =
      fragmentManager.fragments.any { it is SkusBottomSheetFragment }

    /**
     * Only the DTO is stored, so the sheet has no item id and never dispatches Load or reloads on
     * cart cancel.
     */
    private fun newInstanceWithDto(dto: SkuBottomSheetDTO): SkusBottomSheetFragment {
      val fragment = SkusBottomSheetFragment()
      val bundle = Bundle()
      bundle.putSerializable(KEY_DTO, dto)
      fragment.arguments = bundle
      return fragment
    }
  }
}
