/*
 * Shows a bottom sheet listing the elements of the shared secondary data set and hands the user's
 * pick back to the host. The Epoxy controller renders the elements and calls back
 * onElementSelected. That callback records an analytics action tagged with the argument's action
 * page, forwards a result to the activity when it implements SortListener, and closes the sheet.
 * Callers go through show(), which builds the arguments bundle and does not add a second sheet
 * while one is already registered.
 */
package jp.miratia.kinarinoapp.view.gift.christmas

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.EpoxyListBinding8
import decoration.BrandItemDecoration
import app.binding.visibility.addFragment
import app.itemsearch.state.ItemSearchStateHolder
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener
import jp.miratia.kinarinoapp.view.renvelia.epoxy.RenveLiaEpoxyController
import java.lang.ref.WeakReference

class ChristmasSortFragment : BottomSheetDialogFragment(), RenveLiaListener {

    private lateinit var binding: EpoxyListBinding8

    private var listener: SortListener? = null

    private val controller by lazy {
        RenveLiaEpoxyController(
            WeakReference(this),
        )
    }

    /**
     * Read once when the fragment object is constructed, so the list reflects the holder's state
     * at that moment, not when the dialog opens.
     */
    private val dataSet: RenveLiaDataSet = ItemSearchStateHolder.secondaryDataSet

    /**
     * Lazy so the arguments are read only after create() has set them; a missing key yields an
     * empty string.
     */
    private val actionPage by lazy { requireArguments().getString(KEY_SORT_ACTION_PAGE, "") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_christmas_sort, null, false)
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(BrandItemDecoration(requireContext()))
        binding.closeButton.setOnClickListener(this::onCloseClick)
        dialog.setContentView(binding.root)
        controller.setData(dataSet.elements)

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the activity does not implement SortListener; selections are then still
        // tracked and the sheet still dismissed.
        listener = activity as? SortListener
    }

    override fun onElementSelected(element: RenveLiaElement) {
        element.catalyst?.let {
            // The element's own parameters win over the added action_page entry
            Catalyst.trackAction(it.copy(parameters = mapOf("action_page" to actionPage) + it.parameters))
        }

        // The result's action page comes from the data set's analytics state, not from the
        // argument used for tracking above.
        listener?.onSelected(
            RenveLiaActivityResult(
                conditionTitle = element.fixedTitle,
                conditionQuery = element.conditionQuery,
                actionPage = dataSet.pvAnalytics.input.state,
            ),
        )
        // Allowing state loss keeps the dismissal from throwing when the activity's state has
        // already been saved.
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    interface SortListener {
        fun onSelected(result: RenveLiaActivityResult)
    }

    companion object {
        private const val KEY_SORT_ACTION_PAGE = "keySortActionPage"

        fun show(fragmentManager: FragmentManager, actionPage: String) {
            if (!fragmentManager.hasSortFragment()) {
                create(actionPage).addFragment(fragmentManager)
            }
        }

        private fun FragmentManager.hasSortFragment(): Boolean =
            fragments.any { it is ChristmasSortFragment }

        private fun create(actionPage: String): ChristmasSortFragment =
            ChristmasSortFragment().apply {
                val bundle = Bundle()
                bundle.putString(KEY_SORT_ACTION_PAGE, actionPage)
                arguments = bundle
            }
    }
}
