/*
 * Shows the cart login screen, with buttons to order as a guest in WebViewActivity, to log in or
 * to sign up. A menu item also leads to sign-up, and Up closes the screen. createIntent stores the
 * guest order URL under "keyGuestOrderUrl", and the lazy guestOrderUrl reads it back, using an
 * empty string when the extra is missing. A page-view input is prepared lazily with the page name
 * and page_group and handed setReadyAndFlush(true) on each resume.
 */
package jp.miratia.kinarinoapp.view.cartlogin

import app.binding.visibility.setupActionBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ToolbarButtonsBinding
import app.common2.setHiraginoWeight
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.login.LoginActivity
import jp.miratia.kinarinoapp.view.signup.SignUpActivity

/**
 * カートコンテンツ>ログイン
 */
class CartLoginActivity : AppCompatActivity() {

    companion object {

        fun createIntent(
            context: Context,
            guestOrderUrl: String,
        ): Intent {
            return Intent(context, CartLoginActivity::class.java).apply {
                putExtra("keyGuestOrderUrl", guestOrderUrl)
            }
        }
    }

    /**
     * The fallback keeps the property non-null. A missing extra sends an empty URL to
     * WebViewActivity.
     */
    private val guestOrderUrl: String by lazy {
        intent.getStringExtra("keyGuestOrderUrl") ?: ""
    }

    /**
     * The binding is first accessed by setContentView in onCreate, after super.onCreate, and every
     * later use shares that one instance.
     */
    private val binding: ToolbarButtonsBinding by lazy {
        ToolbarButtonsBinding.inflate(layoutInflater)
    }

    // PV送信
    private val pvAnalytics: DeferredCatalystInput by lazy {
        // Because this is lazy, it is first created in onResume, and later resumes reuse the same
        // configured input.
        DeferredCatalystInput()
            .also {
                it.setInput(
                    AnalyticsInputImpl.State(
                        "カート_ログイン",
                        mapOf(
                            "page_group" to "カート"
                        )
                    )
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setupActionBar(this@CartLoginActivity)
            title = "ログイン"
        }

        // Applies the Hiragino W3 weight to the title, subtitle and caption text views.
        binding.title.also {
            it.setHiraginoWeight(HiraginoSansWeight.W3)
        }

        binding.subtitle.also {
            it.setHiraginoWeight(HiraginoSansWeight.W3)
        }

        binding.caption.also {
            it.setHiraginoWeight(HiraginoSansWeight.W3)
        }

        // firstButton opens the guest order URL in a web view, thirdButton opens sign-up and
        // secondButton opens login.
        binding.firstButton.setOnClickListener {
            startActivity(
                WebViewActivity.createIntent(
                    this@CartLoginActivity,
                    guestOrderUrl,
                )
            )
        }
        binding.thirdButton.setOnClickListener {
            startActivity(SignUpActivity.createIntent(this@CartLoginActivity))
        }
        binding.secondButton.setOnClickListener {
            startActivity(LoginActivity.createIntent(this@CartLoginActivity))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cart_login_menu, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up finishes this activity and returns to the screen beneath it.
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                finish()
                true
            }

            R.id.signUpMenuItem -> {
                // Respond to the sign-up menu item
                startActivity(SignUpActivity.createIntent(this@CartLoginActivity))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from the web, login and sign-up screens
        // started here.
        pvAnalytics.setReadyAndFlush(true)
    }
}
