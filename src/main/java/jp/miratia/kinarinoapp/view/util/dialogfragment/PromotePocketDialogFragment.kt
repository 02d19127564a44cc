/*
 * Shows a dialog promoting the pocket feature with up to six images and, on its create action,
 * hands off to the pocket bottom sheet. newInstance packs three arguments that lazy delegates read
 * back on first use, so an instance made without arguments throws from requireArguments at that
 * point. The create action logs an analytics event, opens the sheet on the parent fragment manager
 * with the stored content and full-screen flag, then dismisses. Each resume reports screen state
 * and marks the repository active; destruction clears the activity's full-screen flag only when
 * that flag was passed.
 */
package jp.miratia.kinarinoapp.view.util.dialogfragment

import app.binding.visibility.getParentFragmentManagerOrNull
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.ListItemsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.WindowFlagUtil
import jp.miratia.dto.pocket.PromotePocketDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment
import order.OrderActions
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

class PromotePocketDialogFragment : DialogFragment(), OrderActions {

    /**
     * A missing key gives null; every later use is a safe call, so an absent DTO yields six empty
     * image slots and no state tracking.
     */
    private val promotePocketDTOLazy = lazy {
        val bundle = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("keyPromotePocketDTO", PromotePocketDTO::class.java)
        } else {
            @Suppress("DEPRECATION") bundle.getSerializable("keyPromotePocketDTO") as PromotePocketDTO?
        }
    }
    private val promotePocketDTO by promotePocketDTOLazy

    /**
     * Unlike the DTO above, this one is asserted non-null, so a missing key throws on first
     * access, which happens inside onCreatePocketClicked.
     */
    private val addMyPocketContentDTOLazy = lazy {
        val bundle = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(
                "keyAddMyPocketContentDTO",
                CalteFenBottomSheetFragment.AddMyPocketContentDTO::class.java
            )
        } else {
            @Suppress("DEPRECATION") bundle.getSerializable("keyAddMyPocketContentDTO") as CalteFenBottomSheetFragment.AddMyPocketContentDTO?
        }!!
    }
    private val addMyPocketContentDTO by addMyPocketContentDTOLazy

    private val isFullScreenLazy =
        lazy { requireArguments().getBoolean("keyIsFullScreen") }
    private val isFullScreen by isFullScreenLazy

    /**
     * Built on first access in onResume; when context is null the repository gets a null data
     * source.
     */
    private val repositoryLazy = lazy { MagazineRepository(context?.let { MagazineDataSource(it) }) }
    private val repository by repositoryLazy

    override fun onCreatePocketClicked() {
        // My ポケット_利用促進モーダル_新規作成ボタンクリック
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "myポケット_利用促進モーダル_新規作成ボタンクリック",
                mapOf(
                    "action_page" to "myポケット_利用促進モーダル",
                )
            )
        )
        // With no parent fragment manager the sheet is skipped, but the dialog still dismisses.
        this.getParentFragmentManagerOrNull()?.let {
            CalteFenBottomSheetFragment.show(it, addMyPocketContentDTO, false, isFullScreen)
        }
        this.dismiss()
    }

    /**
     * The view is inflated with a null parent because the dialog builder, not a container, hosts
     * it.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val binding: ListItemsBinding = DataBindingUtil.inflate(
            inflater, R.layout.promote_pocket_dialog, null, false
        )
        binding.selectedItem = this
        // Six image slots; missing URLs become empty strings.
        binding.itemList = (0 until 6).map { promotePocketDTO?.imageUrls?.getOrNull(it) ?: "" }
        return MaterialAlertDialogBuilder(requireActivity(), R.style.AppTheme_AlertDialog_custom)
            .setView(binding.root).create()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFullScreen) {
            WindowFlagUtil.clearFullScreen(requireActivity().window)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, and only when the DTO carries a catalyst value.
        promotePocketDTO?.catalyst?.let { Catalyst.trackState(it) }
        repository.setActive(true)
    }

    companion object Factory {
        fun newInstance(
            promotePocketDTO: PromotePocketDTO,
            addMyPocketContentDTO: CalteFenBottomSheetFragment.AddMyPocketContentDTO,
            isFullScreen: Boolean,
        ): PromotePocketDialogFragment {
            // Keys written here must match those read by the lazy delegates above.
            return PromotePocketDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("keyPromotePocketDTO", promotePocketDTO)
                    putSerializable("keyAddMyPocketContentDTO", addMyPocketContentDTO)
                    putBoolean("keyIsFullScreen", isFullScreen)
                }
            }
        }
    }
}
