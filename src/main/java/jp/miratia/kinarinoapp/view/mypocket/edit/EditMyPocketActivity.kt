/*
 * Shows the screen for editing one pocket, passed in as a PocketListItemDTO, where the user can
 * rename it, pick a new cover or delete it. The user's choices live in two places: nameState holds
 * the name field, and viewState holds the cover URL and, after a pick, the chosen cover DTO. Both
 * are written to the instance-state bundle and read back in onCreate. onCreate must assign
 * viewState before anything reads it, since it is lateinit. Saving calls editPocket off the main
 * thread, and SaveResponseHandler or SaveErrorHandler then read nameState and viewState back from
 * this activity. Deleting goes through a two-choice dialog whose answer arrives in onDialogResult.
 */
package jp.miratia.kinarinoapp.view.mypocket.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.binding.visibility.addFragment
import app.binding.visibility.setVisibleOrGone
import app.common2.ToastUtils
import app.common2.bindSearchField
import app.common2.loadImageWithDpRadius
import app.common2.observeOnMain
import app.common2.setTextColorRes
import app.common2.subscribeOnIo
import app.databinding.ContentLayoutBinding2
import app.state.TextInputState
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.ResultCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.pocket.PocketCoversDTO
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.eventbus.MyPocketListUpdateEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.viewstate.mypocket.edit.EditMyPocketViewState

class EditMyPocketActivity : AppCompatActivity(),
    TwoChoicesDialogFragment.Listener, ActivityResultCallback<ActivityResult> {

    companion object Launcher {
        /**
         * The extra key "dto" must match the key the dto property reads back.
         */
        fun createIntent(context: Context, dto: PocketListItemDTO): Intent {
            return Intent(context, EditMyPocketActivity::class.java).apply {
                putExtra("dto", dto)
            }
        }
    }

    private val binding: ContentLayoutBinding2 by lazy {
        ContentLayoutBinding2.inflate(layoutInflater)
    }

    /**
     * The page-view event is queued here and only sent once onResume marks it ready.
     */
    private val pvAnalytics by lazy {
        DeferredCatalystInput().also {
            it.setInput(AnalyticsInputImpl.State(
                    "myポケット_設定",
                    mapOf("page_group" to "myポケット_設定"),
            ))
        }
    }

    /**
     * Read on first use; the !! throws a NullPointerException if the activity was started without
     * the "dto" extra.
     */
    private val dto: PocketListItemDTO by lazy {
        @Suppress("DEPRECATION")
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("dto", PocketListItemDTO::class.java)
        } else {
            intent.getSerializableExtra("dto") as PocketListItemDTO?
        }
        serializable!!
    }

    lateinit var viewState: EditMyPocketViewState
    /**
     * Registered as a field initializer so it happens before the activity starts, as the result
     * API requires. Results arrive in onActivityResult, which passes them to onCoverSelected.
     */
    private val coverLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    /**
     * Starts empty; onCreate replaces it with the saved or original pocket name.
     */
    internal val nameState = TextInputState(MutableLiveData(""))

    //ビュー操作

    private fun closeActivity(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun saveSettings(@Suppress("UNUSED_PARAMETER") view: View) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
            "myポケット_設定完了",
            mapOf(
                "action_page" to "myポケット_設定",
                "a.action" to "設定完了",
        )))

        val api = PocketsWebAPI()
        // Kept in disposable so onDestroy can cancel it. A null name is sent as an empty string.
        // The request runs on the IO scheduler and is observed on the main thread, so both
        // handlers can touch views and finish the activity.
        disposable = api.editPocket(
            dto.id,
            nameState.text.value ?: "",
            viewState.coverDTO
        ).toObservable().subscribeOnIo().observeOnMain().subscribe(
            SaveResponseHandler(this),
            SaveErrorHandler(this)
        )
    }

    private fun openCoverSelect(@Suppress("UNUSED_PARAMETER") view: View) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
            "myポケット_カバー変更",
            mapOf(
                "action_page" to "myポケット_設定",
                "a.action" to "カバー変更",
        )))

        coverLauncher.launch(
            MyPocketCoverImageSelectActivity.createIntent(this, dto.id)
        )
    }

    private fun confirmRemove(@Suppress("UNUSED_PARAMETER") view: View) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
            "myポケット_ポケット削除",
            mapOf(
                "action_page" to "myポケット_設定",
                "a.action" to "ポケット削除",
        )))

        // The ordinal of RequestCode.RemoveMyPocket comes back in onDialogResult and tells this
        // dialog's answer apart from others.
        addFragment(
            TwoChoicesDialogFragment.newInstance(
                "このmyポケットを削除しますか？",
                "このmyポケットを削除しても、記事やアイテムがお気に入りから消えることはありません。",
                "削除する",
                "キャンセル",
                RequestCode.RemoveMyPocket.ordinal
            ), this.supportFragmentManager
        )
    }

    private fun updateSaveButton() {
        // A null name counts as empty, so the save button is disabled until at least one character
        // is typed.
        val enabled = nameState.text.value?.isNotEmpty() == true
        binding.subtitleView.setTextColorRes(if (enabled) R.color.white else R.color.inactive_white)
        binding.subtitleView.isEnabled = enabled
    }

    private fun loadCoverImage() {
        // Always uses viewState's URL, so it shows the original cover until a new one is picked.
        binding.thumbView.loadImageWithDpRadius(
            viewState.coverImageUrl,
            2,
        )
    }

    //イベントハンドラ

    fun onCoverSelected(result: ActivityResult) {
        // A cancelled picker, or one with no data, returns early and keeps the current cover.
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return

        @Suppress("DEPRECATION")
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getSerializableExtra(
                "keyCoverDTO",
                PocketCoversDTO.CoverDTO::class.java
            )
        } else {
            data.getSerializableExtra("keyCoverDTO") as PocketCoversDTO.CoverDTO?
        }
        // The !! throws if an OK result carries no "keyCoverDTO" extra.
        val dto = serializable!!

        // The whole state is replaced so that saveSettings sends the picked cover DTO along with
        // its URL.
        viewState = EditMyPocketViewState(
            dto.coverImageUrl,
            dto
        )

        loadCoverImage()
    }

    //Activityのライフサイクルメソッド

    override fun onActivityResult(result: ActivityResult) {
        onCoverSelected(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // After recreation the saved state is used; otherwise a fresh state starts from the
        // pocket's current cover URL.
        viewState = savedInstanceState?.let {
            @Suppress("DEPRECATION")
            val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("keyViewState", EditMyPocketViewState::class.java)
            } else {
                it.getSerializable("keyViewState") as EditMyPocketViewState?
            }
            serializable!!
        } ?: EditMyPocketViewState(dto.coverImageUrl)

        // The name typed before recreation wins; getString falls back to dto.name when the key is
        // missing, and the Elvis operator covers a first launch with no bundle.
        nameState.text.value = savedInstanceState?.getString("keyName", dto.name) ?: dto.name
        binding.iconView.setOnClickListener { closeActivity(it) }
        binding.subtitleView.apply {
            // Sets the initial enabled state before the observer below takes over.
            updateSaveButton()
            setOnClickListener { saveSettings(it) }
        }
        nameState.text.observe(this) { updateSaveButton() }
        // The content area is shown only when the pocket reports that it has contents.
        binding.contentLayout.setVisibleOrGone(dto.isContentsExist())
        loadCoverImage()
        binding.titleView.setOnClickListener { openCoverSelect(it) }
        binding.footerLayout.setOnClickListener { confirmRemove(it) }
        binding.includedBinding.bindSearchField(nameState)
    }

    private var disposable: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending save or delete from calling back into a destroyed activity.
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, flushing the queued page-view event once it is ready.
        pvAnalytics.setReadyAndFlush(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones onCreate reads back.
        outState.putSerializable("keyViewState", viewState)
        outState.putString("keyName", nameState.text.value)
    }

    //ダイアログ処理

    override fun onDialogResult(requestCode: Int, responseCode: Int) {
        // Acts only on the positive answer to the delete dialog; cancelling or any other request
        // code does nothing.
        if (requestCode == RequestCode.RemoveMyPocket.ordinal && responseCode == Activity.RESULT_OK) {
            // On success it posts to the list-update bus so list screens reload, returns
            // MyPocketRemoved and closes. On failure it shows a toast and stays open.
            disposable = PocketsWebAPI().createRequest().delete(dto.id).toObservable().subscribeOnIo().observeOnMain().subscribe({
                MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().post(Unit)
                setResult(ResultCode.MyPocketRemoved.ordinal)
                finish()
            }, {
                ToastUtils.show(
                    this,
                    "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"
                )
            })
        }
    }
}
