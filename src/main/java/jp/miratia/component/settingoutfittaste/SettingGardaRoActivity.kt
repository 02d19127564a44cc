/*
 * Hosts the outfit-taste setting screen. It inflates the binding, hands the loading view a reload
 * callback and the view model's loading store, and fills the list from a controller built on the
 * view model. It subscribes to the view model's event bus for navigation and change-toast events.
 * Both subscriptions go into one CompositeDisposable that is cleared in onDestroy.
 */
package jp.miratia.component.settingoutfittaste

import app.binding.visibility.showShortToast
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.visibility.setupActionBar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.navigation6.Navigation
import app.navigation6.NavigationHandler
import app.rx.addTo
import jp.miratia.component.core.util.loadingview.setup
import gardaro.ui.SettingGardaRoFragmentBinding
import jp.miratia.kinarinoapp.R

internal class SettingGardaRoActivity : AppCompatActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingGardaRoActivity::class.java)
        }
    }

    /**
     * Lazy, so layoutInflater is read only in onCreate, after the Activity is attached, and not
     * during construction.
     */
    private val binding by lazy { SettingGardaRoFragmentBinding.inflate(layoutInflater) }
    /**
     * ViewModelProvider scoped to this Activity returns the same view model across configuration
     * changes, so loaded state survives rotation.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SettingGardaRoViewModel::class.java) }
    private val disposables = CompositeDisposable()
    private val epoxyController by lazy { GardaRoSettingEpoxyController(viewModel, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The lambda calls load on the view model's action creator each time the loading view
        // invokes it.
        binding.loading.setup({ viewModel.actionCreator.load() }, viewModel.loadingStore, this)
        binding.list.adapter = epoxyController.adapter
        setSupportActionBar(binding.toolbar)

        // The null-safe call skips setup if setSupportActionBar left no action bar.
        supportActionBar?.apply {
            setupActionBar(this@SettingGardaRoActivity)
            title = resources.getString(R.string.setting_outfit_taste_title)
        }

        viewModel
                .eventBus
                .observe(Navigation::class.java)
                .subscribe(NavigationHandler(this))
                .addTo(disposables)

        viewModel
                .eventBus
                .observe(SettingGardaRoEvent::class.java)
                .subscribe { event ->
                    when (event) {
                        is SettingGardaRoEvent.ShowChangeToast -> {
                            // The event's title fills the format argument of the toast string.
                            this.showShortToast(resources.getString(R.string.setting_outfit_taste_changed_toast, event.title))
                        }
                    }
                }.addTo(disposables)
    }

    override fun onDestroy() {
        // Clearing disposes both event-bus subscriptions so they no longer call into a destroyed
        // Activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button finishes the screen and reports the item as handled.
        return if (item.itemId == android.R.id.home) {
            finish(); true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
