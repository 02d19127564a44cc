/*
 * Shows the push notification settings screen and turns view-model events into UI actions. The
 * view model is built lazily from the ViewType extra put in by createIntent, and the Epoxy
 * controller draws the settings list from it. Three store values decide whether the container is
 * shown, and each of them triggers updateLayoutVisibility. Navigation and
 * SettingNotificationEffect events arrive through eventSource subscriptions that live in
 * disposables until onDestroy. Dialog results, permission results and onResume each pass the new
 * state back through actionCreator.
 */
package jp.miratia.component.settingnotification

import app.binding.visibility.createNotificationSettingsIntent
import app.binding.visibility.showToastResource
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.SettingNotificationBinding
import app.binding.visibility.addFragment
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.io.Serializable
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.component.core.util.loadingview.setup
import jp.miratia.component.settingnotification.weather.WeatherPushSettingDialog
import jp.miratia.dto.notification.PushNotificationContentKey
import jp.miratia.dto.notification.PushNotificationKey
import app.navigation6.AppStrings
import app.navigation6.Navigation
import app.navigation6.NavigationHandler
import decoration.ListItemDecoration

class SettingNotificationActivity : AppCompatActivity(),
    TwoChoicesDialogFragment.Listener,
    WeatherPushSettingDialog.OnConfirmListener {

    /**
     * createIntent stores the ViewType as a Serializable extra under "keyViewType", and the
     * viewModel initializer below reads that same key back.
     */
    companion object {
        fun createIntent(
            context: Context,
            viewType: ViewType
        ): Intent {
            return Intent(context, SettingNotificationActivity::class.java).apply {
                putExtra("keyViewType", viewType)
            }
        }

        /**
         * The sealed type is Serializable so it can travel as an intent extra, and value is the
         * string passed on to the view model factory.
         */
        sealed class ViewType :
            Serializable {
            abstract val value: String

            object MyPage : ViewType() {
                override val value: String = "mypage"
            }

            object WeatherForecast : ViewType() {
                override val value: String = "weather_forecast"
            }
        }
    }


    /**
     * Inflated on first access, which happens in onCreate at binding.toolbar, before
     * setContentView uses binding.root.
     */
    private val binding by lazy { SettingNotificationBinding.inflate(layoutInflater) }
    /**
     * The activity must be started with the extra from createIntent, because viewType!! throws if
     * it is missing. On API 33 and above the typed getSerializableExtra overload is used, and
     * older versions cast the untyped result instead.
     */
    private val viewModel by lazy {
        // ViewModelの生成
        val viewType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("keyViewType", ViewType::class.java)
        } else {
            intent.getSerializableExtra("keyViewType") as ViewType?
        }
        ViewModelProvider(
            this,
            SettingNotificationViewModel.SettingNotificationViewModelFactory(
                "マイページ_プッシュ通知の設定",
                viewType!!.value
            )
        ).get(SettingNotificationViewModel::class.java)
    }
    /**
     * Creating the controller also reads viewModel and registers the settings observer in its init
     * block, so the first access sets up the list data flow.
     */
    private val controller by lazy { SettingNotificationEpoxyController(viewModel, this) }
    /**
     * Holds both eventSource subscriptions made in onCreate so that onDestroy can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.setTitle(SettingNotificationStrings.notificationSwitchTitle)

        setContentView(binding.root)

        binding.recyclerView.adapter = controller.adapter

        binding.recyclerView.addItemDecoration(ListItemDecoration(this))

        // The container's visibility depends on all three values, so a change to any one of them
        // runs the full check again.
        viewModel.settingNotificationStore.isEnabledHardwareNotificationSetting.observe(this) {
            updateLayoutVisibility()
        }

        viewModel.loadingStore.loading.observe(this) {
            updateLayoutVisibility()
        }
        viewModel.loadingStore.error.observe(this) {
            updateLayoutVisibility()
        }

        binding.actionButton.setOnClickListener {
            viewModel.actionCreator.onHelpRequested()
        }

        // Retry reloads through actionCreator.load with an empty argument, and the loading view
        // follows loadingStore for as long as this activity's lifecycle lasts.
        binding.loadingView.setup(
            retry = {
                viewModel.actionCreator.load("")
            },
            store = viewModel.loadingStore,
            owner = this
        )

        // ナビゲーションの対応
        viewModel
            .eventSource
            .observe(Navigation::class.java)
            .subscribe(NavigationHandler(this))
            .addTo(disposables)

        // toast,activity遷移 等の対応
        viewModel
            .eventSource
            .observe(SettingNotificationEffect::class.java)
            .subscribe { action ->
                when (action) {
                    is SettingNotificationEffect.Close -> {
                        // A Close effect leads to the notification permission request on API 33
                        // and above, or to the settings screen below that.
                        requestPostNotifications()
                    }

                    // 通知設定画面に遷移
                    is SettingNotificationEffect.Navigate -> {
                        startActivity(this.createNotificationSettingsIntent())
                    }

                    // 天気通知の地域設定ダイアログ
                    is SettingNotificationEffect.Finish -> {
                        // The dialog is tagged with EditPushNotificationSetting.ordinal. Its
                        // answer comes back through onDialogResult, which sends every code other
                        // than PostNotificationsSetting to openTimePicker.
                        val dialog = TwoChoicesDialogFragment.newInstance(
                            "",
                            "天気予報の地域設定が必要です",
                            "設定する",
                            "キャンセル",
                            RequestCode.EditPushNotificationSetting.ordinal
                        )
                        dialog.addFragment(supportFragmentManager)
                    }

                    // 地域設定ダイアログの結果
                    is SettingNotificationEffect.ToWeatherForecastDetailActivity -> {
                        // ダイアログで「設定する」を押下した場合
                        if (action.responseCode == Activity.RESULT_OK && action.requestCode == RequestCode.EditPushNotificationSetting.ordinal) {
                            val intent =
                                WeatherForecastDetailActivity.createIntentFromToday(this)
                            // createIntentFromToday can return null, and in that case no activity
                            // is started.
                            intent?.let {
                                startActivity(it)
                            }
                        }
                    }

                    is SettingNotificationEffect.Back -> {
                        // A Back effect always shows the notification-on text, with no regard to
                        // the switch state.
                        this.showToastResource(AppStrings.notificationOn,
                            0
                        )
                    }

                    is SettingNotificationEffect.ShowToastSwitch -> {
                        this.showToastResource(if (action.isEnabled) {
                                AppStrings.notificationOn
                            } else {
                                AppStrings.notificationOff
                            },
                            0
                        )
                    }

                    is SettingNotificationEffect.ShowWeatherPushSettingDialog -> {
                        // No dialog appears if contents is null, or if nothing is selected and
                        // contents is empty. For example, with no selection and contents [A, B],
                        // the dialog opens with A's title and key and the full list.
                        action.store.contents?.let { contents ->
                            // 選択中のコンテンツがない場合は先頭のコンテンツを使う
                            (action.store.selectedContent.value ?: contents.firstOrNull())?.let { content ->
                                WeatherPushSettingDialog.newInstance(
                                    content.title,
                                    action.store.key,
                                    content.key,
                                    ArrayList(contents)
                                ).show(supportFragmentManager, "")
                            }
                        }
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * Disposing after super.onDestroy stops later events from reaching this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * ActionBarの戻るボタン押下時の処理
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button is consumed and sent to the view model as a back navigation.
        // Every other item falls through to the default handling.
        return when {
            item.itemId == android.R.id.home -> {
                viewModel.actionCreator.navigateBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * レイアウトの表示切り替え
     */
    private fun updateLayoutVisibility() {
        // The layout shows only when the setting and loading values are exactly false and no
        // error is set; a setting or loading value that is still null keeps it hidden.
        val settingState = viewModel.settingNotificationStore.isEnabledHardwareNotificationSetting.value == false
                && viewModel.loadingStore.loading.value == false
                && viewModel.loadingStore.error.value == null
        binding.container.setVisibleOrGone(settingState)
    }

    /**
     * 通知設定画面への遷移
     */
    fun openNotificationSettings() {
        // Public entry point that sends the request to open the settings screen through the view
        // model.
        viewModel.actionCreator.openNotificationSettings()
    }

    /**
     * 通知許可リクエスト
     */
    private fun requestPostNotifications() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward, so older devices can
        // only be sent to the system settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        } else {
            // Android 13未満は設定画面に遷移させる
            viewModel.actionCreator.openNotificationSettings()
        }
    }

    /**
     * 画面復帰時
     */
    override fun onResume() {
        // Runs on every return to the screen, for example after leaving the system notification
        // settings, so the switch follows the system-wide notification state.
        super.onResume()
        // 通知許可設定状態の更新
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        viewModel.actionCreator.onSwitchChanged(enabled)

        // enabled でない場合はコンテンツを再取得する
        if (!viewModel.settingNotificationStore.hasDisplayed) {
            // onClose is called on every resume until the store's hasDisplayed becomes true.
            viewModel.actionCreator.onClose()
        }
    }

    /**
     * 通知許可結果の取得
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This passes only requestCode and grantResults to the two-argument overload. The
        // permissions array is dropped here.
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    /**
     * ダイアログの結果を処理する
     */
    override fun onDialogResult(
        requestCode: Int,
        responseCode: Int
    ) {
        // For PostNotificationsSetting only RESULT_OK acts, by opening the settings screen, and
        // other responses are ignored. Any other request code, including the weather region
        // dialog's code, goes to openTimePicker with both values.
        when (requestCode) {
            RequestCode.PostNotificationsSetting.ordinal -> {
                when (responseCode) {
                    Activity.RESULT_OK -> {
                        viewModel.actionCreator.openNotificationSettings()
                    }
                }
            }
            else -> {
                viewModel.actionCreator.openTimePicker(requestCode, responseCode)
            }
        }
    }

    /**
     * 天気予報通知設定ダイアログでOKを押下した際の処理
     */
    override fun onConfirm(
        key: PushNotificationKey,
        newSelectedTitle: String,
        newSelectedKey: PushNotificationContentKey
    ) {
        // The weather dialog's chosen title and content key go to the view model together with the
        // notification key the dialog was opened for.
        viewModel.actionCreator.updateSelect(key, newSelectedTitle, newSelectedKey)
    }

    fun setNotificationEnabledFlag() {
        // Setting this to true runs the observer in onCreate. Because the container needs the
        // value to be exactly false, this hides the container.
        viewModel.settingNotificationStore.isEnabledHardwareNotificationSetting.value = true
    }
}
