/*
 * Shows a bottom sheet that lists the gifts of one or two sections in a two-column grid run by an
 * Epoxy controller, reading them from a ModalContent passed as a serialized argument.
 * onCreateDialog inflates the layout, binds the tab labels and which tab is selected, wires the
 * clicks and fills the controller with the initial section's gifts. It then measures the root so
 * that the sheet's peek height fits the content. Clicking a section view tracks it, swaps the
 * selected state and reloads the grid from the top. The close view tracks using the page name
 * cached in onResume, then dismisses.
 */
package jp.miratia.kinarinoapp.view.gift.christmas

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.visibility.addFragment
import app.binding.visibility.setVisibleOrGone
import app.databinding.LoadingListBinding3
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.gift.ChristmasGiftDTO.MoreButton.ModalContent
import jp.miratia.dto.gift.ChristmasGiftDTO.MoreButton.ModalContent.GiftSectionKey
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.gift.christmas.epoxy.ChristmasGiftTypeEpoxyController

class ChristmasGiftTypeDialogFragment : BottomSheetDialogFragment() {

    /**
     * Built on first use, which is bindTabs inside onCreateDialog. requireArguments throws if the
     * fragment has no arguments, and the non-null cast throws if the key is missing, so instances
     * should be made through show.
     */
    private val dto: ModalContent by lazy {
        val bundle = requireArguments()
        // The typed getSerializable overload is only available from API 33
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(keyModalContent, ModalContent::class.java)
        } else {
            bundle.getSerializable(keyModalContent) as ModalContent?
        }
        serializable!! as ModalContent
    }

    private lateinit var binding: LoadingListBinding3

    /**
     * Set in onAttach, which runs before onCreateDialog, so setupClickListeners can pass it to the
     * controller. Stays null when the hosting activity does not implement the interface.
     */
    private var delegate: ChristmasGiftTypeDialogDelegate? = null

    /**
     * The span count of 2 has to match the GridLayoutManager and the spacing decoration in
     * setupRecyclerView, or the span sizes and spacing will not line up.
     */
    private val christmasGiftController: ChristmasGiftTypeEpoxyController by lazy {
        ChristmasGiftTypeEpoxyController().apply {
            setSpanCount(2)
        }
    }

    /**
     * Filled in onResume from dto.catalyst.trackState and sent as action_page when the close view
     * is clicked.
     */
    private var trackState = ""

    private fun updateGiftTab(isExist: Boolean) {
        binding.christmasGiftTabView.isSelected = isExist
    }

    private fun updateHomeTab(isExist: Boolean) {
        // Shows the list on every call, so both tab paths leave it visible.
        binding.recyclerview.setVisibleOrGone(true)
        binding.priceView.isSelected = isExist
    }

    private fun setupClickListeners() {
        // A click on the section that is already selected returns early, so it is neither tracked
        // nor reloaded twice. tabInfos is searched once for tracking and once for data. If no tab
        // has the key, the selection still switches but the list keeps its old data.
        binding.contentLayout.setOnClickListener {
            if (binding.christmasGiftTabView.isSelected) {
                return@setOnClickListener
            }
            dto.tabInfos.find {
                it.transitionKey == GiftSectionKey.ChristmasGift
            }?.let {
                Catalyst.trackAction(it.catalyst)
            }
            updateHomeTab(false)
            updateGiftTab(true)
            dto.tabInfos.find {
                it.transitionKey == GiftSectionKey.ChristmasGift
            }?.let {
                christmasGiftController.setData(it.gifts)
                binding.recyclerview.scrollToPosition(0)
            }
        }
        // Same flow as the ChristmasGift click, but for the HomeChristmas section.
        binding.overlayLayout.setOnClickListener {
            if (binding.priceView.isSelected) {
                return@setOnClickListener
            }
            dto.tabInfos.find {
                it.transitionKey == GiftSectionKey.HomeChristmas
            }?.let {
                Catalyst.trackAction(it.catalyst)
            }
            updateGiftTab(false)
            updateHomeTab(true)
            dto.tabInfos.find {
                it.transitionKey == GiftSectionKey.HomeChristmas
            }?.let {
                christmasGiftController.setData(it.gifts)
                binding.recyclerview.scrollToPosition(0)
            }
        }
        binding.subtitleView.setOnClickListener {
            Catalyst.trackAction(
                CatalystTrackActionDTO(
                    "イベント特集_モーダルを閉じるボタンクリック",
                    mapOf(
                        "action_page" to trackState
                    )
                )
            )
            // dismissAllowingStateLoss does not throw when the state has already been saved.
            dismissAllowingStateLoss()
        }
        christmasGiftController.delegate = delegate
    }

    private fun setupRecyclerView() {
        binding.recyclerview.adapter = christmasGiftController.adapter
        binding.recyclerview.layoutManager =
            GridLayoutManager(context, 2).apply {
                // The grid and the decoration share the controller's span lookup, so each model's
                // span size decides both its width and its spacing.
                spanSizeLookup = christmasGiftController.spanSizeLookup
            }
        binding.recyclerview.addItemDecoration(
            EpoxySpacingDecoration(
                requireContext(),
                2,
                15,
                christmasGiftController.spanSizeLookup
            )
        )
        // Without an item animator, swapping sections replaces the items with no change animation.
        binding.recyclerview.itemAnimator = null
    }

    private fun bindTabs() {
        val tabInfos = dto.tabInfos
        val containsGiftTab = tabInfos.any {
            it.transitionKey == GiftSectionKey.ChristmasGift
        }
        val containsHomeTab = tabInfos.any {
            it.transitionKey == GiftSectionKey.HomeChristmas
        }
        // The tab bar appears only when both keys are present. For example, if only ChristmasGift
        // exists, tabArea is hidden and just that list shows.
        val isVisibleTab = containsGiftTab && containsHomeTab

        // Any initializeKey other than ChristmasGift selects the home view, even when no
        // HomeChristmas tab exists.
        val isGiftTab = dto.initializeKey == GiftSectionKey.ChristmasGift
        binding.tabArea.setVisibleOrGone(isVisibleTab)
        binding.priceView.text =
            tabInfos.find { it.transitionKey == GiftSectionKey.HomeChristmas }?.name
        binding.christmasGiftTabView.text =
            tabInfos.find { it.transitionKey == GiftSectionKey.ChristmasGift }?.name
        updateGiftTab(isGiftTab)
        updateHomeTab(!isGiftTab)
    }

    private fun setupViews() {
        bindTabs()
        setupClickListeners()
        setupRecyclerView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        delegate = activity as? ChristmasGiftTypeDialogDelegate
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_christmas_gift_type_dialog, null, false)
        setupViews()
        dialog.setContentView(binding.root)
        // The list is filled before the measure, so its kinds count in the height measured.
        // When no tab matches the initial key, no data is set and the list stays empty.
        when (dto.initializeKey) {
            GiftSectionKey.HomeChristmas -> {
                dto.tabInfos.find {
                    it.transitionKey == GiftSectionKey.HomeChristmas
                }?.let {
                    christmasGiftController.setData(it.gifts)
                }
            }
            GiftSectionKey.ChristmasGift -> {
                dto.tabInfos.find {
                    it.transitionKey == GiftSectionKey.ChristmasGift
                }?.let {
                    christmasGiftController.setData(it.gifts)
                }
            }
        }
        // Both measure specs are 0, which means UNSPECIFIED, so measuredHeight is the full height
        // the content wants.
        binding.root.measure(0, 0)
        // After setContentView the root's parent is the sheet container. The peek height is set
        // only when its parent is a CoordinatorLayout, as BottomSheetBehavior.from needs.
        if (binding.root.parent.parent is CoordinatorLayout) {
            val behavior = BottomSheetBehavior.from(binding.root.parent as View)
            behavior.peekHeight = binding.root.measuredHeight
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        trackState = dto.catalyst.trackState
        // Runs on every resume, so coming back from another screen tracks the state again.
        Catalyst.trackState(dto.catalyst)
    }

    /**
     * Implemented by the hosting activity and passed to the controller through the delegate field.
     */
    interface ChristmasGiftTypeDialogDelegate {
        fun onClickGiftItem(
            condition: MallSearchItemsConditionDTO,
            title: String,
            trackAction: CatalystTrackActionDTO
        )
    }

    companion object {
        private const val keyModalContent = "keyModalContent"

        /**
         * Matches any instance of this fragment held by the manager, whatever its tag.
         */
        private fun hasFragment(fragmentManager: FragmentManager): Boolean {
            return fragmentManager.fragments.any { it is ChristmasGiftTypeDialogFragment }
        }

        private fun newInstance(content: ModalContent): ChristmasGiftTypeDialogFragment {
            val fragment = ChristmasGiftTypeDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(keyModalContent, content)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A call made while an instance is already attached does nothing, so repeated taps do not
         * stack sheets.
         */
        fun show(fragmentManager: FragmentManager, dto: ModalContent) {
            if (!hasFragment(fragmentManager)) {
                val fragment = newInstance(dto)
                fragment.addFragment(fragmentManager, "ChristmasGiftGiftTypeDialogFragment")
            }
        }
    }
}
