/*
 * Shows a bottom sheet dialog for saving one piece of content into a pocket, either by picking
 * from a horizontal, paged list of pockets or by typing a name for a new one. The companion packs
 * a content selection, a cover URL and two flags into the fragment's arguments, and lazy
 * properties read them back on first use. User callbacks become actions dispatched to the view
 * model. Its view-state stream rebinds the layout and the list controller, and its effect stream
 * shows toasts or a review prompt, or dismisses the sheet. The host activity must implement
 * PocketToastHost, and the view model is disposed in onDestroy.
 */
package jp.miratia.kinarinoapp.view.mypocketsbottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.visibility.addFragment
import app.binding.visibility.getParentFragmentManagerOrNull
import app.common2.ToastUtils
import app.common2.observeOnMain
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.databinding.AbstractCalteFenBottomSheetBinding
import app.caltefen.bottomsheet.CalteFenBottomSheetViewModel
import app.pocket.PocketToastHost
import app.prefs2.SharedPreferencesProvider
import app.ui.recycler.LinearSpacingDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.KeyboardUtil
import jp.miratia.component.core.util.WindowFlagUtil
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.appreview.AppReviewDialogFragment
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.epoxy.CalteFenBottomSheetEpoxyController
import jp.miratia.kinarinoapp.viewstate.mypocketsbottomsheet.CalteFenBottomSheetViewState

/**
 * Serves as the listener for the layout binding (set through binding.listener) and for the list
 * controller, which holds it only through a WeakReference.
 */
class CalteFenBottomSheetFragment: BottomSheetDialogFragment(), PocketsBottomSheetListener,
    PocketListItemListener {
    /**
     * Assigned in onCreateDialog, so any callback or delayed focus that reads binding.editText
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AbstractCalteFenBottomSheetBinding
    /**
     * Set in onAttach by casting the context, so a host that does not implement PocketToastHost
     * fails with ClassCastException when the fragment attaches.
     */
    private lateinit var myPocketTopToastService: PocketToastHost

    /**
     * API 33 and above use the typed getSerializable overload and older versions the untyped one.
     * Missing arguments make requireArguments throw, and a missing key casts null to a non-null
     * type and throws.
     */
    private val selectedMyPocketContents: SelectedMyPocketContents by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(keySelectedMyPocketContents, SelectedMyPocketContents::class.java) as SelectedMyPocketContents
        } else {
            requireArguments().getSerializable(keySelectedMyPocketContents) as SelectedMyPocketContents
        }
    }

    /**
     * getBoolean returns false when the key is absent, so a bare fragment behaves as if no pocket
     * exists.
     */
    private val isExistPocket: Boolean by lazy { requireArguments().getBoolean(keyIsExistPocket) }
    /**
     * Falls back to an empty string when absent, matching what createFragment stores for a null
     * cover URL.
     */
    private val bookmarkedContentImageUrl: String by lazy { requireArguments().getString(keyCoverImageUrl) ?: "" }
    private val isFullScreen: Boolean by lazy { requireArguments().getBoolean(keyIsFullScreen) }
    private val controller: CalteFenBottomSheetEpoxyController by lazy { CalteFenBottomSheetEpoxyController(WeakReference(this)) }
    /**
     * Built on first use from the arguments, with a data source on the context current at
     * that moment. It must first be touched after arguments are set and the fragment is attached.
     */
    private val reactor: CalteFenBottomSheetViewModel by lazy {
        // When no context is attached at first access, MagazineRepository receives null instead of
        // a data source.
        CalteFenBottomSheetViewModel(viewState = CalteFenBottomSheetViewState(bookmarkedContentImageUrl = bookmarkedContentImageUrl, isExistPocket = isExistPocket),
            repository = MagazineRepository(context?.let { MagazineDataSource(it) }))
    }

    /**
     * Records the analytics action, then asks the view model to create a pocket with the typed
     * name, holding the selection passed in the arguments.
     */
    override fun onTitleEdited(pocketName: String) {
        Catalyst.track(AnalyticsInputImpl.Action("\u4fdd\u5b58\u5148\u30dd\u30b1\u30c3\u30c8\u65b0\u898f\u4f5c\u6210\u5b8c\u4e86\u30dc\u30bf\u30f3\u30af\u30ea\u30c3\u30af",
            mapOf("action_page" to Catalyst.getCurrentKey())))
        reactor.dispatch(CalteFenBottomSheetViewModel.Action.CreatePocketAction(pocketName, selectedMyPocketContents))
    }

    /**
     * Returns the sheet to the Select view type and hides the keyboard. When no activity is
     * attached, the keyboard is left as it is.
     */
    override fun onDelete() {
        reactor.dispatch(CalteFenBottomSheetViewModel.Action.SetViewTypeAction(CalteFenBottomSheetViewState.ViewType.Select))
        activity?.let {
            KeyboardUtil.hideSoftInput(it, binding.editText)
        }
    }

    override fun onAddClicked() {
        reactor.dispatch(CalteFenBottomSheetViewModel.Action.RetryAction)
    }

    override fun onCancel() {
        dismiss()
    }

    override fun onEdit() {
        dismiss()
    }

    /**
     * Records the tap, then adds the selected contents to the pocket that was tapped.
     */
    override fun onItemOpened(dto: PocketListItemDTO) {
        Catalyst.track(AnalyticsInputImpl.Action("\u4fdd\u5b58\u5148\u30dd\u30b1\u30c3\u30c8\u30af\u30ea\u30c3\u30af",
            mapOf("action_page" to Catalyst.getCurrentKey())))
        reactor.dispatch(CalteFenBottomSheetViewModel.Action.AddPocketContentAction(dto, selectedMyPocketContents))
    }

    /**
     * Dispatches a refresh so the pocket list reloads.
     */
    override fun onMove() {
        reactor.dispatch(CalteFenBottomSheetViewModel.Action.RefreshAction)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myPocketTopToastService = context as PocketToastHost
    }

    /**
     * Inflates the layout here, with no parent, and sets it as the dialog's content view, so the
     * binding and both subscriptions exist once the dialog exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_pockets_bottom_sheet_dialog, null, false)
        binding.listener = this

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CalteFenBottomSheetFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = controller.adapter
            // Setting the animator to null turns off item change animations when the controller
            // replaces the data.
            itemAnimator = null
            addItemDecoration(LinearSpacingDecoration(requireContext(), 20, 15))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val adapter = recyclerView.adapter
                    if (adapter != null) {
                        val listSize = adapter.itemCount
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        // Load the next page once the last visible item is within 7 items of the end
                        if (listSize >= 7 && (listSize - 7) <= lastVisibleItemPosition) {
                            reactor.dispatch(CalteFenBottomSheetViewModel.Action.LoadNextPageAction)
                        }
                    }
                }
            })
        }

        dialog.setContentView(binding.root)

        // Each state emitted on the main thread is pushed into the binding, and the list is
        // rebuilt from it.
        reactor.viewStates.observeOnMain().subscribe { viewState ->
            binding.viewState = viewState
            // The list data comes from the emitted state, but the footer loading state is read
            // from reactor.currentViewState, which is cast to CalteFenBottomSheetViewState.
            controller.setData(viewState.calteFenDTO, (reactor.currentViewState as CalteFenBottomSheetViewState).bottomLoadingViewState)
        }
        reactor.effectStream.observeOnMain().subscribe {
            when(it) {
                is CalteFenBottomSheetViewModel.Navigation.ShowToastNavigation -> {
                    // The toast is skipped when the fragment is no longer attached to a context.
                    context?.let { context ->
                        ToastUtils.show(context, it.message)
                    }
                }
                is CalteFenBottomSheetViewModel.Navigation.ShowTopToastNavigation -> {
                    myPocketTopToastService.showPocketItem(it.dto)
                }
                is CalteFenBottomSheetViewModel.Navigation.ShowReviewModalNavigation -> {
                    // The review dialog appears only for non-blank text and only when the
                    // preference allows it. The preference is marked as shown before the dialog is
                    // added to the parent fragment manager.
                    if (it.reviewModalText.isNotBlank()) {
                        if (SharedPreferencesProvider.appReviewDialogSharedPreferences.shouldShow()) {
                            Catalyst.track(AnalyticsInputImpl.Action("\u30ec\u30d3\u30e5\u30fc\u8a34\u6c42\u30e1\u30c3\u30bb\u30fc\u30b8\u8868\u793a",
                                mapOf("action_page" to Catalyst.getCurrentKey())))
                            SharedPreferencesProvider.appReviewDialogSharedPreferences.markShown()
                            AppReviewDialogFragment.newInstance(it.reviewModalText, Catalyst.getCurrentKey()).addFragment(getParentFragmentManagerOrNull())
                        }
                    }
                }
                is CalteFenBottomSheetViewModel.Navigation.DismissNavigation -> {
                    dismiss()
                }
            }
        }
        // An existing pocket triggers the first list load here. Without one, onResume instead
        // focuses the name field.
        if (isExistPocket) { reactor.dispatch(CalteFenBottomSheetViewModel.Action.RefreshAction) }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading reactor here creates the view model if nothing touched it before, then disposes
        // it.
        reactor.dispose()
        // Clears the full-screen window flags only when the sheet was opened with isFullScreen
        // set.
        if (isFullScreen) {
            WindowFlagUtil.clearFullScreen(requireActivity().window)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isExistPocket) {
            // Every resume without an existing pocket posts a 300 ms delayed request on the main
            // looper to focus the name field and show the keyboard.
            Handler(Looper.getMainLooper()).postDelayed({
                focusEditText()
            }, 300)
        }
    }

    private fun focusEditText() {
        KeyboardUtil.showKeyboard(activity, binding.editText)
    }

    /**
     * Takes no parameters, so it is a listener callback and not DialogFragment's
     * onDismiss(DialogInterface). It switches the sheet to the Create view type and shows the
     * keyboard at once.
     */
    override fun onDismiss() {
        Catalyst.track(AnalyticsInputImpl.Action("\u4fdd\u5b58\u5148\u30dd\u30b1\u30c3\u30c8\u65b0\u898f\u4f5c\u6210\u30dc\u30bf\u30f3\u30af\u30ea\u30c3\u30af",
            mapOf("action_page" to Catalyst.getCurrentKey())))
        reactor.dispatch(CalteFenBottomSheetViewModel.Action.SetViewTypeAction(CalteFenBottomSheetViewState.ViewType.Create))
        KeyboardUtil.showKeyboard(activity, binding.editText)
    }

    companion object {
        private const val keySelectedMyPocketContents = "keySelectedMyPocketContents"
        private const val keyCoverImageUrl = "keyCoverImageUrl"
        private const val keyIsExistPocket = "keyIsExistPocket"
        private const val keyIsFullScreen = "keyIsFullScreen"

        /**
         * Calls toggle once on a new SelectedMyPocketContents with the given type and id, and
         * stores it with the cover URL (null becomes an empty string) and both flags as the
         * fragment arguments.
         */
        private fun createFragment(
            type: SelectedMyPocketContents.ContentType,
            id: Int,
            coverImageUrl: String?,
            isExistPocket: Boolean,
            isFullScreen: Boolean
        ): CalteFenBottomSheetFragment {
            val selectedContents = SelectedMyPocketContents()
            selectedContents.toggle(type, id)
            val fragment = CalteFenBottomSheetFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(keySelectedMyPocketContents, selectedContents)
                putString(keyCoverImageUrl, coverImageUrl ?: "")
                putBoolean(keyIsExistPocket, isExistPocket)
                putBoolean(keyIsFullScreen, isFullScreen)
            }
            return fragment
        }

        private fun showFragment(
            fragmentManager: FragmentManager,
            type: SelectedMyPocketContents.ContentType,
            id: Int,
            coverImageUrl: String?,
            isExistPocket: Boolean,
            isFullScreen: Boolean
        ) {
            // Builds the fragment from the arguments and adds it to the given manager through the
            // shared addFragment extension.
            val fragment = createFragment(type, id, coverImageUrl, isExistPocket, isFullScreen)
            fragment.addFragment(fragmentManager)
        }

        /**
         * Each DTO subclass maps to the ContentType of the same name and passes its id and cover
         * URL. The when covers all six subclasses of the sealed class.
         */
        fun show(fragmentManager: FragmentManager, dto: CalteFenBottomSheetFragment.AddMyPocketContentDTO, isExistPocket: Boolean, isFullScreen: Boolean) {
            when (dto) {
                is CalteFenBottomSheetFragment.AddMyPocketContentDTO.Press -> showFragment(fragmentManager, SelectedMyPocketContents.ContentType.Press, dto.id, dto.coverImageUrl, isExistPocket, isFullScreen)
                is CalteFenBottomSheetFragment.AddMyPocketContentDTO.MovieContent -> showFragment(fragmentManager, SelectedMyPocketContents.ContentType.MovieContent, dto.id, dto.coverImageUrl, isExistPocket, isFullScreen)
                is CalteFenBottomSheetFragment.AddMyPocketContentDTO.Magazine -> showFragment(fragmentManager, SelectedMyPocketContents.ContentType.Magazine, dto.id, dto.coverImageUrl, isExistPocket, isFullScreen)
                is CalteFenBottomSheetFragment.AddMyPocketContentDTO.SalonPress -> showFragment(fragmentManager, SelectedMyPocketContents.ContentType.SalonPress, dto.id, dto.coverImageUrl, isExistPocket, isFullScreen)
                is CalteFenBottomSheetFragment.AddMyPocketContentDTO.SalonMagazine -> showFragment(fragmentManager, SelectedMyPocketContents.ContentType.SalonMagazine, dto.id, dto.coverImageUrl, isExistPocket, isFullScreen)
                is CalteFenBottomSheetFragment.AddMyPocketContentDTO.YoutubeContent -> showFragment(fragmentManager, SelectedMyPocketContents.ContentType.YoutubeContent, dto.id, dto.coverImageUrl, isExistPocket, isFullScreen)
            }
        }
    }

    /**
     * Serializable descriptors of the content to save, each carrying an id and an optional cover
     * URL, which show converts into fragment arguments.
     */
    sealed class AddMyPocketContentDTO : Serializable {
        data class Press constructor(val id: Int, val coverImageUrl: String?) : AddMyPocketContentDTO()
        data class MovieContent constructor(val id: Int, val coverImageUrl: String?) : AddMyPocketContentDTO()
        data class Magazine constructor(val id: Int, val coverImageUrl: String?) : AddMyPocketContentDTO()
        data class SalonPress constructor(val id: Int, val coverImageUrl: String?) : AddMyPocketContentDTO()
        data class SalonMagazine constructor(val id: Int, val coverImageUrl: String?) : AddMyPocketContentDTO()
        data class YoutubeContent constructor(val id: Int, val coverImageUrl: String?) : AddMyPocketContentDTO()
    }
}
