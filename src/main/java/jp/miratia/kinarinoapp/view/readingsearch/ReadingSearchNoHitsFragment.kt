/*
 * Shows a screen saying no matching articles were found, with a button labelled to search instead.
 * Tapping it sends ShowSuggestions to a SuggestionNavigator built over the host activity as a
 * FragmentSwitcher.
 */
package jp.miratia.kinarinoapp.view.readingsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.TextButtonBinding
import jp.miratia.component.core.util.FragmentSwitcher
import app.navigation2.Consumer
import app.navigation13.NavigationEvent
import app.navigation13.SuggestionNavigator
import java.lang.ref.WeakReference

class ReadingSearchNoHitsFragment : Fragment() {

    /**
     * The navigator is created lazily on first use, which is normally the button tap, after
     * onAttach has set fragmentChangeable. Reading it before onAttach would throw.
     */
    val navigator: Consumer<NavigationEvent> by lazy {
        SuggestionNavigator(WeakReference(fragmentChangeable))
    }

    private lateinit var fragmentChangeable: FragmentSwitcher

    private lateinit var binding: TextButtonBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The hosting context must implement FragmentSwitcher, or this cast throws.
        fragmentChangeable = context as FragmentSwitcher
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleView.text = "該当する記事はありません"
        binding.button.apply {
            text = "検索で探す"
            setOnClickListener {
                navigator.accept(NavigationEvent.ShowSuggestions)
            }
        }
    }
}
