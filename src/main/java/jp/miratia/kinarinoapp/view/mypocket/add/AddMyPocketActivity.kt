/*
 * Shows a two-tab pager, items and readings, where the user picks contents to add to the pocket
 * passed in the launch intent, then submits them in one request. The selection lives in one
 * `SelectedMyPocketContents` instance, reached through `myPocketContents`. `onFinished` enables
 * the title, which serves as the submit button, only while something is selected, and broadcasts
 * the selection on an event bus. A title tap logs analytics and sends every selected id list to
 * `PocketsWebAPI` off the main thread. Success returns the added counts and finishes the activity;
 * failure re-enables the title and shows a toast.
 */
package jp.miratia.kinarinoapp.view.mypocket.add

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayoutMediator
import app.common2.ToastUtils
import app.common2.bindTabBoldSelection
import app.common2.observeOnMain
import app.common2.setTextColorRes
import app.common2.subscribeOnIo
import app.databinding.MainBinding
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.component.core.util.ResultCode
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.MyPocketContentsEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents
import jp.miratia.kinarinoapp.view.util.MyPocketActions
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import app.pager.FragmentFactoryPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement

class AddMyPocketActivity : AppCompatActivity(), FragmentSwitcher, MyPocketActions {

  enum class InitialViewType {
    Press,
    ItemSku
  }

  private val binding: MainBinding by lazy {
    MainBinding.inflate(layoutInflater)
  }

  /**
   * Read lazily on first use in `onCreate`. The `!!` throws if the extra is absent, so the launch
   * intent must come from `createIntent`. From TIRAMISU on, the typed `getSerializableExtra`
   * overload is used; older releases use the untyped call with a cast.
   */
  private val initialViewType: InitialViewType by lazy {
    val serializableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getSerializableExtra("keyInitialViewType", InitialViewType::class.java)
    } else {
      intent.getSerializableExtra("keyInitialViewType") as InitialViewType?
    }
    serializableExtra!!
  }

  /**
   * Read the same way as `initialViewType`: a missing extra throws on first access in `onCreate`.
   */
  private val pocketListItemDTO: PocketListItemDTO by lazy {
    val serializableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getSerializableExtra("keyPocketListItemDTO", PocketListItemDTO::class.java)
    } else {
      intent.getSerializableExtra("keyPocketListItemDTO") as PocketListItemDTO?
    }
    serializableExtra!!
  }

  /**
   * One instance for the activity's lifetime, so the tab fragments and the submit path see the
   * same selection.
   */
  private val selectedContents = SelectedMyPocketContents()

  /**
   * Holds the latest submit subscription so `onDestroy` can dispose it; each title tap replaces
   * it.
   */
  private var disposable: Disposable? = null

  override val containerId: Int = R.id.root_main_ly_container

  override fun attachFragment(fragment: Fragment) {
    super.attachFragment(fragment)
  }

  override val hostFragmentManager: FragmentManager
    get() = supportFragmentManager

  /**
   * Posts the same selection object, not a copy, so bus listeners see its current state.
   */
  override fun onFinished() {
    if (myPocketContents.hasSelection()) {
      binding.mTitle.setTextColorRes(R.color.basename_button_active)
      binding.mTitle.isEnabled = true
    } else {
      binding.mTitle.setTextColorRes(R.color.basename_button_disabled)
      binding.mTitle.isEnabled = false
    }

    MyPocketContentsEventBusHolder
      .getSelectedMyPocketContentsBus()
      .post(myPocketContents)
  }

  override val myPocketContents: SelectedMyPocketContents
    get() = selectedContents

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    this.setContentView(binding.root)

    binding.mSubtitle.text = pocketListItemDTO.name

    // Pages are created from these factories when needed. The list order fixes the positions: 0 is
    // items and 1 is readings. `initialViewType` and the `currentItem == 0` analytics check both
    // rely on this order.
    val list = listOf(
      FragmentFactoryPagerAdapterElement(title = "アイテム") {
        AddMyPocketSkusContainerFragment.newInstance(pocketListItemDTO)
      },
      FragmentFactoryPagerAdapterElement(title = "記事") {
        AddMyPocketReadingsContainerFragment.createArguments(pocketListItemDTO = pocketListItemDTO)
      },
    )

    with(binding.mPager) {
      adapter = FragmentFactoryPagerAdapter(supportFragmentManager, lifecycle, list)
      // `ItemSku` opens on position 0 and `Press` opens on position 1.
      when (initialViewType) {
        InitialViewType.ItemSku -> setCurrentItem(0)
        InitialViewType.Press -> setCurrentItem(1)
      }
    }

    // Tab labels are read from the same list, so each label stays matched to its page by position.
    TabLayoutMediator(binding.mTabs, binding.mPager) { tab, position ->
      tab.text = list[position].title
    }.attach()

    binding.mTabs.bindTabBoldSelection()

    binding.mLogo.setOnClickListener {
      finish()
    }

    // The analytics page name depends on the visible tab: position 0 counts as the item tab, and
    // any other position counts as the readings tab.
    binding.mTitle.setOnClickListener {
      // 分析タグ処理
      val actionScreen = if (binding.mPager.currentItem == 0) {
        "myポケット_追加_アイテム"
      } else {
        "myポケット_追加_記事"
      }
      Catalyst.track(
        AnalyticsInputImpl.Action(
          action = "myポケット_追加完了",
          data = mapOf(
            "action_page" to actionScreen,
            "a.action" to "追加完了"
          )
        )
      )

      // All seven id lists go in one request, empty ones included. Work runs on the IO scheduler
      // and results arrive on the main thread, so the consumers can touch views. `doOnSubscribe`
      // disables the title before the request starts, so further taps cannot start overlapping
      // submits while one is in flight.
      disposable = PocketsWebAPI()
        .createRequest()
        .addMyPocketResources(
          id = pocketListItemDTO.id,
          pressIds = myPocketContents.getPressIds(),
          magazineIds = myPocketContents.getMagazineIds(),
          movieContentIds = myPocketContents.getMovieContentIds(),
          itemSkuIds = myPocketContents.getItemSkuIds(),
          salonPressIds = myPocketContents.getSalonPressIds(),
          salonMagazineIds = myPocketContents.getSalonMagazineIds(),
          youtubeContentIds = myPocketContents.getYoutubeContentIds()
        )
        .toObservable()
        .subscribeOnIo()
        .observeOnMain()
        .doOnSubscribe(SubmitStartConsumer(this@AddMyPocketActivity))
        .subscribe(SubmitSuccessConsumer(this@AddMyPocketActivity),
        SubmitErrorConsumer(this@AddMyPocketActivity))
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Disposing keeps the consumers from running against a destroyed activity if the request is
    // still pending.
    disposable?.dispose()
  }

  override fun onViewStateSelected(viewState: ReadingListElementViewState) {
    super.onViewStateSelected(viewState)
  }

  override fun onSkuSelected(sku: MallSkuDTO) {
    super.onSkuSelected(sku)
  }

  /**
   * The start, success and error consumers each keep a reference to the activity so they can reach
   * its binding and selection.
   */
  private class SubmitStartConsumer(
    private val activity: AddMyPocketActivity
  ) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
      activity.binding.mTitle.isEnabled = false
    }
  }

  private class SubmitSuccessConsumer(
    private val activity: AddMyPocketActivity
  ) : Consumer<Unit> {
    override fun accept(response: Unit) {
      // Everything except item SKUs counts as reading content. For example, 2 press ids, 1 movie
      // id and 3 SKU ids give a reading count of 3 and an item count of 3.
      val addedReadingContentCount = activity.myPocketContents.run {
        getPressIds().size + getMagazineIds().size + getMovieContentIds().size +
          getSalonPressIds().size + getSalonMagazineIds().size + getYoutubeContentIds().size
      }
      val addedItemCount = activity.myPocketContents.getItemSkuIds().size

      val resultIntent = Intent()
      resultIntent.putExtra("keyAddedReadingsCount", addedReadingContentCount)
      resultIntent.putExtra("keyAddedItemsCount", addedItemCount)
      // The result code sent back is the ordinal of `ResultCode.MyPocketAdded`, not a fixed
      // constant.
      activity.setResult(ResultCode.MyPocketAdded.ordinal, resultIntent)

      MyPocketContentsEventBusHolder
        .getAddedMyPocketContentsBus()
        .post(Unit)
      activity.finish()
    }
  }

  private class SubmitErrorConsumer(
    private val activity: AddMyPocketActivity
  ) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
      with (activity) {
        // Re-enabling the title undoes `SubmitStartConsumer`, so the user can retry the submit.
        binding.mTitle.isEnabled = true
        ToastUtils
          .show(
            this@with,
            """
              通信エラーが発生しました。
              通信状態の良い場所で再度お試しください。
              """.trimIndent()
          )
      }
    }
  }

  companion object {

    /**
     * Builds the only intent this activity can read: both extras are required by the lazy
     * properties.
     */
    fun createIntent(
      context: Context,
      pocketListItemDTO: PocketListItemDTO,
      initialViewType: InitialViewType
    ): Intent {
      return Intent(context, AddMyPocketActivity::class.java).apply {
        putExtra("keyPocketListItemDTO", pocketListItemDTO)
        putExtra("keyInitialViewType", initialViewType)
      }
    }

  }
}
