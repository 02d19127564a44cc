/*
 * Hosts reading search results. It reads a PressSearchParametersDTO from the "keySearchParameters"
 * extra and, on first creation, shows a ReadingSearchResultFragment built from it. As a
 * FragmentSwitcher it places fragments into fragmentContainer through supportFragmentManager. It
 * also exposes the binding's search box, add button and top toast to the host interfaces it
 * implements. The companion builders write the same extra key that searchParameters reads.
 */
package jp.miratia.kinarinoapp.view.readingsearch

import app.binding.visibility.setupActionBar
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.databinding.MyPocketBinding2
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.dto.presssearch.PressSearchParametersDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import pockettoast.MyPocketToastObserver

/**
 * ReadingSearchResultActivity
 */
class ReadingSearchResultActivity : AppCompatActivity(), FragmentSwitcher, SearchBoxView.Host,
    AddMyPocketHost, PocketToastHost {

    private val binding by lazy {
        MyPocketBinding2.inflate(layoutInflater)
    }

    override val addMyPocketContentButton: AddMyPocketContentButton by lazy { binding.addButton }

    override val myPocketTopToast: MyPocketTopToast by lazy { binding.topToast }

    private val searchParameters: PressSearchParametersDTO? by lazy {
        // On API 33 and later the typed overload is used; older versions cast the untyped result.
        // A missing extra gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("keySearchParameters", PressSearchParametersDTO::class.java)
        } else {
            intent.getSerializableExtra("keySearchParameters") as PressSearchParametersDTO?
        }
    }

    override val containerId: Int = R.id.fragmentContainer

    override val searchBox: SearchBoxView
        get() = binding.searchBox

    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)

        binding.addButton.setOnClickListener {
            showCalteFen()
        }

        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would duplicate it. If there are no parameters, the toolbar stays in its layout
        // state and no fragment is shown.
        if (savedInstanceState == null) {
            searchParameters?.let { pressSearchParameters ->
                binding.toolbar.visibility = View.VISIBLE
                showFragment(ReadingSearchResultFragment.ofParameters(pressSearchParameters))
            }
        }
        // Both observers are registered on every onCreate, recreation included, and both are tied
        // to this activity's lifecycle.
        lifecycle.addObserver(AddMyPocketContentButtonObserver(binding.addButton, supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(binding.addButton, supportFragmentManager))

        NotificationPromptManager.showIfNeeded(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's home arrow closes this screen instead of navigating elsewhere.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * A bare search word is wrapped in PressSearchParametersDTO. The extra key must match the
         * one searchParameters reads, or the activity shows no results fragment.
         */
        fun createSearchIntent(context: Context, searchWord: String): Intent {
            val intent = Intent(context, ReadingSearchResultActivity::class.java)
            intent.putExtra("keySearchParameters", PressSearchParametersDTO(searchWord))
            return intent
        }

        fun createIntent(context: Context, searchParameters: PressSearchParametersDTO): Intent {
            val intent = Intent(context, ReadingSearchResultActivity::class.java)
            intent.putExtra("keySearchParameters", searchParameters)
            return intent
        }
    }
}
