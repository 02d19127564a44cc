/*
 * Shows the advanced item search filter sheet and keeps every control in sync with one search
 * condition held in viewModel.state. Each user action builds a new condition through
 * ItemSearchConditionUpdater and assigns it to the state. A collector started from onViewCreated
 * then redraws every section from that value. Category, store and sales type open
 * RenveLiaActivity, and brand opens TalroTroActivity; each result comes back through a launcher
 * and is merged into the current condition. The first condition is read from
 * ItemSearchStateHolder.currentCondition, and the search button hands the condition to the host's
 * ItemSearchFilterDelegate.
 */
package jp.miratia.kinarinoapp.view.itemsearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common2.setBoldStyle
import app.common2.setTextColorRes
import app.databinding.FilterSheetBinding
import app.databinding.SimpleTextRowBinding
import app.databinding.SwitchItemBinding3
import app.itemsearch.state.ItemSearchStateHolder
import app.itemsearch.viewmodel.ItemSearchViewModel
import jp.miratia.component.core.util.KeyboardUtil
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition.BaseSelectInput
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition.SelectInput
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition.SwitchInput
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionUpdater
import jp.miratia.kinarinoapp.service.eventbus.SettingsLoadedEventBusHolder
import jp.miratia.kinarinoapp.view.talrotro.TalroTroActivity
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivity
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.util.AfterTextChangeWatcher
import jp.miratia.kinarinoapp.view.util.PriceSliderView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ItemAdvancedSearchFragment : Fragment(), PriceSliderView.PriceChangeListener {

    companion object {
        fun newInstance(): ItemAdvancedSearchFragment = ItemAdvancedSearchFragment()
    }

    /**
     * Inflated lazily from the fragment's own inflater, so one binding lives for the whole
     * fragment instance and is reused each time the view is recreated.
     */
    private val binding: FilterSheetBinding by lazy {
        FilterSheetBinding.inflate(layoutInflater)
    }
    private val viewModel: ItemSearchViewModel = ItemSearchViewModel()

    private lateinit var delegate: ItemSearchFilterDelegate

    /**
     * Set on the first onViewCreated so listeners and result launchers are attached to the shared
     * binding only once.
     */
    private var isViewBound = false

    private fun onCategoryClick(
        resultLauncher: ActivityResultLauncher<Intent>,
        view: View,
    ) {
        launchRenveLia(
            resultLauncher,
            selectInput = viewModel.state.value.category
        )
    }

    private fun onStoreClick(
        resultLauncher: ActivityResultLauncher<Intent>,
        view: View,
    ) {
        // Store is the only select input whose picker is opened with shouldBeSearchable set to
        // true; category and sales type use the default false.
        launchRenveLia(
            resultLauncher,
            selectInput = viewModel.state.value.store,
            shouldBeSearchable = true
        )
    }

    private fun onSalesTypeClick(
        resultLauncher: ActivityResultLauncher<Intent>,
        view: View,
    ) {
        launchRenveLia(
            resultLauncher,
            selectInput = viewModel.state.value.salesType
        )
    }

    private fun onBrandClick(
        resultLauncher: ActivityResultLauncher<Intent>,
        view: View,
    ) {
        // Brand uses TalroTroActivity instead of RenveLiaActivity and passes the brand's current
        // query parameter so the picker can start from the existing choice.
        resultLauncher.launch(
            TalroTroActivity.createIntent(requireContext(), false, viewModel.state.value.brand.query.queryParameter)
        )
    }

    /**
     * secondText gets the input's title, and firstText gets its fixedConditionTitle. firstText is
     * shown bold in R.color.primary when a fixed condition is set and in the normal text color
     * otherwise.
     */
    private fun SimpleTextRowBinding.bindSelectInput(
        selectInput: BaseSelectInput,
    ) {
        secondText.setText(selectInput.title)
        firstText.apply {
            setBoldStyle(selectInput.hasFixedCondition)
            setTextColorRes(
                if (selectInput.hasFixedCondition) {
                    R.color.primary
                } else {
                    R.color.text_color
                }
            )
            setText(selectInput.fixedConditionTitle)
        }
    }

    private fun SwitchItemBinding3.bindSwitchInput(
        switchInput: SwitchInput,
    ) {
        titleText.setText(switchInput.title)
        // Android calls the checked-change listener only when the checked value actually changes,
        // so redrawing an unchanged condition does not write it back into the state.
        switchControl.isChecked = switchInput.isChecked
    }

    private fun launchRenveLia(
        launcher: ActivityResultLauncher<Intent>,
        selectInput: SelectInput,
        shouldBeSearchable: Boolean = false,
    ) {
        // The option list is passed through the shared ItemSearchStateHolder rather than the
        // intent, so it must be assigned before the activity is launched.
        ItemSearchStateHolder.primaryDataSet = selectInput.dataSet
        launcher.launch(
            RenveLiaActivity.createIntent(
                requireContext(),
                selectInput.title,
                shouldBeSearchable,
            )
        )
    }

    private fun registerConditionLauncher(
        copyItemSearchCondition: (RenveLiaActivityResult) -> ItemSearchCondition,
    ): ActivityResultLauncher<Intent> {
        // The launcher wraps StartActivityForResult and turns each returned result into a whole
        // new condition by calling the given copy function.
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            applyLayeredResult(copyItemSearchCondition, result)
        }
    }

    private fun applyLayeredResult(
        copyItemSearchCondition: (RenveLiaActivityResult) -> ItemSearchCondition,
        result: ActivityResult,
    ) {
        // A cancelled pick, or a result with no intent data, leaves the current condition
        // unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        // The copy lambdas passed in from onViewCreated read viewModel.state.value when they run.
        // The result is therefore merged into the condition as it stands when the picker returns.
        viewModel.state.value = copyItemSearchCondition(
            RenveLiaActivityResult.fromIntent(data)
        )
    }

    private fun observableCondition(): Job {
        // Collection is tied to the view lifecycle and runs only while it is at least STARTED.
        // Each emitted condition redraws every section of the sheet.
        return viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { condition ->
                    binding.priceInput.apply {
                        hint = condition.keyword.hintText
                        // Calling setText only when the text differs keeps the cursor in place
                        // while the user types. It also pairs with the equality check in the text
                        // watcher, so a redraw does not feed the same keyword back into the state.
                        if (text.toString() != condition.keyword.input) {
                            setText(condition.keyword.input)
                        }
                    }
                    binding.sectionTwo.bindSelectInput(condition.category)
                    binding.sectionThree.bindSelectInput(condition.store)
                    binding.sectionFive.bindSelectInput(condition.brand)
                    binding.titleText.setText(condition.price.title)
                    binding.priceSlider.setPriceInput(condition.price)
                    binding.sectionOne.bindSwitchInput(condition.onlySale)
                    binding.sectionSix.bindSelectInput(condition.salesType)
                    binding.sectionFour.bindSwitchInput(condition.availableStock)
                }
            }
        }
    }

    private fun onOnlySaleToggled(
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        viewModel.state.value = ItemSearchConditionUpdater.updateSecondSwitch(
            isOn = isChecked,
            currentCondition = viewModel.state.value
        )
    }

    private fun onAvailableStockToggled(
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        viewModel.state.value = ItemSearchConditionUpdater.updateFirstSwitch(
            isOn = isChecked,
            currentCondition = viewModel.state.value
        )
    }

    override fun onLowerPriceChanged(price: Int?) {
        // Ignores a reported price equal to the current lower bound, so the slider reporting back
        // a value it just received does not emit a duplicate condition.
        if (price != viewModel.state.value.price.from) {
            viewModel.state.value = ItemSearchConditionUpdater.updatePrice(price, viewModel.state.value)
        }
    }

    override fun onUpperPriceChanged(price: Int?) {
        // Same guard for the upper bound, compared with price.to.
        if (price != viewModel.state.value.price.to) {
            viewModel.state.value = ItemSearchConditionUpdater.updatePriceMax(price, viewModel.state.value)
        }
    }

    private fun onClearClick(view: View) {
        // refreshCondition replaces the state first. The slider is then reset from the price of
        // that refreshed condition.
        viewModel.refreshCondition()
        binding.priceSlider.resetPriceInput(viewModel.state.value.price)
    }

    private fun onSearchClick(view: View) {
        // Hands the host a snapshot of the current condition.
        delegate.showSearchCondition(viewModel.state.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Returns the same lazily created root on every call, which is why the listener setup in
        // onViewCreated is guarded.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the loadSettings call made in onViewCreated.
        viewModel.disposeLoad()
        activity?.let {
            KeyboardUtil.hideKeyboard(it)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The host context must implement ItemSearchFilterDelegate, or this cast throws
        // ClassCastException.
        delegate = context as ItemSearchFilterDelegate
        // The stored condition is seeded before collection starts, so the first render already
        // shows it.
        viewModel.state.value = ItemSearchStateHolder.currentCondition
        observableCondition()
        binding.scrollContainer.requestFocus()

        // Settings are loaded only when the settings event bus holds no value yet.
        if (!SettingsLoadedEventBusHolder.getBus().hasValue()) {
            viewModel.loadSettings()
        }

        // The binding outlives the view lifecycle, so its listeners and launchers are set once.
        if (isViewBound) return
        isViewBound = true
        binding.priceInput.addTextChangedListener(
            AfterTextChangeWatcher { newKeyword ->
                if (newKeyword != viewModel.state.value.keyword.input) {
                    viewModel.state.value = ItemSearchConditionUpdater.updateKeyword(
                        keyword = newKeyword,
                        currentCondition = viewModel.state.value
                    )
                }
            }
        )
        // The fragment itself receives the slider's lower and upper price changes through
        // PriceChangeListener.
        binding.priceSlider.delegate = this
        // sectionOne shows onlySale, so its switch is wired to onOnlySaleToggled.
        binding.sectionOne.switchControl.setOnCheckedChangeListener(::onOnlySaleToggled)
        // sectionFour shows availableStock, so its switch is wired to onAvailableStockToggled.
        binding.sectionFour.switchControl.setOnCheckedChangeListener(::onAvailableStockToggled)
        binding.applyButton.setOnClickListener(::onClearClick)
        binding.resetButton.setOnClickListener(::onSearchClick)

        // Each launcher is registered once together with its own updater, and the click listener
        // on a section's row launches it with that section's input.
        val categoryChoiceResultLauncher = registerConditionLauncher {
            ItemSearchConditionUpdater.updateRenveLia(
                conditionResult = it,
                currentCondition = viewModel.state.value
            )
        }
        binding.sectionTwo.root.setOnClickListener {
            onCategoryClick(categoryChoiceResultLauncher, it)
        }

        val storeChoiceResultLauncher = registerConditionLauncher {
            ItemSearchConditionUpdater.updateFourthRenveLia(
                conditionResult = it,
                currentCondition = viewModel.state.value
            )
        }
        binding.sectionThree.root.setOnClickListener {
            onStoreClick(storeChoiceResultLauncher, it)
        }

        val salesTypeChoiceResultLauncher = registerConditionLauncher {
            ItemSearchConditionUpdater.updateSecondRenveLia(
                conditionResult = it,
                currentCondition = viewModel.state.value
            )
        }
        binding.sectionSix.root.setOnClickListener {
            onSalesTypeClick(salesTypeChoiceResultLauncher, it)
        }

        // Brand results are merged with updateBrand, using the same launcher path as the
        // RenveLia-based sections.
        val blandChoiceResultLauncher = registerConditionLauncher {
            ItemSearchConditionUpdater.updateBrand(
                conditionResult = it,
                currentCondition = viewModel.state.value
            )
        }
        binding.sectionFive.root.setOnClickListener {
            onBrandClick(blandChoiceResultLauncher, it)
        }
    }
}
