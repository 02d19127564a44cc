/*
 * Shows the sort options from ItemSearchStateHolder.primaryDataSet as a list and reports the
 * picked option to the host activity. The fragment is handed to RenveLiaEpoxyController as a weak
 * reference, and the fragment itself implements RenveLiaListener. When an element is picked,
 * onElementSelected packs the element's fixed title and condition query, together with the data
 * set's analytics input state, into a RenveLiaActivityResult. That result then goes to
 * ItemSearchFilterDelegate.showRenveLia.
 */
package jp.miratia.kinarinoapp.view.itemsearch

import decoration.BrandItemDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.EpoxyListBinding
import app.itemsearch.state.ItemSearchStateHolder
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener
import jp.miratia.kinarinoapp.view.renvelia.epoxy.RenveLiaEpoxyController
import java.lang.ref.WeakReference

class ItemAdvancedSortSearchFragment : Fragment(), RenveLiaListener {

    companion object {
        fun create(): ItemAdvancedSortSearchFragment {
            return ItemAdvancedSortSearchFragment()
        }
    }

    /**
     * Read once when the fragment is constructed, so the holder's primary data set must already be
     * set. ItemSearchResultActivity.showSortPanel calls setPrimaryDataSet just before create().
     */
    private val dataSet = ItemSearchStateHolder.primaryDataSet
    private val controller by lazy {
        RenveLiaEpoxyController(WeakReference(this))
    }
    private lateinit var delegate: ItemSearchFilterDelegate
    private lateinit var binding: EpoxyListBinding

    override fun onElementSelected(element: RenveLiaElement) {
        val result = RenveLiaActivityResult(element.fixedTitle, element.conditionQuery, dataSet.pvAnalytics.input.state)
        delegate.showRenveLia(result)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_item_advanced_sort_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hosting context must implement ItemSearchFilterDelegate, or this cast throws when
        // the view is created.
        delegate = context as ItemSearchFilterDelegate
        binding = EpoxyListBinding.bind(view)

        // A null item animator turns off the RecyclerView's default item change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = controller.adapter
        activity?.let {
            binding.recyclerView.addItemDecoration(BrandItemDecoration(it))
        }

        controller.setData(dataSet.elements)
    }
}
