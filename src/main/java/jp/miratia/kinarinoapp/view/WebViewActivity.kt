/*
 * Hosts a web page in a WebView screen and connects it to several event buses through RxJava
 * subscriptions. createIntent sends item URLs to the item screen and puts every other URL and its
 * title into extras, which the lazy url and pageTitle read back. Reload events, cart badge counts
 * and share text come from buses subscribed in onCreate and onCreateOptionsMenu and released in
 * onDestroy, while the review dialog bus is held only between onStart and onStop. On order pages,
 * a back press asks the page through JavaScript before it picks between a toast, WebView history
 * and finishing.
 */
package jp.miratia.kinarinoapp.view

import app.binding.visibility.setupActionBar
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.binding.visibility.addFragment
import app.databinding.WebViewBinding
import app.common2.applySchedulers
import app.common2.findMenuItem
import app.common2.inflateMenuWithTint
import app.common2.ToastUtils
import app.prefs2.SharedPreferencesProvider
import extensions.showToast
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.AppReviewDialogDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.AppReviewEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.WebViewShareContentEventBusHolder
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.view.appreview.AppReviewDialogFragment
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.util.AbstractWebViewActivity

class WebViewActivity : AbstractWebViewActivity(), ActivityResultCallback<ActivityResult> {

    companion object {
        private const val KEY_URL = "keyUrl"
        private const val KEY_TITLE = "keyTitle"

        /**
         * When parseItemId finds an item id, the item screen's intent is returned and no
         * WebViewActivity starts; otherwise the URL and the title, which defaults to empty, go
         * into extras.
         */
        fun createIntent(context: Context, url: String, title: String = ""): Intent =
            WebURLValidation.parseItemId(url)?.let { itemId ->
                ItemActivity.createIntentFromUrl(context, url, title)
            } ?: Intent(context, WebViewActivity::class.java).apply {
                putExtra(KEY_URL, url)
                putExtra(KEY_TITLE, title)
            }
    }

    /**
     * Each disposable comes from a subscription below; the first three are released in onDestroy
     * and reviewModalSubscription in onStop.
     */
    private var shareSubscription: Disposable? = null
    private var reloadSubscription: Disposable? = null
    private var cartBadgeSubscription: Disposable? = null
    private var reviewModalSubscription: Disposable? = null
    /**
     * Set by the share bus; while it is null, shareContent does nothing.
     */
    private var shareText: String? = null

    private val binding by lazy { WebViewBinding.inflate(layoutInflater) }

    /**
     * Falls back to an empty string when the intent carries no URL extra.
     */
    override val url: String by lazy {
        intent.getStringExtra(KEY_URL) ?: ""
    }

    private val pageTitle by lazy {
        intent.getStringExtra(KEY_TITLE) ?: ""
    }

    /**
     * Registered while the activity is constructed, because the Activity Result API requires
     * registration before the activity is started; results arrive in onActivityResult.
     */
    override val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

    /**
     * Hides the WebView before reloading the current page; called for events from
     * getLoginLogoutBus and for a returned reload flag.
     */
    private fun reloadPage() {
        webView.isVisible = false
        webView.reload()
    }

    private fun openCart(view: View) {
        startActivity(CartActivity.createIntent(this))
    }

    private fun shareContent() {
        // Nothing is tracked or shared until the share bus has delivered text.
        val sendText = shareText ?: return
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "シェアボタンクリック",
                mapOf(
                    "action_page" to "アイテム_詳細",
                    "tap_area" to "ヘッダー",
                    "tap_link" to "",
                )
            )
        )
        val intent = Intent.createChooser(ToastUtils.createShareIntent(sendText), "共有")
        startActivity(intent)
    }

    /**
     * Branches are checked in order: an order-confirm page keeps the user here with a toast, a
     * page with history that isExternalUrl accepts goes back one step, and anything else closes
     * the activity.
     */
    private fun handleBackPress(url: String, title: String, isOrderConfirmApp: Boolean) {
        when {
            isOrderConfirmApp -> {
                showToast(this, "画面上の戻るをご利用ください")
            }

            webView.canGoBack() && WebURLValidation.isExternalUrl(url, title) -> {
                webView.goBack()
            }

            else -> {
                finish()
            }
        }
    }

    private val ORDER_CONFIRM_BACK_BUTTON = "order_confirm_back_button"

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        when (keyCode) {
            // On order-related URLs the page is asked for the id of the ORDER_CONFIRM_BACK_BUTTON
            // element. The callback gets a JSON-encoded value, so only a result equal to the
            // quoted id, with its double quotes, counts as the order-confirm case, and any other
            // result falls through to the later branches.
            KeyEvent.KEYCODE_BACK -> {
                // Uses the WebView's current URL and title rather than the intent's, with empty
                // strings as the fallback.
                val url = webView.url ?: ""
                val title = webView.title ?: ""

                // 特定のURL群で処理
                if (WebURLValidation.isOrderRelatedUrl(url)) {
                    // JavaScript経由で要素を取得して判定する場合
                    webView.evaluateJavascript(
                        "javascript:document.getElementById" +
                                "('$ORDER_CONFIRM_BACK_BUTTON').id"
                    ) { result ->
                        handleBackPress(url, title, result == "\"$ORDER_CONFIRM_BACK_BUTTON\"")
                    }


                } else {
                    // 通常のwebView処理
                    handleBackPress(url, title, false)
                }
                // Returns false at once; for order-related URLs the decision runs later in the
                // JavaScript callback, after this method has returned.
                return false
            }

            else -> {

                // Keys other than back get the default handling.
                return super.onKeyDown(keyCode, event)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first access inflates the lazy binding; webView, toolbar and progressBar below all
        // come from this same binding.
        setContentView(binding.root)

        // The toolbar becomes the action bar before the intent's title is set on it.
        setSupportActionBar(toolbar)
        supportActionBar?.title = pageTitle
        supportActionBar?.setupActionBar(this)

        // Reload events are observed for the whole life of the activity, not only while it is
        // visible.
        reloadSubscription = ReloadEventBusHolder.getLoginLogoutBus().asObservable().applySchedulers().subscribe { reloadPage() }
    }

    override fun onStart() {
        super.onStart()
        // The page's presentReviewModal asks for the review dialog, shown as the pocket screens
        // show it; only the screen in front shows it.
        reviewModalSubscription = AppReviewEventBusHolder.getModalTextBus().asObservable().ofType(AppReviewDialogDTO::class.java)
            .applySchedulers().subscribe {
                // Both checks must pass: blank text is ignored, and the preference gate is marked
                // before the dialog is added, so the event's analytics action is tracked once for
                // each dialog shown.
                if (it.reviewModalText.isNotBlank() && SharedPreferencesProvider.appReviewDialogSharedPreferences.shouldShow()) {
                    Catalyst.track(AnalyticsInputImpl.Action(it.action, it.data))
                    SharedPreferencesProvider.appReviewDialogSharedPreferences.markShown()
                    AppReviewDialogFragment.newInstance(it.reviewModalText, Catalyst.getCurrentKey()).addFragment(supportFragmentManager)
                }
            }
    }

    override fun onStop() {
        super.onStop()
        // Ends review dialog events when the screen leaves the foreground; onStart subscribes
        // again.
        reviewModalSubscription?.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflateMenuWithTint(this, R.menu.base, menu)

        // カートアイコンのセットアップ
        if (WebURLValidation.isCartUrl(url)) {
            // The cart icon is set up only when this screen's intent URL is a cart URL; its action
            // view opens the cart on click, and its badge follows the cart count bus through
            // CartBadgeObserver.
            val cartItem = menu.findMenuItem(R.id.base_cart)
            if (cartItem != null) {
                val actionView = cartItem.actionView
                actionView?.setOnClickListener { view -> openCart(view) }

                cartBadgeSubscription =
                    CartBadgeCountEventBusHolder.getCartBadgeCountBus().asObservable().applySchedulers().subscribe(
                        CartBadgeObserver(actionView, cartItem)
                    )
            }
        }

        // WebViewShareContentEventBusが発行された場合、メニューの共有ボタンを表示
        val shareItem = menu.findMenuItem(R.id.base_share)
        // The share item appears only after the bus emits, and each emission replaces the text
        // that shareContent will send.
        if (shareItem != null) {
            shareSubscription = WebViewShareContentEventBusHolder.getBus().asObservable().applySchedulers().subscribe {
                shareText = it
                shareItem.isVisible = true
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // カートをリロードするフラグを付与
                webView.url?.let {
                    // Leaving through the home button on an order-complete page returns RESULT_OK
                    // with keyReloadCart set, which a launching screen can read as
                    // onActivityResult below does.
                    if (WebURLValidation.isOrderCompleteUrl(it)) {
                        val intent = Intent().apply {
                            putExtra("keyReloadCart", true)
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                }
                // Finishes whether or not a result was set.
                finish()
                true
            }
            R.id.base_share -> {
                shareContent()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Releases the subscriptions made in onCreate and onCreateOptionsMenu; the review subscription
     * was already released in onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        shareSubscription?.dispose()
        reloadSubscription?.dispose()
        cartBadgeSubscription?.dispose()
    }

    override val webView: WebView
        get() = binding.webView

    override val toolbar: Toolbar
        get() = binding.toolbar

    override val progressBar: ProgressBar
        get() = binding.progressBar

    override fun onActivityResult(result: ActivityResult) {
        // A result without data is ignored; otherwise only RESULT_OK with keyReloadCart true
        // reloads the page.
        val data = result.data ?: return
        // キーで判断
        if (result.resultCode == Activity.RESULT_OK && data.getBooleanExtra("keyReloadCart", false)) {
            reloadPage()
        }
    }

}
