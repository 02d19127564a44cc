/*
 * Runs the launch screen: it reads the notification target, deep-link URI and indexing request
 * type from the starting Intent, hands them with several repositories to a StartupStore, and turns
 * the store's output into UI. View states from the store show or hide the loading view and the
 * proxy form. Each effect first cancels all notifications, then either starts a destination
 * activity and finishes this one, or shows a dialog. Dialog, retry and form callbacks come back
 * here and either dispatch to the store or open the app store. onCreate subscribes to both streams
 * before dispatching NavigationEvent.Back, and it schedules NavigationEvent.Up four seconds later.
 */
package jp.miratia.kinarinoapp.view.launcher

import abtest.AbTestRepository
import abtest.AbTestStore
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import app.fragment.BaseActivity
import auth.EditProxyUserStore
import app.databinding.LoadingProxyBinding
import environment.AppEnvironment
import app.event2.ViewEvent
import app.common2.applySchedulers
import app.common2.analyticsContentTag
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.component.core.util.loadingview.bindState
import jp.miratia.component.core.util.loadingview.setOnRetryListener
import jp.miratia.component.settingproxyuser.ProxySettingView
import jp.miratia.component.settingproxyuser.setActionListener
import jp.miratia.component.settingproxyuser.setCallback
import jp.miratia.dto.pushnotification.NotificationTargetDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.login.LoginActivity
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.salon.detail.SalonDetailActivity
import jp.miratia.kinarinoapp.view.tutorial.TutorialActivity
import jp.miratia.kinarinoapp.view.util.dialogfragment.SingleButtonDialogFragment
import jp.miratia.repository.user.UserPreferenceAccessor
import app.logging.AppLog
import app.navigation.NavigationEvent
import press.pickup.PressPickupScheduler
import press.pickup.PressPickupUpdateTimesStore
import app.prefs2.SharedPreferencesProvider
import app.itemsearch.state.ItemSearchStateHolder
import app.startup.StartupStore
import app.startup.StartupViewState
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import app.support.StoreLauncher
import token.TokenRepository
import jp.miratia.repository.core.SecurePreferences
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import user.UserRepository
import app.common.WeatherAddressStore
import app.binding.visibility.addFragment
import app.binding.visibility.setVisibleOrGone

/**
 * Implements the dialog, retry and proxy-form listener interfaces so those views call back into
 * this activity; each callback either dispatches to reactor, opens the store or saves the proxy
 * user.
 */
class LauncherActivity :
    BaseActivity(),
    SingleButtonDialogFragment.ResultListener,
    TwoChoicesDialogFragment.ResultListener,
    LoadingView.OnRetryListener,
    ProxySettingView.ActionListener,
    OKDialogFragment.OnOkListener {
    override val reactor: StartupStore by lazy {
        // Built on first access, which is the subscription in onCreate, so the lazy intent fields
        // and repositories below are resolved then; the deep link is parsed only when intent.data
        // is non-null, otherwise null is passed, and the loading and proxy flags start false.
        StartupStore(
            StartupViewState(false, false, LoadingViewState()),
            notificationTargetDTO,
            deepLinkUri?.let { WebURLValidation.parseRequestUri(this, it) },
            requestTypeForIndexing,
            WeakReference(this),
            abTestRepository,
            TutorialStateRepository(TutorialPreferences(this)),
            MagazineRepository(MagazineDataSource(this)),
            pressRepository,
            TokenRepository(SecurePreferences.tokenSharedPreference),
            userRepository,
            weatherForecastRepository,
        )
    }
    /**
     * Inflated lazily; onCreate sets its root as the content view before any view is bound.
     */
    private val binding: LoadingProxyBinding by lazy { LoadingProxyBinding.inflate(layoutInflater) }
    /**
     * Any exception while reading the extra is logged and becomes null, so a bad notification
     * payload does not stop the launch.
     */
    private val notificationTargetDTO: NotificationTargetDTO? by lazy {
        try {
            // API 33+ uses the typed getSerializableExtra overload; older versions use the
            // deprecated untyped call and cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getIntent().getSerializableExtra(KEY_NOTIFICATION, NotificationTargetDTO::class.java)
            } else {
                @Suppress("DEPRECATION")
                getIntent().getSerializableExtra(KEY_NOTIFICATION) as NotificationTargetDTO?
            }
        } catch (e: Exception) {
            AppLog.error("Deserialize failed: $e")
            null
        }
    }

    private val deepLinkUri: Uri? by lazy { intent.data }
    /**
     * Takes the request type from the extra whenever the key is present, even if its value is
     * null, and falls back to parsing the whole intent only when the key is absent; createIntent
     * always puts the key, so intents built there never reach parseIntentRequest.
     */
    private val requestTypeForIndexing: WebURLValidation.RequestType? by lazy {
        when {
            intent.hasExtra(KEY_REQUEST_TYPE_FOR_INDEXING) ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Same API 33 split as the notification extra, but without a try/catch around
                    // it.
                    getIntent().getSerializableExtra(KEY_REQUEST_TYPE_FOR_INDEXING, WebURLValidation.RequestType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getIntent().getSerializableExtra(KEY_REQUEST_TYPE_FOR_INDEXING) as WebURLValidation.RequestType?
                }
            else -> WebURLValidation.parseIntentRequest(this, getIntent())
        }
    }
    /**
     * This repository and the ones below are created only when reactor is first built.
     */
    private val abTestRepository: AbTestRepository by lazy { AbTestRepository(AbTestStore(this)) }
    private val pressRepository: PressPickupScheduler by lazy { PressPickupScheduler(PressPickupUpdateTimesStore(this)) }
    private val userRepository: UserRepository by lazy {
        UserRepository(
            userPreferenceAccessor = UserPreferenceAccessor(),
        )
    }
    private val weatherForecastRepository: WeatherAddressStore by lazy { WeatherAddressStore() }
    /**
     * Every navigation branch below calls finish, so each exit from this screen gets the fade-in
     * and fade-out transition; API 34+ uses overrideActivityTransition with the close type, older
     * versions use the deprecated call.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.fade_in,
                R.anim.fade_out,
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    // Kept until the ClosingOKDialog is confirmed
    private var accessInfo: AccessInfoDTO? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding is inflated here, before any listener or subscriber touches its views.
        setContentView(binding.root)

        // ユニバーサルリンクからの起動を計測
        getIntent().analyticsContentTag?.let { tag ->
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    "ユニバーサルリンク起動",
                    mapOf("universal_link" to tag),
                ),
            )
        }

        // Off Production the proxy user form edits the stored proxy user, which onAction saves;
        // without a credentials object the form stays hidden.
        if (AppEnvironment.isProxyAvailable()) {
            // Seeds the form's LiveData with the stored proxy user, so the form opens with the
            // current values and onAction later reads the edited values back from the same object.
            val proxyUser = SharedPreferencesProvider.proxyUserSettingSharedPreferences
            binding.proxySettingView.setCallback(
                EditProxyUserStore(userName = MutableLiveData(proxyUser.userName), userPassword = MutableLiveData(proxyUser.userPassword))
            )
        }
        // Both listeners are registered whether or not the proxy form is available.
        binding.loadingView.setOnRetryListener(this)
        binding.proxySettingView.setActionListener(this)

        // Each state updates the loading view's content, then toggles the loading view and the
        // proxy form independently of each other.
        reactor.viewStates
            .applySchedulers()
            .subscribe { state: StartupViewState ->
                binding.loadingView.bindState(state.loadingViewState)
                binding.loadingView.setVisibleOrGone(state.showLoading)
                binding.proxySettingView.setVisibleOrGone(state.showProxySetting)
            }

        reactor.effectStream
            .applySchedulers()
            .subscribe { event ->
                NotificationManagerCompat.from(this).cancelAll()
                // The when has no else, so an event type not listed here only cancels
                // notifications; each navigation branch starts its activity and then finishes this
                // one.
                when (event) {
                    is ViewEvent.ToMain -> {
                        // Hands the version-update notification and the notification target on to
                        // MainActivity.
                        startActivity(
                            MainActivity.createIntent(
                                this,
                                event.versionUpdateNotification,
                                event.notificationTarget,
                            ),
                        )
                        finish()
                    }
                    is ViewEvent.Back -> {
                        // Despite its name, Back starts MainActivity through the version-update
                        // intent with the flag set to true.
                        startActivity(
                            MainActivity.createVersionUpdateIntent(
                                this,
                                true,
                            ),
                        )
                        finish()
                    }
                    is ViewEvent.ShowOKDialog -> {
                        // Shown without a request code, so onOkResult, which only acts on
                        // ClosingOKDialog, ignores its OK.
                        OKDialogFragment.newInstanceWithMessage(event.message)
                            .addFragment(supportFragmentManager)
                    }
                    is ViewEvent.ShowUpdateDialog -> {
                        // Uses RequestCode.RequireUpdate, which onResult handles by opening the
                        // app store; onDialogResult does not handle this code.
                        SingleButtonDialogFragment.newInstance(
                            title = "アップデートが必要です",
                            message = event.message,
                            buttonTitle = "アップデートする",
                            requestCode = RequestCode.RequireUpdate.ordinal,
                        ).addFragment(supportFragmentManager)
                    }
                    is ViewEvent.ShowExpiredLogoutDialog -> {
                        // Stored before the dialog is shown so onOkResult can build the ToMain
                        // event after the user confirms; the value is only replaced by the next
                        // expired-logout event.
                        accessInfo = event.accessInfo
                        OKDialogFragment.newInstanceWithMessage(event.message, requestCode = RequestCode.ClosingOKDialog.ordinal)
                            .addFragment(supportFragmentManager)
                    }
                    is ViewEvent.Reload -> {
                        // Reload leads to the tutorial screen rather than back to this activity.
                        startActivity(TutorialActivity.createIntent(this))
                        finish()
                    }

                    is ViewEvent.ToMagazineIndex -> {
                        // Passes the index id and preview key through MagazineActivity's index
                        // intent.
                        startActivity(
                            MagazineActivity.createIndexIntent(
                                this,
                                event.magazineIndexId,
                                event.previewKey,
                            ),
                        )
                        finish()
                    }

                    is ViewEvent.ToMagazine -> {
                        // The contents URL is derived from the same magazineId through
                        // magazineUrl, and the preview key is passed alongside it.
                        startActivity(
                            MagazineActivity.createContentsIntent(
                                this,
                                event.magazineId,
                                MagazineActivity.magazineUrl(event.magazineId, false),
                                event.previewKey,
                            ),
                        )
                        finish()
                    }

                    is ViewEvent.ToPress -> {
                        // Only the press id is passed.
                        startActivity(PressActivity.createIntent(context = this, pressId = event.pressId))
                        finish()
                    }

                    is ViewEvent.ToMovieContent -> {
                        // Only the movie content id is passed.
                        startActivity(
                            MovieContentActivity.createIntent(
                                this,
                                event.movieContentId,
                            ),
                        )
                        finish()
                    }

                    is ViewEvent.ToSerialization -> {
                        // Opens the serialization by id.
                        startActivity(
                            SerializationActivity.createIntentById(
                                this,
                                event.serializationId,
                            ),
                        )
                        finish()
                    }
                    is ViewEvent.ToSalon -> {
                        // Passes the salon id together with its preview key.
                        startActivity(
                            SalonDetailActivity.createIntentWithPreviewKey(
                                this,
                                event.salonId,
                                event.previewKey,
                            ),
                        )
                        finish()
                    }

                    is ViewEvent.ToSearchResult -> {
                        // The intent from create carries only the context, so the search condition
                        // goes through ItemSearchStateHolder's shared field, which must be set
                        // before the activity starts.
                        ItemSearchStateHolder.currentCondition = event.condition
                        startActivity(ItemSearchResultActivity.create(context = this))
                        finish()
                    }

                    is ViewEvent.Close -> {
                        // Close leads to the login screen.
                        startActivity(LoginActivity.createIntent(this))
                        finish()
                    }
                    is ViewEvent.ToItem -> {
                        // Only the item id is passed.
                        startActivity(ItemActivity.createIntent(context = this, itemId = event.itemId))
                        finish()
                    }
                    is ViewEvent.ToPressTab -> {
                        // Opens MainActivity on the presses tab with the page key from the event.
                        startActivity(MainActivity.createTargetTabIntent(this, MainActivity.Companion.TargetTabType.PressesFromPageKey(event.pageKey)))
                        finish()
                    }
                    is ViewEvent.ToItemTab -> {
                        // Same as ToPressTab but for the items tab.
                        startActivity(
                            MainActivity.createTargetTabIntent(
                                this,
                                MainActivity.Companion.TargetTabType.ItemsFromPageKey(event.pageKey),
                            ),
                        )
                        finish()
                    }
                }
            }

        // Dispatched only after both subscriptions exist; onRetry sends the same event, so a retry
        // from the loading view repeats this step.
        reactor.dispatch(NavigationEvent.Back)

        // 4秒後にUpイベントを送る
        Handler(Looper.getMainLooper()).postDelayed({ reactor.dispatch(NavigationEvent.Up) }, 4000)
    }

    /**
     * Only RequireUpdate is handled; any other request code is ignored.
     */
    override fun onResult(requestCode: Int) {
        when (requestCode) {
            RequestCode.RequireUpdate.ordinal -> StoreLauncher.openAppStore(this)
        }
    }

    /**
     * Repeats the Back dispatch from onCreate.
     */
    override fun onRetry() = reactor.dispatch(NavigationEvent.Back)

    /**
     * Opens the store only for VersionUp with RESULT_OK; any other request or response code does
     * nothing.
     */
    override fun onDialogResult(
        requestCode: Int,
        responseCode: Int,
    ) {
        when (requestCode) {
            RequestCode.VersionUp.ordinal ->
                when (responseCode) {
                    RESULT_OK -> StoreLauncher.openAppStore(this)
                }
        }
    }

    /**
     * Acts only when an expired-logout event stored accessInfo and the request code is
     * ClosingOKDialog; for example, the OK on the save dialog from onAction has no request code
     * and is ignored.
     */
    override fun onOkResult(requestCode: Int) {
        // Copied to a local val so the null check smart-casts the mutable property.
        val accessInfo = accessInfo
        if (accessInfo != null && requestCode == RequestCode.ClosingOKDialog.ordinal) {
            // Routes through the store as a Navigate event rather than starting MainActivity
            // directly; the notification target is re-read from the lazy intent field.
            reactor.dispatch(
                NavigationEvent.Navigate(
                    ViewEvent.ToMain(
                        accessInfo.versionUpdateNotification,
                        notificationTarget = notificationTargetDTO,
                    ),
                ),
            )
        }
    }

    /**
     * Reads the values back from the credentials object that onCreate attached; if the form never
     * received one, both values are null and nothing is saved.
     */
    override fun onAction() {
        val userName = binding.proxySettingView.binding.userCredentials?.userName?.value
        val userPass = binding.proxySettingView.binding.userCredentials?.userPassword?.value

        // Saves only when both values are non-null and non-blank; for example, name "user" with
        // password "  " saves nothing and shows no dialog.
        if (userName != null && userPass != null && !userName.isBlank() && !userPass.isBlank()) {
            SharedPreferencesProvider.proxyUserSettingSharedPreferences.userName = userName
            SharedPreferencesProvider.proxyUserSettingSharedPreferences.userPassword = userPass
            // The dialog asks for a restart, which suggests the saved proxy user is read at
            // startup rather than applied to the running app.
            OKDialogFragment
                .newInstanceWithMessage(
                    "保存しました。アプリを再起動してください。",
                ).addFragment(supportFragmentManager)
        }
    }

    /**
     * Holds the intent extra keys shared by createIntent and the lazy fields that read them.
     */
    companion object {
        private const val KEY_NOTIFICATION = "keyNotificationTargetDTO"
        private const val KEY_REQUEST_TYPE_FOR_INDEXING = "keyRequestTypeForIndexing"

        /**
         * Both extras are always put, even when null, so requestTypeForIndexing takes the extra
         * branch for any intent built here.
         */
        fun createIntent(
            context: Context,
            requestTypeForIndexing: WebURLValidation.RequestType? = null,
            notificationTargetDTO: NotificationTargetDTO? = null,
        ): Intent =
            Intent(
                context,
                LauncherActivity::class.java,
            ).apply {
                putExtra(KEY_REQUEST_TYPE_FOR_INDEXING, requestTypeForIndexing)
                putExtra(KEY_NOTIFICATION, notificationTargetDTO)
                // NEW_TASK with CLEAR_TASK starts this activity as the root of a fresh task, so
                // the activities already in that task are cleared.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK,
                )
            }
    }
}
