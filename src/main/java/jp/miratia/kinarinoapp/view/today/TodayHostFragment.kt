/*
 * Hosts the Today tab. It inflates a toolbar, a search box and a content container, then adds a
 * TodayFragment to that container through the activity's fragment manager. Clearing the search box
 * opens FindActivity on the Mall tab. The toolbar menu subscription is replaced on each view
 * creation and disposed in onDestroy. Hidden-state changes are passed on by tag, because the child
 * is not in childFragmentManager.
 */
package jp.miratia.kinarinoapp.view.today

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import common.asAppCompatActivity
import app.databinding.SearchBoxBinding
import app.common2.setupMainItemsMenuMypage
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.component.core.util.searchboxview.setOnClearListener
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.kinarinoapp.view.find.FindActivity
import searchbox.SearchBoxParams

class TodayHostFragment : Fragment(), SearchBoxView.ClearListener {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchBoxBinding
        private set

    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = SearchBoxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child is added to the activity's fragment manager rather than childFragmentManager,
        // so it is looked up there by tag. This host's own tab tag is the same string, so only a
        // TodayFragment (restored with the activity) counts as the child.
        if (activity?.supportFragmentManager?.findFragmentByTag(FRAGMENT_TODAY) !is TodayFragment) {
            // commit() is asynchronous, so the child is only added after this method has returned.
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(
                    binding.contentLayout.id,
                    TodayFragment.createFragment(),
                    FRAGMENT_TODAY
                )?.commit()
        }

        // The toolbar becomes the action bar before the menu is set up on it below.
        asAppCompatActivity().setSupportActionBar(binding.toolbar)
        binding.searchBox.run {
            setOnSearchListener(
                SearchBoxParams(
                    hint = "キーワードで探す",
                    isFocusable = false
                )
            )
            // This fragment receives clear events itself through onClear.
            setOnClearListener(this@TodayHostFragment)
        }
        // onViewCreated can run again on the same instance, for example after returning from the
        // back stack, so the previous subscription is dropped before it is replaced.
        disposable?.dispose()
        disposable = binding.toolbar.setupMainItemsMenuMypage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal happens only here and not in onDestroyView, so the last subscription lives as
        // long as the fragment instance.
        disposable?.dispose()
    }

    override fun onClear() {
        // When the fragment is detached, context is null and nothing is launched.
        context?.let {
            startActivity(
                FindActivity.createIntent(
                    it,
                    AccessInfoDTO.SearchInfo.Tab.TabType.Mall
                )
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding or showing this host does not reach a fragment in the activity's manager, so the
        // change is forwarded by hand.
        activity?.supportFragmentManager?.findFragmentByTag(FRAGMENT_TODAY)?.onHiddenChanged(hidden)
    }

    companion object {
        /**
         * The same tag is used both to add the child and to find it again.
         */
        private const val FRAGMENT_TODAY = "todayFragmentTag"

        fun newInstance(): TodayHostFragment = TodayHostFragment()
    }
}
