/*
 * Shows a bottom-sheet dialog that lists a press's table of contents and reports which entry was
 * tapped. The companion's show() puts the contents into the fragment arguments, and it does
 * nothing if a sheet of this type is already in the fragment manager. onCreateDialog reads the
 * contents back, binds the title, and feeds the entries to the Epoxy controller. The controller
 * calls back through TableOfContentsListener. A tap closes the sheet and passes the entry to the
 * host context, if that context implements PressDelegate.
 */
package jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.TableOfContentsSheetBinding
import decoration.BrandItemDecoration
import app.binding.visibility.addFragment
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.press.PressDelegate
import jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.epoxy.TableOfContentsBottomSheetEpoxyController
import java.lang.ref.WeakReference

class TableOfContentsBottomSheetFragment : BottomSheetDialogFragment(), TableOfContentsListener {

    /**
     * The controller holds this fragment only weakly. It is created on first use in
     * onCreateDialog.
     */
    private val controller by lazy {
        TableOfContentsBottomSheetEpoxyController(WeakReference(this))
    }

    /**
     * On API 33 and above the typed getSerializable overload is used, and older versions cast the
     * result. Both requireArguments() and the !! throw when the fragment was not built through
     * newInstance.
     */
    private val tableOfContents by lazy {
        @Suppress("DEPRECATION")
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                keyTableOfContents,
                PressDetailDTO.Press.Part.TableOfContents::class.java
            )
        } else {
            requireArguments().getSerializable(keyTableOfContents) as PressDetailDTO.Press.Part.TableOfContents?
        }
        serializable!!
    }

    private lateinit var binding: TableOfContentsSheetBinding

    /**
     * This is set in onAttach. It stays null when the host does not implement PressDelegate, and
     * then a tap only dismisses the sheet.
     */
    private var listener: PressDelegate? = null

    companion object {

        private val keyTableOfContents = "keyTableOfContents"

        private fun newInstance(contents: PressDetailDTO.Press.Part.TableOfContents) = TableOfContentsBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable(keyTableOfContents, contents)
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            contents: PressDetailDTO.Press.Part.TableOfContents
        ) {
            // Keeps a second sheet from being stacked on top of one that is already showing.
            if (hasInstance(fragmentManager)) return
            newInstance(contents).addFragment(fragmentManager)
        }

        private fun hasInstance(fragmentManager: FragmentManager): Boolean {
            return fragmentManager.fragments.any { it is TableOfContentsBottomSheetFragment }
        }
    }

    override fun onContentClick(content: PressDetailDTO.Press.Part.TableOfContents.Content) {
        // The sheet is dismissed first, then the delegate is told about the entry together with a
        // fixed label string.
        dismiss()
        listener?.onTableOfContentsItemClick(content, "\u76ee\u6b21\u30c0\u30a4\u30a2\u30ed\u30b0")
    }

    override fun onClose() {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is PressDelegate) {
            listener = context
        }
    }

    /**
     * Each item row needs the data binding's items variable set to this fragment so it can call
     * onContentClick and onClose.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_table_of_contents_bottom_sheet_dialog,
            null,
            false
        )
        binding.setItems(this)
        binding.setTitle(tableOfContents.title)
        binding.recyclerView.addItemDecoration(BrandItemDecoration(requireContext()))
        binding.recyclerView.adapter = controller.adapter
        // The adapter is attached before setData, so the first model build appears in the list
        // straight away.
        controller.setData(tableOfContents)
        dialog.setContentView(binding.root)
        // The root is measured with no constraints so that its full natural height becomes the
        // peek height. The collapsed sheet therefore opens showing all of its content.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The parent only exists after setContentView, so this must follow it. The cast fails if
        // the root has no parent.
        val parent = binding.root.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.setPeekHeight(binding.root.measuredHeight)
        dialog.window?.let {
            // Replaces the sheet container's default background with the popup drawable.
            it.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.popup)
        }
        return dialog
    }
}
