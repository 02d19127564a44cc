/*
 * Lets the user choose bookmarked items and readings for a new pocket whose title arrives in the
 * launch intent, then sends the choice to the server. Two tabs host the selection fragments, and
 * the adapter builds each one from a factory lambda. All selections go into the single
 * selectedContents object, which myPocketContents exposes through MyPocketActions. Tapping the
 * title view sends the title and every selected ID list on an IO thread and handles the result on
 * the main thread. On success it announces the new pocket, opens its detail screen and finishes
 * with RESULT_OK; on failure it re-enables the button and shows a toast.
 */
package jp.miratia.kinarinoapp.view.mypocket.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common2.bindTabBoldSelection
import extensions.showToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.databinding.TabPagerBinding5
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.CommonListType
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.dto.core.ErrorMessageDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.BookmarkCatalystParams
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.CatalystParam
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.eventbus.MyPocketContentsEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.MyPocketListUpdateEventBusHolder
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.bookmarks.readings.BookmarkReadingsContainerFragment
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkusContainerFragment
import jp.miratia.kinarinoapp.view.mypocket.detail.MyPocketDetailActivity
import jp.miratia.kinarinoapp.view.util.MyPocketActions
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import app.pager.FragmentFactoryPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement

class CreateMyPocketSelectContentsActivity: AppCompatActivity(), FragmentSwitcher, MyPocketActions {

    companion object {
        /**
         * Intent extra key that createIntent writes and the lazy myPocketTitle reads.
         */
        private const val keyMyPocketTitle = "keyMyPocketTitle"

        fun createIntent(context: Context, myPocketTitle: String): Intent {
            return Intent(context, CreateMyPocketSelectContentsActivity::class.java).apply {
                putExtra(keyMyPocketTitle, myPocketTitle)
            }
        }
    }
    override val containerId
        get() = R.id.container
    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager
    /**
     * Returns the same SelectedMyPocketContents instance on every call, so selections made from
     * either tab build up in one object.
     */
    override val myPocketContents: SelectedMyPocketContents
        get() = selectedContents

    private val binding: TabPagerBinding5 by lazy {
        TabPagerBinding5.inflate(layoutInflater)
    }

    /**
     * The page state is set when this is first touched, and it is marked ready and flushed on each
     * onResume.
     */
    private val pvAnalytics by lazy {
        DeferredCatalystInput().apply {
            setInput(
                AnalyticsInputImpl.State(
                    "myポケット_新規作成_記事アイテム選択",
                    mapOf("page_group" to "myポケット_新規作成_記事アイテム選択")
                )
            )
        }
    }

    private val myPocketTitle by lazy {
        // If the extra is missing, the title is an empty string and is still sent as is on submit.
        intent.getStringExtra(keyMyPocketTitle) ?: ""
    }

    private val selectedContents = SelectedMyPocketContents()

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
    }

    /**
     * Posts the shared selection object itself to the contents bus, so subscribers see its current
     * state.
     */
    override fun onFinished() {
        val eventBus = MyPocketContentsEventBusHolder.getSelectedMyPocketContentsBus()
        eventBus.post(myPocketContents)
    }

    private fun submitMyPocket(view: View) {
        // The completion action is tracked before the request starts, so it is recorded even when
        // creation later fails.
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "myポケット_作成完了",
                mapOf(
                    "action_page" to Catalyst.getCurrentKey(),
                    "a.action" to "作成完了"
                )
            )
        )

        val webAPI = PocketsWebAPI()
        val request = webAPI.createRequest()
        // Sends the title and seven ID lists, one per content kind. doOnSubscribe disables the
        // title view so repeated taps cannot send duplicate requests. Both failure branches turn
        // it back on, while the success path finishes the activity instead.
        request.create(
            myPocketTitle,
            myPocketContents.getPressIds(),
            myPocketContents.getMagazineIds(),
            myPocketContents.getMovieContentIds(),
            myPocketContents.getItemSkuIds(),
            myPocketContents.getSalonPressIds(),
            myPocketContents.getSalonMagazineIds(),
            myPocketContents.getYoutubeContentIds()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.titleView.isEnabled = false }
            .subscribe({ response ->
                if (response.isSuccessful) {
                    // Tells list subscribers that a pocket was added before the detail screen
                    // opens.
                    MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().post(Unit)
                    // The detail screen gets the created pocket and the review modal text from the
                    // same response body.
                    startActivity(
                        MyPocketDetailActivity.newIntent(
                            this,
                            response.body()!!.pocket,
                            response.body()!!.reviewModalText,
                        )
                    )
                    // The result is set before finish so the caller can tell that creation
                    // succeeded.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    binding.titleView.isEnabled = true
                    // The server error body is parsed as ErrorMessageDTO with Moshi. If there is
                    // no body or parsing yields null, the generic connection message is shown.
                    val errorBody = response.errorBody()
                    val errorDTO = errorBody?.string()?.let {
                        MoshiHolder.moshi.adapter(ErrorMessageDTO::class.java).fromJson(it)
                    }
                    showToast(
                        this,
                        errorDTO?.errorMessage
                            ?: "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"
                    )
                }
            }, { error ->
                binding.titleView.isEnabled = true
                // Thrown errors such as connection failures always show the generic message, never
                // a server text.
                showToast(
                    this,
                    "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"
                )
            }).apply { submitDisposable = this }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun configureTab(
        fragmentList: List<FragmentFactoryPagerAdapterElement>,
        tab: TabLayout.Tab, pos: Int
    ) {
        // The tab label comes from the element at the same index, so tab order follows
        // fragmentList order: 0 is items and 1 is readings.
        tab.text = fragmentList[pos].title
    }

    /**
     * Holds the subscription from the latest submit so onDestroy can dispose it. Each new submit
     * replaces the stored reference.
     */
    private var submitDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.subtitleView.text = myPocketTitle
        // Each tab gets two analytics params, the first for its list page and the second with
        // page_group set to search results. Both tabs use CommonListType.Select.
        val fragmentList = listOf(
            FragmentFactoryPagerAdapterElement("アイテム") {
                BookmarkSkusContainerFragment.newInstance(
                    BookmarkCatalystParams(
                        CatalystParam(
                            "myポケット_新規作成_アイテム選択",
                            mutableMapOf("page_group" to "myポケット_新規作成_アイテム選択")
                        ),
                        CatalystParam(
                            "myポケット_新規作成_アイテム選択",
                            mutableMapOf("page_group" to "検索結果")
                        )
                    ),
                    CommonListType.Select
                )
            },
            FragmentFactoryPagerAdapterElement("記事") {
                BookmarkReadingsContainerFragment.create(
                    BookmarkCatalystParams(
                        CatalystParam(
                            "myポケット_新規作成_記事選択",
                            mutableMapOf("page_group" to "myポケット_新規作成_記事選択")
                        ),
                        CatalystParam(
                            "検索結果_myポケット_新規作成_記事選択",
                            mutableMapOf("page_group" to "検索結果")
                        )
                    ),
                    CommonListType.Select,
                    true
                )
            }
        )
        // The adapter is tied to the activity's fragment manager and lifecycle, and it calls each
        // factory lambda when that page is needed.
        binding.pager.adapter = FragmentFactoryPagerAdapter(
            supportFragmentManager, lifecycle, fragmentList
        )
        // The pager adapter must be set before attach, because the mediator reads it to create the
        // tabs.
        TabLayoutMediator(
            binding.tabs, binding.pager
        ) { tab, pos ->
            configureTab(fragmentList, tab, pos)
        }.attach()

        binding.tabs.bindTabBoldSelection()
        // Closing through the logo finishes without setting a result, so the caller receives the
        // default RESULT_CANCELED.
        binding.logoView.setOnClickListener {
            onCloseClick(it)
        }
        // The title view serves as the submit button.
        binding.titleView.setOnClickListener {
            submitMyPocket(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a request still in flight from delivering callbacks to the destroyed
        // activity.
        submitDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        pvAnalytics.setReadyAndFlush(true)
    }

    /**
     * Both selection callbacks only forward to the MyPocketActions implementations.
     */
    override fun onViewStateSelected(viewState: ReadingListElementViewState) {
        super.onViewStateSelected(viewState)
    }

    override fun onSkuSelected(sku: MallSkuDTO) {
        super.onSkuSelected(sku)
    }
}
