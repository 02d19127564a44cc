/*
 * Fragment shown when there are no pockets. Tapping its container records an analytics action,
 * then launches the pocket title input activity through the launcher of the BookmarksFragment two
 * levels up.
 */
package jp.miratia.kinarinoapp.view.bookmarks.caltefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.TitleBodyBinding
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.bookmarks.BookmarksFragment
import jp.miratia.kinarinoapp.view.mypocket.create.CreateMyPocketTitleInputActivity

class CreateMyPocketFragment : Fragment() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TitleBodyBinding

    companion object {
        fun newInstance() = CreateMyPocketFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated here but bound with TitleBodyBinding in onViewCreated, so the
        // layout must contain that binding's views, including container.
        return inflater.inflate(R.layout.fragment_bookmark_my_pockets_no_hits, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TitleBodyBinding.bind(view)
        binding.container.setOnClickListener { onCreateClick(it) }
    }

    /**
     * The analytics event is recorded first. If the grandparent is not a BookmarksFragment or its
     * launcher is null, the as? cast and the null checks skip the launch.
     */
    private fun onCreateClick(view: View) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "myポケット_新規作成",
                mapOf(
                    "action_page" to "myポケット",
                    "a.action" to "新規作成"
                )
            )
        )
        (parentFragment?.parentFragment as? BookmarksFragment)?.launcher?.let { launcher ->
            launcher.launch(CreateMyPocketTitleInputActivity.createIntent(requireParentFragment().requireContext()))
        }
    }
}
