/*
 * Shows the cinema list screen. It reads its cinema DTO from the arguments, builds the view model
 * and Epoxy controller from it, feeds the store's list into the controller, and turns navigation
 * actions into external links or new activities. The view model and controller are lazy and read
 * cinema, so they must not be touched before onViewCreated assigns it.
 */
package jp.miratia.component.cinema.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import binding.FragmentCinemaBinding
import cinema.ResourceIds
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.miratia.component.cinema.domain.CinemaViewModel
import jp.miratia.component.cinema.domain.NavigationAction
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.dto.cinema.CinemaListItemDTO
import router.Router

internal class CinemaFragment: Fragment() {
    companion object {
        fun newInstance(dto: CinemaListItemDTO): CinemaFragment =
            CinemaFragment().apply {
                arguments = Bundle()
                    .apply {
                        // The activity uses this same key for its extra, and onViewCreated reads
                        // it back from the arguments.
                        putSerializable("keyDTO", dto)
                    }
            }
    }


    private lateinit var cinema: CinemaListItemDTO
    private lateinit var binding: FragmentCinemaBinding
    private val viewModel: CinemaViewModel by lazy {
        // The factory takes the cinema id and parameters, so first access needs cinema to be set.
        ViewModelProvider(this, CinemaViewModel.Factory(cinema.id, cinema.catalystParameters))
            .get(CinemaViewModel::class.java)
    }
    private val controller: CinemaEpoxyController by lazy {
        CinemaEpoxyController(cinema, viewModel, this)
    }
    /**
     * It is cleared in onDestroyView, so the navigation subscription lasts only as long as the
     * view.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, ResourceIds.FRAGMENT_CINEMA, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        (arguments?.get("keyDTO") as? CinemaListItemDTO)?.run {
            cinema = this
            // Starting with an empty list shows the header models before any page arrives.
            controller.setData(listOf())
            // Tied to the view lifecycle, each change of the accumulated list rebuilds the models
            // until the view is destroyed.
            viewModel.store.cinemas.observe(viewLifecycleOwner, Observer { controller.setData(it) })

            binding.recyclerView.adapter = controller.adapter
            binding.viewModel = viewModel
            binding.lifecycleOwner = this@CinemaFragment

            viewModel.navigator
                .on(NavigationAction::class.java)
                .subscribe {
                    // Actions that arrive while the fragment has no context are dropped.
                    val context = context ?: return@subscribe
                    when(it) {
                        is NavigationAction.OpenUrl -> ExternalLinkOpener.openUrl(context, it.url)
                        is NavigationAction.OpenCinemaDetail -> context.startActivity(Router.instance.createCinemaIntent(context, it.dto))
                    }
                }
                .addTo(disposables)
        }


    }

}
