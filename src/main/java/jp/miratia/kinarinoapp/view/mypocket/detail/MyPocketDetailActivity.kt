/*
 * Shows one pocket's contents as two swipeable tabs and sends the user to the edit and add
 * screens, taking their results back into its state. onCreate restores the pocket DTO, first from
 * saved state and then from the launch intent. That DTO is later replaced by copies when the edit
 * or add screens return, and the current copy is what onSaveInstanceState stores. The edit screen
 * comes from onItemSelected. The add screen comes from onItemSelected or onDetailDismissed, and
 * the active tab picks its initial view. All launches share one result launcher, whose results
 * arrive in onActivityResult.
 */
package jp.miratia.kinarinoapp.view.mypocket.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TabPagerBinding2
import app.common2.bindTabBoldSelection
import app.common2.inflateMenuWithTint
import app.binding.visibility.addFragment
import app.binding.visibility.setupActionBar
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.component.core.util.ResultCode
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.appreview.AppReviewDialogFragment
import jp.miratia.kinarinoapp.view.mypocket.add.AddMyPocketActivity
import jp.miratia.kinarinoapp.view.mypocket.edit.EditMyPocketActivity
import app.pager.FragmentFactoryPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement
import app.prefs2.SharedPreferencesProvider

class MyPocketDetailActivity : AppCompatActivity(), FragmentSwitcher, PocketDetailIndexListener,
    PocketDetailListener, ActivityResultCallback<ActivityResult> {

    companion object IntentFactory {

        /**
         * Builds the launch intent, storing the DTO under the same key that onCreate reads with
         * getSerializableExtra. The default empty review text means no review dialog is shown,
         * because onCreate requires a non-blank text.
         */
        fun newIntent(
            context: Context,
            pocketListItemDTO: PocketListItemDTO,
            appReviewButtonText: String = ""
        ): Intent {
            return Intent(context, MyPocketDetailActivity::class.java).apply {
                putExtra("keyPocketListItemDTO", pocketListItemDTO)
                putExtra("keyAppReviewButtonText", appReviewButtonText)
            }
        }

        /**
         * Called by TabLayoutMediator for each position, which lines up with the index into
         * fragmentList, so each tab takes the title of the fragment shown at that position.
         */
        private fun configureTab(
            fragmentList: List<FragmentFactoryPagerAdapterElement>,
            tab: TabLayout.Tab,
            i: Int
        ) {
            tab.text = fragmentList[i].title
        }
    }

    /**
     * Assigned in onCreate before any other member reads it, then replaced with updated copies in
     * onActivityResult.
     */
    private lateinit var pocketListItemDTO: PocketListItemDTO

    private val binding: TabPagerBinding2 by lazy {
        TabPagerBinding2.inflate(layoutInflater)
    }

    private val appReviewButtonText: String by lazy {
        intent.getStringExtra("keyAppReviewButtonText").orEmpty()
    }

    /**
     * Evaluated once, on first access, so counts updated later in onActivityResult do not change
     * it. For example, readingsCount 3 and itemsCount 0 gives true, while readingsCount 3 and
     * itemsCount 1 gives false.
     */
    private val isReadingsPage: Boolean by lazy {
        pocketListItemDTO.readingsCount > 0 && pocketListItemDTO.itemsCount == 0
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts; this class is the callback, so every launch result reaches
     * onActivityResult.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

    override val containerId: Int = R.id.mainLayout

    private fun hostFragmentManager(): FragmentManager = supportFragmentManager

    /**
     * Matches resultCode against ResultCode ordinals, and any other value does nothing. The add
     * branch reuses onDetailDismissed, so it opens the same screen as a tap on the no-hits
     * placeholder.
     */
    override fun onItemSelected(resultCode: Int) {
        when (resultCode) {
            ResultCode.MyPocketSetting.ordinal -> {
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        action = "myポケット_設定ボタンクリック",
                        data = mapOf(
                            "action_page" to Catalyst.getCurrentKey(),
                            "a.action" to "設定ボタンクリック"
                        )
                    )
                )
                resultLauncher.launch(
                    EditMyPocketActivity.Launcher.createIntent(
                        this,
                        pocketListItemDTO
                    )
                )
            }
            ResultCode.AddMyPocketContents.ordinal -> {
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        action = "myポケット_追加ボタンクリック",
                        data = mapOf(
                            "action_page" to Catalyst.getCurrentKey(),
                            "a.action" to "追加ボタンクリック"
                        )
                    )
                )
                onDetailDismissed()
            }
        }
    }

    override fun onDetailDismissed() {
        // Page 0 is the items tab, so it opens the add screen on ItemSku; any other page opens it
        // on Press.
        resultLauncher.launch(
            AddMyPocketActivity.createIntent(
                this,
                pocketListItemDTO,
                if (binding.pager.currentItem == 0)
                    AddMyPocketActivity.InitialViewType.ItemSku
                else
                    AddMyPocketActivity.InitialViewType.Press
            )
        )
    }

    private fun showDialog() {
        addFragment(MyPocketOptionsSheet(), hostFragmentManager())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)

        // Saved state wins over the intent, so a pocket edited before recreation keeps its new
        // name and counts. The !! throws if neither source holds the DTO. API 33 and above use the
        // typed getSerializable, and older versions use the deprecated untyped call plus a cast.
        pocketListItemDTO = savedInstanceState?.let { bundle ->
            val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("keyPocketListItemDTO", PocketListItemDTO::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("keyPocketListItemDTO") as PocketListItemDTO?
            }
            serializable!!
        } ?: run {
            val serializableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("keyPocketListItemDTO", PocketListItemDTO::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("keyPocketListItemDTO") as PocketListItemDTO?
            }
            serializableExtra!!
        }

        supportActionBar?.run {
            title = pocketListItemDTO.name
        }

        // The order is relied on elsewhere: index 0 is items and index 1 is readings, which
        // onDetailDismissed and the setCurrentItem(1) below assume.
        val fragmentList = listOf(
            FragmentFactoryPagerAdapterElement(
                title = "アイテム"
            ) {
                MyPocketDetailSkusFragment.createInstance(
                    myPocketId = pocketListItemDTO.id
                )
            },
            FragmentFactoryPagerAdapterElement(
                title = "記事"
            ) {
                MyPocketDetailReadingsFragment.newInstance(
                    myPocketId = pocketListItemDTO.id
                )
            }
        )

        // The adapter calls each element's lambda to create its fragment, and both fragments take
        // the pocket id from the DTO resolved above.
        binding.pager.adapter =
            FragmentFactoryPagerAdapter(
                fragmentManager = supportFragmentManager,
                lifecycle = lifecycle,
                elements = fragmentList
            )

        // attach() links tab selection and pager swipes both ways and calls configureTab to label
        // each tab.
        TabLayoutMediator(
            binding.tabs,
            binding.pager
        ) { tab, position ->
            configureTab(fragmentList, tab, position)
        }.attach()

        binding.tabs.bindTabBoldSelection()

        // Open the readings tab when the pocket only holds readings
        if (isReadingsPage) {
            binding.pager.setCurrentItem(1)
        }

        /** アプリのレビューリクエスト文言があり、フラグが立っていたら、アプリレビュー
         * 促すメッセージのダイヤログを表示する */
        if (appReviewButtonText.isNotBlank()) {
            // The shown flag is marked right after the check, before the dialog is added, so this
            // branch runs only while shouldShow returns true.
            if (SharedPreferencesProvider.appReviewDialogSharedPreferences.shouldShow()) {
                SharedPreferencesProvider.appReviewDialogSharedPreferences.markShown()
                // Chosen from isReadingsPage, which also decided the starting tab above, so the
                // tracked page matches the tab the dialog opens over.
                val actionPage = if (isReadingsPage)
                    "myポケット_詳細_記事"
                else
                    "myポケット_詳細_アイテム"
                // アナリティクス用パラメーター
                val properties = mapOf(
                    "action_page" to actionPage
                )
                // イベント追跡
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        action = "レビュー訴求メッセージ表示",
                        data = properties
                    )
                )
                addFragment(
                    AppReviewDialogFragment.newInstance(
                        appReviewButtonText,
                        actionPage
                    ),
                    hostFragmentManager()
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflateMenuWithTint(
            this,
            R.menu.my_pocket_detail_options,
            menu
        )
        // Returning true lets the inflated menu be displayed.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_item_options -> {
                showDialog()
                true
            }
            // If we got here, the user's action was not recognized.
            // Invoke the superclass to handle it.
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current, possibly edited copy, which the restore step in onCreate prefers
        // over the intent extra.
        outState.putSerializable("keyPocketListItemDTO", pocketListItemDTO)
    }

    /**
     * Removal reports RESULT_OK to the launching screen and closes this one. An edit updates the
     * title and DTO only when both name and cover URL came back, but sets RESULT_OK either way. An
     * add increments both counts by the returned extras, each defaulting to 0. For example, 2
     * readings plus keyAddedReadingsCount 3 gives 5. The add branch sets no result and leaves
     * isReadingsPage unchanged.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            ResultCode.MyPocketRemoved.ordinal -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            ResultCode.MyPocketEdited.ordinal -> {
                result.data?.let { intent ->
                    val name = intent.getStringExtra("keyName")
                    val coverImageUrl = intent.getStringExtra("keyCoverImageUrl")
                    if (name != null && coverImageUrl != null) {
                        supportActionBar?.run {
                            title = name
                        }
                        pocketListItemDTO = pocketListItemDTO.copy(
                            name = name,
                            coverImageUrl = coverImageUrl
                        )
                    }
                }
                setResult(Activity.RESULT_OK)
            }
            ResultCode.MyPocketAdded.ordinal -> {
                result.data?.let { intent ->
                    val readingsCount =
                        pocketListItemDTO.readingsCount +
                                intent.getIntExtra("keyAddedReadingsCount", 0)
                    val itemsCount =
                        pocketListItemDTO.itemsCount +
                                intent.getIntExtra("keyAddedItemsCount", 0)
                    pocketListItemDTO =
                        pocketListItemDTO.copy(
                            readingsCount = readingsCount,
                            itemsCount = itemsCount
                        )
                }
            }
        }
    }
}
