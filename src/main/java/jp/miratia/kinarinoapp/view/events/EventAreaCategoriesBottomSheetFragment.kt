/*
 * Shows a bottom sheet that lists event area categories and stores the one the user picks. The
 * static show entry point adds at most one such sheet to a fragment manager. setupDialog inflates
 * the layout, sets this fragment as the binding's delegate, fills the Epoxy list and sizes the
 * sheet to its content. Picking a category saves it through the repository, posts Unit on the
 * area-category event bus and dismisses the sheet, while closing only dismisses it.
 */
package jp.miratia.kinarinoapp.view.events

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentEventAreaCategoriesBottomSheetDialogBinding
import eventarea.EventAreaCategoryService
import java.lang.ref.WeakReference
import jp.miratia.component.core.extension.showDialog
import jp.miratia.dto.event.EventAreaCategoryDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.requireContextCompat
import jp.miratia.kinarinoapp.service.eventbus.EventAreaCategoryEventBusHolder
import jp.miratia.kinarinoapp.view.events.epoxy.EventAreaCategoryEpoxyController
import jp.miratia.kinarinoapp.view.util.itemdecoration.ListDividerItemDecoration
import repository.EventDataStore
import repository.EventRepository

class EventAreaCategoriesBottomSheetFragment : BottomSheetDialogFragment(), EventAreaCategoryDelegate {

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // An existing instance among the manager's fragments blocks a new one, so repeated
            // taps still give a single sheet.
            if (!hasSheet(fragmentManager)) {
                createSheet().showDialog(fragmentManager)
            }
        }

        private fun hasSheet(fragmentManager: FragmentManager): Boolean = fragmentManager.fragments.any { it is EventAreaCategoriesBottomSheetFragment }

        private fun createSheet() = EventAreaCategoriesBottomSheetFragment().apply { arguments = Bundle() }
    }

    private val controller by lazy {
        EventAreaCategoryEpoxyController(WeakReference(this), eventAreaCategoryService)
    }

    private lateinit var binding: FragmentEventAreaCategoriesBottomSheetDialogBinding

    private val eventAreaCategoryService by lazy {
        EventAreaCategoryService(eventRepository)
    }

    /**
     * The repository reads context when it is first used, which happens in setupDialog through the
     * controller and service lazies.
     */
    private val eventRepository by lazy {
        EventRepository(
            EventDataStore(context)
        )
    }

    override fun onCategorySelected(dto: EventAreaCategoryDTO) {
        eventRepository.saveAreaCategory(dto)
        // Tells listeners that the selected area has changed.
        EventAreaCategoryEventBusHolder.instance.post(Unit)
        // The state-loss variant dismisses without throwing if the host has already saved its
        // instance state.
        dismissAllowingStateLoss()
    }

    override fun onClose() {
        dismissAllowingStateLoss()
    }
    override fun setupDialog(dialog: Dialog, style: Int) {
        binding = DataBindingUtil
            .inflate(LayoutInflater.from(context), R.layout.fragment_event_area_categories_bottom_sheet_dialog, null, false)
        binding.setDelegate(this)
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.addItemDecoration(ListDividerItemDecoration(requireContextCompat()))

        // The content must be set first, because BottomSheetBehavior.from below needs the root's
        // parent, which is the sheet container that setContentView attaches it to.
        dialog.setContentView(binding.root)

        // The list is filled before the measure, so its rows count in the height measured.
        controller.setData(EventAreaCategoryService(eventRepository).areaCategories().items())

        // The peek height is the measured content height, so the whole sheet shows at once.
        binding.root.measure(0, 0)
        val behavior = BottomSheetBehavior.from(binding.root.parent as View)
        // A measure spec of 0 is UNSPECIFIED with size 0, so measuredHeight is the full height the
        // content wants and is not capped by the screen.
        behavior.peekHeight = binding.root.measuredHeight
    }
}
