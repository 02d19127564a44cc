/*
 * Placeholder for a pocket tab with no entries: it shows a caption built from the type argument,
 * and a tap anywhere on its layout calls onDetailDismissed on the host. The host becomes the
 * listener in onAttach, and the type is read lazily from the arguments set by newInstance.
 */
package jp.miratia.kinarinoapp.view.mypocket.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.CaptionLayoutBinding

class MyPocketDetailNoHitsFragment : Fragment() {

    companion object FragmentFactory {

        /**
         * The type goes into the arguments bundle, so it is still available after the fragment is
         * recreated.
         */
        fun newInstance(type: String): MyPocketDetailNoHitsFragment {
            return MyPocketDetailNoHitsFragment().apply {
                arguments = Bundle().apply {
                    putString("keyType", type)
                }
            }
        }
    }

    private lateinit var binding: CaptionLayoutBinding

    /**
     * Stays null when the host does not implement PocketDetailListener, and taps then do nothing.
     */
    private var listener: PocketDetailListener? = null

    private val type: String? by lazy {
        requireArguments().getString("keyType")
    }

    private fun onAddClicked(view: View?) {
        listener?.onDetailDismissed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? PocketDetailListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CaptionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layout.setOnClickListener {
            onAddClicked(it)
        }
        // For example, type "アイテム" is inserted where %s stands in the caption. A missing type
        // argument formats as the text "null".
        binding.caption.text = String.format("お気に入り%sが登録されていません", type)
    }
}
