/*
 * Shows CartFragment as a standalone screen, under a toolbar whose up arrow closes the activity.
 * Callers start it with createIntent. onCreate sets up the action bar first and then adds the
 * fragment, but only on a fresh start.
 */
package jp.miratia.kinarinoapp.view.cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.fragment.BaseActivity
import jp.miratia.kinarinoapp.R

/**
 * カート画面。メインのカートタブと同じCartFragmentをツールバーの下に表示する
 */
class CartActivity : BaseActivity() {

    companion object {
        /**
         * The tag the fragment is added under, which identifies it in supportFragmentManager.
         */
        private const val CART_FRAGMENT_TAG = "CartFragment"

        fun createIntent(context: Context): Intent = Intent(context, CartActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)

        // The toolbar must be installed before supportActionBar is read; otherwise it is null, and
        // the safe calls below silently skip the title and the up arrow.
        setSupportActionBar(findViewById<Toolbar>(R.id.cart_toolbar))
        supportActionBar?.title = getString(R.string.nav_cart)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A recreated activity gets its fragment back from the manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.cart_container, CartFragment.newInstance(), CART_FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The up arrow arrives as android.R.id.home. Finishing returns to the screen that
            // started this one, rather than to a declared parent.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
