/*
 * Shows a writer's detail screen built from a WriterHeaderViewState carried in the launching
 * intent. onCreate puts the state's name in the toolbar and, on first creation only, places a
 * WriterFragment into the fragment container. showMessage, the WriterView callback, stores a link
 * and rebuilds the options menu, so the share icon is shown only while the link is non-empty.
 * Sharing logs an analytics event and opens a chooser with the name and the link. The pocket
 * button and toast from the layout are exposed through AddMyPocketHost and PocketToastHost and
 * handed to lifecycle observers.
 */
package jp.miratia.kinarinoapp.view.writer

import app.common2.inflateMenuWithTint
import app.binding.visibility.setupActionBar
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.common2.ToastUtils
import app.common2.findToolbarTextView
import app.databinding.MyPocketBinding
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import pockettoast.MyPocketToastObserver

class WriterActivity : AppCompatActivity(),
        FragmentSwitcher,
        AddMyPocketHost,
        PocketToastHost,
        WriterView
{
    companion object
    {
        private const val KEY = "keyWriterHeaderViewState"

        // The activity needs this extra: the lazy read below unwraps it with !!, so starting the
        // activity without KEY fails on first access in onCreate.
        fun createIntent(
                context: Context,
                writerHeaderViewState: WriterHeaderViewState
        ) = Intent(context, WriterActivity::class.java).putExtra(KEY, writerHeaderViewState)
    }

    private val binding by lazy {
        MyPocketBinding.inflate(layoutInflater)
    }

    private val writerHeaderViewState by lazy {
        // On API 33 and later the typed getSerializableExtra is used; older versions fall back to
        // the deprecated untyped call plus a nullable cast.
        val serializableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(KEY, WriterHeaderViewState::class.java)
        else
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY) as WriterHeaderViewState?
        serializableExtra!!
    }

    override val addMyPocketContentButton by lazy {
        binding.addMyPocketContentButton
    }

    override val myPocketTopToast by lazy {
        binding.myPocketTopToast
    }

    // Stays empty until showMessage runs; the private setter means only this class changes it.
    var link = ""
        private set

    override val containerId
        get() = R.id.fragmentContainer

    override val hostFragmentManager
        get() = supportFragmentManager

    override fun showMessage(value: String)
    {
        link = value
        // Makes the system call onCreateOptionsMenu again, so the share icon follows the new link
        // value.
        invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.title = writerHeaderViewState.name

        // The toolbar title starts invisible
        binding.toolbar.findToolbarTextView()?.alpha = 0.0f

        binding.addMyPocketContentButton.setOnClickListener {
            showCalteFen()
        }

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would create a second instance.
        if (savedInstanceState == null)
        {
            replaceFragment(WriterFragment.newInstance(writerHeaderViewState))
        }

        lifecycle.addObserver(AddMyPocketContentButtonObserver(binding.addMyPocketContentButton, supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(binding.addMyPocketContentButton, supportFragmentManager))
    }

    override fun onCreateOptionsMenu(menu: Menu):Boolean
    {
        // An empty link inflates nothing, but returning true still lets the menu be displayed.
        if (link.isNotEmpty())
        {
            menuInflater.inflateMenuWithTint(this, R.menu.share, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(
            item: MenuItem
    ):Boolean
    {
        return when (item.itemId)
        {
            android.R.id.home ->
            {
                finish()
                true
            }

            R.id.share_icon    ->
            {
                share()
                true
            }

            else                 ->
            {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun share()
    {
        // With no fragment attached, share returns early without tracking or sharing.
        supportFragmentManager.fragments.firstOrNull() ?:
        return

        val prop = mapOf(
                "action_page"               to "ライターページ詳細",
                "tap_area"                  to "ヘッダー",
                "tap_link"                  to link
        )

        Catalyst.track(AnalyticsInputImpl.Action("シェアボタンクリック", prop))
        // The shared text is the name, a newline, then the link; name "A" and link "L" give
        // "A\nL".
        startActivity(Intent.createChooser(
                ToastUtils.createShareIntent(writerHeaderViewState.name + "\n" + link), "共有"))
    }
}
