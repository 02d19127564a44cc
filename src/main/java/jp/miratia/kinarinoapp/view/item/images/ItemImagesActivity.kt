/*
 * Shows a list of item images full screen, one zoomable page each, with a thumbnail carousel in
 * the footer that follows the current page. The image list and start index come from the launching
 * intent, or from the saved bundle after recreation. The reactor holds the current index. Page
 * swipes and thumbnail taps dispatch ChangeCurrentImagesIndex, and each emitted state rebinds the
 * views and sends the carousel a copy with the new index. Analytics record the page view on
 * resume, zoom gestures and one-based picture numbers. Back and home both finish with the current
 * index under KEY_INDEX.
 */
package jp.miratia.kinarinoapp.view.item.images

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.common2.loadImage
import app.binding.visibility.setImageResourceId
import app.binding.visibility.setupActionBar
import app.common2.observeOnMain
import app.data.ItemDetailImagesGuidePrefs
import app.data.RecommendItemsRepository
import app.databinding.MainLayoutBinding
import app.databinding.PhotoViewBinding
import animation.AnimationFactory
import app.fragment.BaseActivity
import app.imageviewer.action.ImagesViewerAction
import app.viewstate.item.ItemImagesFooterCarouselsViewState
import app.viewstate.item.ItemImagesViewState
import image.viewmodel.ImageSlideViewModel
import java.io.Serializable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.view.util.ViewPagerAdapter
import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState

class ItemImagesActivity : BaseActivity(), ItemImagesListener {
    /**
     * The first state is built from the first image, the image count and the start index. Because
     * it is lazy, it is first read in bindViewState inside onCreate, after any saved values have
     * been restored.
     */
    override val reactor by lazy {
        ImageSlideViewModel(
            state = ItemImagesViewState(images.firstOrNull(), images.size, initialSelectedIndex, false)
        )
    }

    private val binding by lazy {
        MainLayoutBinding.inflate(layoutInflater)
    }
    private val repository by lazy {
        RecommendItemsRepository(ItemDetailImagesGuidePrefs(this))
    }
    /**
     * This and restoredImages are filled only in onCreate from the saved bundle. They must be set
     * before the lazy images and initialSelectedIndex are first read, because a lazy value is
     * cached once computed.
     */
    private var savedIndex: Int? = null
    private var restoredImages: List<ItemImageViewState>? = null
    /**
     * A restored list wins over the intent. From API 33 the typed getSerializableExtra overload is
     * used. The !! throws if neither source holds an ImagesDTO.
     */
    private val images by lazy {
        restoredImages ?: when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                intent.getSerializableExtra(KEY_IMAGES, ImagesDTO::class.java)
            }

            else -> {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(KEY_IMAGES) as ImagesDTO?
            }
        }!!.contents
    }
    /**
     * A saved index wins over the intent extra, which defaults to 0.
     */
    private val initialSelectedIndex by lazy {
        savedIndex ?: intent.getIntExtra(KEY_INDEX, 0)
    }
    /**
     * The page-view input is only staged here; onResume marks it ready and flushes it.
     */
    private val pvAnalytics by lazy {
        DeferredCatalystInput().apply {
            setInput(
                AnalyticsInputImpl.State(
                    state = "アイテム画像ビューア(ズーム画面)",
                    data = mapOf(
                        "page_group" to "アイテム詳細"
                    )
                )
            )
        }
    }
    /**
     * Later emissions copy this value and change only currentImageIndex.
     */
    private val footerCarouselsViewState by lazy {
        ItemImagesFooterCarouselsViewState(
            images,
            initialSelectedIndex
        )
    }

    /**
     * A scale of exactly 1 returns without tracking; above 1 and below 1 send different labels.
     */
    private fun trackZoom(scaleFactor: Float) {
        val value = when {
            scaleFactor > 1f -> "拡大"
            scaleFactor < 1f -> "縮小"
            else -> return
        }

        Catalyst.track(
            input = AnalyticsInputImpl.Action(
                action = "アイテム画像ビューア計測＿アイテム画像拡大",
                data = mapOf(
                    "itempic_zoomordown" to value
                )
            )
        )
    }

    private fun trackPictureNumber(position: Int) {
        Catalyst.track(
            input = AnalyticsInputImpl.Action(
                action = "アイテム画像ビューア計測＿画像スライド番号（ズーム画面）",
                data = mapOf(
                    "picnumber" to position
                )
            )
        )
    }

    /**
     * Inside with(binding.list) these calls go to the RecyclerView's scrollToPosition, not to this
     * method. Example: first visible 2, last visible 5, index 5 gives 5 + 5 - 2 - 1 = 7, so the
     * thumbnails after the selected one come into view. An index at or before the first visible
     * item is simply scrolled to.
     */
    private fun scrollToPosition(index: Int) {
        with(binding.list) {
            val layoutManager = layoutManager as LinearLayoutManager
            if (index <= layoutManager.findFirstVisibleItemPosition()) {
                scrollToPosition(index)
            }
            if (index >= layoutManager.findLastVisibleItemPosition()) {
                scrollToPosition(
                    index + layoutManager.findLastVisibleItemPosition() -
                            layoutManager.findFirstVisibleItemPosition() - 1
                )
            }
        }
    }

    /**
     * Reads a snapshot of the current state, so the click listeners below capture that snapshot
     * until the next emission rebinds them.
     */
    private fun bindViewState() {
        val viewState = reactor.currentViewState
        with(binding) {
            // Setting the pager here can fire onPageSelected. The index check there stops it from
            // dispatching the same index again.
            pager.currentItem = viewState.currentImageIndex
            titleView.text = viewState.description
            footerLayout.visibility = when {
                viewState.isFooterVisible -> View.VISIBLE
                else -> View.GONE
            }
            footerLayout.setOnClickListener {
                onImageSelected(viewState.nextImageIndex)
            }
            logo.setImageResourceId(viewState.previousImageIndex)
            emptyLayout.visibility = when {
                viewState.isLoaded -> View.VISIBLE
                else -> View.GONE
            }
            emptyLayout.setOnClickListener {
                onImageSelected(viewState.remainingImageCount)
            }
        }
    }

    /**
     * Any exception during touch dispatch is printed and the event is reported as handled.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(event)
        } catch (exception: Exception) {
            exception.printStackTrace()
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Restoration runs before the first read of any lazy value that depends on savedIndex or
        // restoredImages.
        savedInstanceState?.let {
            savedIndex = it.getInt(KEY_INDEX)
            restoredImages = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    it.getSerializable(KEY_IMAGES, ImagesDTO::class.java)
                }

                else -> {
                    @Suppress("DEPRECATION")
                    it.getSerializable(KEY_IMAGES) as ImagesDTO?
                }
            }?.contents
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.title = ""
        invalidateOptionsMenu()
        val colorDrawable =
            ColorDrawable(ContextCompat.getColor(this, R.color.bg_white))
        // Alpha 0 makes the action bar background fully transparent while keeping the colour.
        colorDrawable.alpha = 0x00
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        // This is the first read of reactor, so it also resolves images and initialSelectedIndex.
        bindViewState()
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val pagerAdapter = ViewPagerAdapter(this)
        images.forEach {
            val b: PhotoViewBinding = DataBindingUtil.inflate(
                inflater, R.layout.item_images_element, null, false
            )
            b.photoView.loadImage(it.url)
            // These four variables are created per page, so each page's listener keeps its own
            // gesture state.
            var isFinishedPinchCatalyst = true
            var isFinishedDoubleTapCatalyst = true
            var previousX = 0f
            var previousY = 0f
            // The branch order matters. A callback at scale 1 arms pinch tracking, and the next
            // callback at a different scale records one zoom. Otherwise, a focus point that moved
            // since the last callback arms double-tap tracking, and the next callback at the same
            // focus records one zoom.
            b.photoView.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
                when {
                    scaleFactor == 1f -> {
                        isFinishedPinchCatalyst = false
                    }

                    !isFinishedPinchCatalyst -> {
                        trackZoom(scaleFactor)
                        isFinishedPinchCatalyst = true
                    }

                    previousX != focusX || previousY != focusY -> {
                        isFinishedDoubleTapCatalyst = false
                        isFinishedPinchCatalyst = true
                    }

                    !isFinishedDoubleTapCatalyst -> {
                        trackZoom(scaleFactor)
                        isFinishedDoubleTapCatalyst = true
                        isFinishedPinchCatalyst = true
                    }
                }
                // The focus point is saved after every callback, whichever branch ran.
                previousX = focusX
                previousY = focusY
            }
            pagerAdapter.addItem(b.root)
        }
        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // The check skips a dispatch when the pager was moved by bindViewState to the
                // reactor's own index.
                if (position != reactor.currentViewState.currentImageIndex) {
                    reactor.dispatch(ImagesViewerAction.ChangeCurrentImagesIndex(position))
                }
                trackPictureNumber(position + 1)
                scrollToPosition(position)
                val animation = AnimationFactory.create()
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        reactor.dispatch(ImagesViewerAction.ChangeIsImagesAnimationEndState(true))
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                // Each page change sets a fresh animation whose end dispatches the animation-end
                // state to the reactor.
                binding.titleView.animation = animation
            }
        })
        val animation = AnimationFactory.create()
        binding.titleView.animation = animation
        when {
            // The header animation plays only while the guide is still unmarked, and marking it
            // stops it on later launches.
            repository.isItemImagesGuideShown().not() -> {
                binding.headerLayout.animation = AnimationFactory.create()
                repository.markItemImagesGuideShown()
            }
        }
        // The controller holds the activity only through a WeakReference and receives thumbnail
        // taps through ItemImagesListener.
        val controller = ItemImagesFooterCarouselsEpoxyController(WeakReference(this))
        binding.list.adapter = controller.adapter
        controller.setData(footerCarouselsViewState)
        reactor.viewStateStream
            .observeOnMain()
            .subscribe { viewState ->
                bindViewState()
                controller.setData(
                    footerCarouselsViewState.copy(currentImageIndex = viewState.currentImageIndex)
                )
            }
        // This dispatch makes the stream emit, which rebinds the pager to the start index and
        // fires onPageSelected for a nonzero index.
        reactor.dispatch(ImagesViewerAction.ChangeCurrentImagesIndex(initialSelectedIndex))
        // With index 0 the pager is already on the first page, so no page-selected callback
        // records picture 1; it is tracked here.
        when (initialSelectedIndex) {
            0 -> {
                trackPictureNumber(1)
            }
        }
    }

    /**
     * Returns the reactor's current index to the caller under KEY_INDEX.
     */
    private fun closeWithResult() {
        val intent = Intent().apply {
            val viewState = reactor.currentViewState
            putExtra(KEY_INDEX, viewState.currentImageIndex)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        when {
            keyCode == KeyEvent.KEYCODE_BACK -> {
                closeWithResult()
                return true
            }

            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                closeWithResult()
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pvAnalytics.setReadyAndFlush(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The full list and current index are saved so that a recreated activity restores them in
        // onCreate.
        outState.putSerializable(KEY_IMAGES, ImagesDTO(images))
        outState.putInt(KEY_INDEX, reactor.currentViewState.currentImageIndex)
    }

    override fun onImageSelected(position: Int) {
        with(reactor.currentViewState) {
            when {
                // Out-of-range positions are ignored: with 4 images, -1 or 4 returns without
                // dispatching.
                position !in 0 until imageCount -> {
                    return
                }
            }
        }
        reactor.dispatch(ImagesViewerAction.ChangeCurrentImagesIndex(position))
    }

    companion object {
        private const val KEY_IMAGES = "keyImages"
        /**
         * Public so the caller can read the returned index from the result intent.
         */
        const val KEY_INDEX = "keyIndex"

        fun newIntent(context: Context, images: List<ItemImageViewState>, index: Int): Intent {
            return Intent(
                context,
                ItemImagesActivity::class.java
            ).putExtra(KEY_IMAGES, ImagesDTO(images)).putExtra(KEY_INDEX, index)
        }

        /**
         * Wraps the list so it travels as one Serializable extra in both the intent and the saved
         * bundle.
         */
        data class ImagesDTO(
            val contents: List<ItemImageViewState>
        ) : Serializable
    }
}
