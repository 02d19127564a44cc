/*
 * Hosts the salon detail screen. It reads a whole salon, or a salon id with an optional preview
 * key, from the launching intent, and shows the matching detail fragment on first creation. It
 * also wires up the toolbar, the share menu, and the my-pocket add button and toast observers.
 * Scroll callbacks drive the toolbar: scrolling up shows it and arms a one-shot three-second hide,
 * while scrolling down hides it at once and cancels that timer. Salon clicks reported by the
 * fragment replace the stored salon, so the title and share text follow the salon currently
 * selected.
 */
package jp.miratia.kinarinoapp.view.salon.detail

import app.common2.inflateMenuWithTint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.binding.visibility.setupActionBar
import app.common2.ToastUtils
import app.common2.observeOnMain
import app.common2.subscribeOnIo
import app.databinding.MyPocketBinding3
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import app.ui.recycler.ScrollDirectionDelegate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.component.core.util.WindowFlagUtil
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import pockettoast.MyPocketToastObserver
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager
import jp.miratia.kinarinoapp.view.util.ToolbarSlider

class SalonDetailActivity : AppCompatActivity(), FragmentSwitcher, AddMyPocketHost,
    PocketToastHost, ScrollDirectionDelegate,
    SalonDetailListener {

    /**
     * Null when launched by id only. It is replaced on each salon click and is read by the title
     * and share action.
     */
    var salon: SalonDTO.Salon? = null

    companion object {
        /**
         * Used when only the id is known. The extra keys written here must match the keys read by
         * previewKey and resolveSalonId.
         */
        fun createIntentWithPreviewKey(
            context: Context,
            salonId: Int,
            previewKey: String? = null
        ): Intent {
            return Intent(context, SalonDetailActivity::class.java).also {
                it.putExtra("keySalonId", salonId)
                it.putExtra("keyPreviewKey", previewKey)
            }
        }

        /**
         * Passes the whole salon as a Serializable extra, so onCreate can build the fragment
         * without an id lookup.
         */
        fun createIntentWithSalon(context: Context, salon: SalonDTO.Salon): Intent {
            return Intent(context, SalonDetailActivity::class.java).also {
                it.putExtra("keySalon", salon)
            }
        }
    }

    /**
     * Pending auto-hide timer. It is disposed before being replaced, on scroll down, and in
     * onDestroy.
     */
    private var refreshDisposable: Disposable? = null

    private val binding by lazy { MyPocketBinding3.inflate(layoutInflater) }
    override val addMyPocketContentButton: AddMyPocketContentButton by lazy { binding.addMyPocketContentButton }
    override val myPocketTopToast: MyPocketTopToast by lazy { binding.myPocketTopToast }
    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    /**
     * Read from the intent once, so onCreate and onDestroy see the same value and the Catalyst
     * disable/enable calls stay paired.
     */
    private val previewKey: String? by lazy { intent.getStringExtra("keyPreviewKey") }

    private val toolBarAnimator by lazy { ToolbarSlider(binding.appBarLayout) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only a preview key turns the flag off, and onDestroy sets it back.
        if (previewKey != null) {
            /**
             * プレビューの場合は、計測をしない
             */
            Catalyst.setEnabled(false)
        }

        // From Android 13 the typed getSerializableExtra overload is used; older versions need the
        // deprecated untyped call plus a nullable cast.
        salon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("keySalon", SalonDTO.Salon::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("keySalon") as SalonDTO.Salon?
        }
        NotificationPromptManager.nextLaunchCount()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.setTitle(salon?.issue)

        // アクションバーの高さ分だけAppBarを上にずらして隠す
        val typedValue = TypedValue()
        // If the theme does not define actionBarSize, no shift is applied. For example, 56dp at
        // density 3 resolves to 168px, giving a translationY of -168f.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            binding.appBarLayout.translationY =
                -TypedValue.complexToDimensionPixelSize(
                    typedValue.data, resources.displayMetrics
                ).toFloat()
        }

        // The clicked view is ignored; every click on the add button just calls showCalteFen.
        fun handleAddButtonClick(button: View) = showCalteFen()
        binding.addMyPocketContentButton.setOnClickListener(::handleAddButtonClick)

        // After recreation the FragmentManager restores the existing fragment, so showing it again
        // here would add a second copy.
        if (savedInstanceState == null) {
            salon?.let {
                showFragment(SalonDetailFragment.newInstanceWithSalon(it))
            } ?: run {
                // Without a salon object, the id comes from the extra, or is -1 when that extra is
                // absent.
                showFragment(
                    SalonDetailFragment.newInstanceWithId(resolveSalonId(), previewKey)
                )
            }
        }

        binding.addMyPocketContentButton.fullScreen = true

        // Both observers are bound to this activity's lifecycle and share the same button and
        // fragment manager.
        lifecycle.addObserver(AddMyPocketContentButtonObserver(binding.addMyPocketContentButton, this.supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(binding.addMyPocketContentButton, this.supportFragmentManager))
    }

    /**
     * The interval first emits after periodSec seconds. Its subscriber hides the toolbar and then
     * disposes itself, so it acts as a single delayed hide; for example, periodSec 3 gives one
     * hide three seconds after the call.
     */
    private fun startPeriodicRefresh(periodSec: Long) {
        refreshDisposable?.dispose()
        refreshDisposable = Observable.interval(periodSec, TimeUnit.SECONDS).subscribeOnIo().observeOnMain()
            .subscribe {
                toolBarAnimator.hideToolbar()
                refreshDisposable?.dispose()
            }
    }

    /**
     * The stored salon's id wins over the intent extra; the result is -1 when neither is present.
     */
    private fun resolveSalonId(): Int = salon?.id ?: intent.getIntExtra("keySalonId", -1)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Falls back to an empty share text when there is no salon or its share_text is null.
            R.id.action_share -> true.also {
                startActivity(
                    Intent.createChooser(
                        ToastUtils.createShareIntent(salon?.share_text ?: ""), "共有")
                )
            }
            // Up navigation simply finishes this activity.
            android.R.id.home -> true.also { finish() }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflateMenuWithTint(this, R.menu.menu_salon_detail, menu)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen on while the activity is resumed; nothing in this class clears the
        // flag.
        WindowFlagUtil.keepScreenOn(window)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a pending timer from touching the toolbar after the activity is
        // destroyed.
        refreshDisposable?.dispose()
        if (previewKey != null) {
            Catalyst.setEnabled(true)
        }
    }

    override fun onScrollUp() {
        toolBarAnimator.showToolbar()
        // Each scroll up re-arms the timer, so repeated scroll-ups push the hide to three seconds
        // after the last one.
        startPeriodicRefresh(3)
    }

    /**
     * View id of the container used for fragment switching.
     */
    override val containerId: Int
        get() = R.id.fragment_container

    override fun onScrollDown() {
        toolBarAnimator.hideToolbar()
        // The toolbar is already hidden, so any pending delayed hide is cancelled.
        refreshDisposable?.dispose()
    }

    /**
     * The preview key and Catalyst state are unchanged; only the stored salon and title follow the
     * click.
     */
    override fun onSalonClick(salon: SalonDTO.Salon) {
        this.salon = salon
        supportActionBar?.setTitle(salon.issue)
    }
}
