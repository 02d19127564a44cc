/*
 * Hosts the mail-magazine setting screen. onCreate wires the view model's stores to the views:
 * loading and error state decide whether the scroll content shows, the send-mail value checks both
 * toggles, and the caption image is loaded into the header. User toggles call updateSendMail.
 * Navigation posts from the view model's dispatcher are handled here, including the toast for a
 * changed setting. The Rx subscriptions are collected so that onDestroy can drop them.
 */
package jp.miratia.component.settingmailmagazine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivitySettingMailMagazineBinding
import app.databinding.MailMagazineToggleBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.binding.visibility.loadImageRadius
import app.binding.visibility.setOnUserCheckedChangeListener
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import app.binding.visibility.showToastResource
import jp.miratia.component.core.util.loadingview.setup
import app.navigation6.AppStrings
import app.navigation6.Navigation
import app.navigation6.NavigationHandler
import io.reactivex.rxjava3.kotlin.addTo

class SettingMailMagazineActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingMailMagazineActivity::class.java)
        }
    }

    /**
     * Lazy, so the layout is first inflated when onCreate touches the binding.
     */
    private val binding by lazy { ActivitySettingMailMagazineBinding.inflate(layoutInflater) }
    private val viewModel by lazy {
        ViewModelProvider(this)[SettingMailMagazineViewModel::class.java]
    }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.setTitle(SettingMailMagazineStrings.mailMagazineTitle)

        setContentView(binding.root)

        val activity = this@SettingMailMagazineActivity
        // The loading and error observers both recompute the same visibility, because it depends
        // on the two values together.
        activity.viewModel.loadingStore.loading.observe(activity) {
            activity.updateScrollVisibility()
        }
        activity.viewModel.loadingStore.error.observe(activity) {
            activity.updateScrollVisibility()
        }
        // Both toggles show the same stored value, so a change from either one, or a revert after
        // a failed save, updates both.
        activity.viewModel.store.sendMailMagazine.observe(activity) {
            activity.binding.toggleMailmagazineView.sendMallMailMagazineSwitch.setChecked(it)
            activity.binding.toggleMailmagazineViewBottom.sendMallMailMagazineSwitch.setChecked(it)
        }
        activity.viewModel.store.captionImage2.observe(activity) {
            activity.binding.image.loadImageRadius(it.url, it.aspectRatio)
        }

        // Each toggle sends its new state straight to updateSendMail, and the store ends up
        // holding the value the toggles display.
        activity.binding.toggleMailmagazineView.bindMailMagazineSwitch()
        activity.binding.toggleMailmagazineViewBottom.bindMailMagazineSwitch()

        // Passes load as the callback for the loading view, together with the loading store and
        // this activity.
        activity.binding.loadingView.setup({
            activity.viewModel.actionCreator.load()
        }, activity.viewModel.loadingStore, activity)

        activity.viewModel.dispatcher.observe(Navigation::class.java)
            .subscribe(NavigationHandler(activity))
            .addTo(disposables)
        // The toast text is chosen by the setting that was just saved, on or off.
        activity.viewModel.dispatcher.observe(SettingMailMagazineEvent::class.java)
            .subscribe {
                when (it) {
                    is SettingMailMagazineEvent.ShowToastToggleChange -> {
                        activity.showToastResource(
                            if (it.isChecked) {
                                AppStrings.toastOn
                            } else {
                                AppStrings.toastOff
                            },
                            0
                        )
                    }
                }
            }
            .addTo(disposables)
    }

    private fun MailMagazineToggleBinding.bindMailMagazineSwitch() {
        sendMallMailMagazineSwitch.setOnUserCheckedChangeListener { _: CompoundButton, isOn: Boolean ->
            viewModel.actionCreator.updateSendMail(isOn)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends both dispatcher subscriptions, so they no longer reference the destroyed
        // activity.
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button closes through the action creator, which posts a finish
            // navigation that the handler subscribed in onCreate receives.
            android.R.id.home -> {
                viewModel.actionCreator.close()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, always with true.
        viewModel.actionCreator.trackPermit(true)
    }

    private fun updateScrollVisibility() {
        // Loading must be an explicit false and the error unset (null); anything else keeps the
        // content hidden.
        binding.scrollContents.setVisibleOrGone(
            viewModel.loadingStore.loading
                .getValue() == false
                && viewModel.loadingStore.error.getValue() == null
        )
    }
}
