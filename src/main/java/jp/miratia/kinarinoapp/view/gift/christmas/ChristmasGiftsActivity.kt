/*
 * Hosts a ChristmasGiftsFragment in an app-bar screen and keeps the toolbar title, info text and
 * sort button in step with that fragment's search condition. The gift-type dialog and sort sheet
 * callbacks rebuild the condition, show its sort title in the info text and pass it back to the
 * fragment through updateSearchCondition. The fragment drives the sort button through
 * updateButtonVisibility and onScrolled, which share the isAnimating flag with the 200 ms fades,
 * so no new show or hide starts while one is running. AppBarAnimator separately slides the app bar
 * up by its own height or back to zero.
 */
package jp.miratia.kinarinoapp.view.gift.christmas

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewPropertyAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.AppBarLayout
import app.databinding.AppBarScreenBinding
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import app.common2.setHiraginoWeight
import app.itemsearch.state.ItemSearchStateHolder
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.gift.ChristmasGiftDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.fadeIn
import jp.miratia.kinarinoapp.extension.fadeOut
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionUpdater
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.util.Refreshable
import app.model.content.InfiniteScrollingViewState

class ChristmasGiftsActivity : AppCompatActivity(), FragmentSwitcher, Refreshable, ChristmasGiftTypeDialogFragment.ChristmasGiftTypeDialogDelegate,
    ChristmasSortFragment.SortListener {

    /**
     * True only while a sort-button fade runs; the fade start and end actions set it, and
     * updateButtonVisibility and onScrolled read it to avoid starting a second fade.
     */
    private var isAnimating = false

    private val binding: AppBarScreenBinding by lazy {
        AppBarScreenBinding.inflate(layoutInflater)
    }

    /**
     * Created once per activity instance; every condition read and update in this class goes
     * through this same instance.
     */
    private val contentFragment: ChristmasGiftsFragment by lazy {
        ChristmasGiftsFragment.create()
    }

    val appBarAnimator: AppBarAnimator by lazy {
        AppBarAnimator(binding.appBarLayout)
    }

    class AppBarAnimator(
        private val appBarLayout: AppBarLayout
    ) {
        /**
         * Null until the first call, so the first call always animates; a repeated call with the
         * same value returns early.
         */
        private var lastVisibility: Boolean? = null
        private var isAnimating = false
        private var animator: ViewPropertyAnimator? = null

        fun setAppBarVisible(visible: Boolean) {
            if (lastVisibility == visible) {
                return
            } else {
                lastVisibility = visible
            }

            // アニメーション中ならキャンセルする
            if (isAnimating) {
                // Cancelling fires onAnimationCancel, which clears isAnimating before the new
                // animation's onAnimationStart sets it again.
                animator?.cancel()
            }

            // Hiding moves the bar up by its current height, so a 168 px bar gets translationY
            // -168; showing returns it to 0.
            val y = if (visible) 0F else -appBarLayout.height.toFloat()
            animator = appBarLayout.animate()
                .translationY(y)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                        this@AppBarAnimator.isAnimating = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        this@AppBarAnimator.isAnimating = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        this@AppBarAnimator.isAnimating = true
                    }

                    override fun onAnimationStart(animation: Animator) {
                        this@AppBarAnimator.isAnimating = true
                    }
                })
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ChristmasGiftsActivity::class.java)
        }
    }

    /**
     * The sort button only applies when the current sort has a non-blank title; with a blank title
     * the button stays as it is, whatever the scroll or page results.
     */
    private fun hasConditionText(): Boolean {
        return contentFragment.searchCondition.sort.title.isNotBlank()
    }

    private fun bindClickListeners() {
        binding.sceneButton.setOnClickListener {
            onMoreButtonClick()
        }
        binding.sortButton.setOnClickListener {
            onSortButtonClick()
        }
    }

    private fun initViews() {
        binding.toolbar.title = contentFragment.searchCondition.optionalParameters?.title
        binding.infoText.text = contentFragment.searchCondition.sort.title

        binding.sortButton.setVisibleOrGone(hasConditionText())
        binding.buttonTextTop.setHiraginoWeight(HiraginoSansWeight.W6)
        binding.buttonTextBottom.setHiraginoWeight(HiraginoSansWeight.W6)

        setSupportActionBar(binding.toolbar)
        // リソースID
        supportActionBar?.setupActionBar(this, R.color.black)
    }

    private fun hideSortButton() {
        if (binding.sortButton.isVisible) {
            // Gone is set only in endAction, so the button keeps its layout space until the fade
            // finishes.
            binding.sortButton.fadeOut(
                duration = 200,
                startAction = { isAnimating = true },
                endAction = { isAnimating = false; binding.sortButton.isGone = true }
            )
        }
    }

    private fun showSortButton() {
        if (binding.sortButton.isGone) {
            // Visibility is set at the start so the fade-in can be seen from its first frame.
            binding.sortButton.fadeIn(
                duration = 200,
                startAction = { isAnimating = true; binding.sortButton.isVisible = true },
                endAction = { isAnimating = false }
            )
        }
    }

    override fun onSelected(activityResult: RenveLiaActivityResult) {
        // Sort sheet result: the info text is updated before the fragment reloads with the new
        // condition.
        val dto = ItemSearchConditionUpdater.updateThirdRenveLia(
            activityResult,
            contentFragment.searchCondition
        )
        binding.infoText.text = dto.sort.title
        contentFragment.updateSearchCondition(dto)
    }

    override fun onClickGiftItem(searchCondition: MallSearchItemsConditionDTO, title: String, catalystTrackActionDTO: CatalystTrackActionDTO) {
        // 計測
        Catalyst.trackAction(catalystTrackActionDTO)

        // ダイアログを閉じる
        val dialog = hostFragmentManager.findFragmentByTag("ChristmasGiftGiftTypeDialogFragment") as? ChristmasGiftTypeDialogFragment
        // Allowing state loss lets the dismissal go ahead even after the activity state has been
        // saved.
        dialog?.dismissAllowingStateLoss()

        // 条件を更新
        val dto = ItemSearchConditionFactory.fromDto(searchCondition, title, true)
        binding.infoText.text = dto.sort.title
        // The toolbar takes the passed title, not the condition's optionalParameters title that
        // initViews uses.
        binding.toolbar.title = title
        contentFragment.updateSearchCondition(dto)
    }

    fun setSortTexts(texts: List<CharSequence>) {
        // Index 0 fills the top line and index 1 the bottom; a one-element list clears the bottom
        // text to null.
        binding.buttonTextTop.text = texts.getOrNull(0)
        binding.buttonTextBottom.text = texts.getOrNull(1)
    }

    override val containerId: Int = R.id.content_container

    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initViews()
        bindClickListeners()

        // Only on a fresh start; after recreation the FragmentManager restores the fragment it
        // already holds, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            showFragment(contentFragment)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes the screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun refresh() {
        // Retrying is left entirely to the fragment's retry listener.
        contentFragment.retryListener.onRetry()
    }

    private fun onMoreButtonClick() {
        val content = contentFragment.dispatcher.currentViewState
        // The cast assumes the view state is an InfiniteScrollingViewState; an empty content list,
        // or a first item with no moreButton, returns without tracking or opening the dialog.
        val christmasGiftContent = (content as InfiniteScrollingViewState).contentDTOs.firstOrNull() as ChristmasGiftDTO?

        val button = christmasGiftContent?.moreButton ?: return

        Catalyst.trackAction(button.catalyst)

        ChristmasGiftTypeDialogFragment.show(hostFragmentManager, button.modalContent)
    }

    private fun onSortButtonClick() {
        val dataSet = contentFragment.searchCondition.sort.dataSet
        // The sort sheet gets its data set from the shared ItemSearchStateHolder, so it must be
        // stored before show is called.
        ItemSearchStateHolder.secondaryDataSet = dataSet
        ChristmasSortFragment.show(
            hostFragmentManager,
            contentFragment.trackState
        )
    }

    /**
     *
     * @param isSortButtonExist ソートボタンを表示するか
     */
    fun updateButtonVisibility(isSortButtonExist: Boolean, isSceneButtonExist: Boolean, page: Int) {
        // Only the first page (page 1 or lower) decides button visibility; page 2 and later leave
        // the buttons unchanged.
        if (page > 1) return
        binding.sceneButton.setVisibleOrGone(isSceneButtonExist)

        // While a fade is running, neither branch runs and the sort button keeps its current
        // state.
        if (!isAnimating && isSortButtonExist && hasConditionText()) {
            showSortButton()
        } else if (!isAnimating && !isSortButtonExist && hasConditionText()) {
            // At once, not faded: a page that comes within the fade would find the button still
            // shown and leave it to go when the fade ends.
            binding.sortButton.isGone = true
        }
    }

    /**
     * スクロール方向に応じて、ソートボタンの表示非表示を切り替える
     */
    fun onScrolled(dy: Int) {
        if (!hasConditionText()) return

        // A negative dy (scrolling toward the top) shows the button, a positive dy hides it, and 0
        // changes nothing.
        when {
            dy < 0 && !isAnimating -> {
                showSortButton()
            }
            dy > 0 && !isAnimating -> {
                hideSortButton()
            }
        }
    }

    fun setSpaceVisible(isSpaceExist: Boolean) {
        // Controlled by the caller; this class never changes the space itself.
        binding.space.setVisibleOrGone(isSpaceExist)
    }
}
