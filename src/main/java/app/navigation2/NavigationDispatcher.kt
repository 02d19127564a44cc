/*
 * Turns each NavigationEvent into one navigation action. Most branches build an Intent through the
 * target Activity's factory method and start it on the Context held by wContext. The Context is
 * resolved once per event, and a null result drops the event before any branch runs. Tab events
 * instead call a MainView held weakly by the event, and some screens are started through a
 * launcher the event carries. The item search and RenveLia branches first write shared state into
 * ItemSearchStateHolder and must do so before starting the screen; event types with no branch are
 * ignored.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import app.prefs2.SharedPreferencesProvider
import app.support.StoreLauncher
import activityresult.IntentSink
import java.lang.ref.WeakReference
import navigation.ViewEvents
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.component.settingnotification.SettingNotificationActivity
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationActivity
import jp.miratia.kinarinoapp.view.coupon.CouponActivity
import jp.miratia.kinarinoapp.view.coupon.CouponListActivity
import jp.miratia.kinarinoapp.view.exercise.ExerciseTopActivity
import jp.miratia.kinarinoapp.view.exercise.ExerciseTutorialActivity
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftsActivity
import jp.miratia.kinarinoapp.view.gift.detail.GiftDetailActivity
import jp.miratia.kinarinoapp.view.horoscope.HoroscopeActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivity
import jp.miratia.kinarinoapp.view.login.LoginActivity
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.main.MainView
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentActivity
import jp.miratia.kinarinoapp.view.mypage.MypageActivity
import jp.miratia.kinarinoapp.view.mypage.MypageFragment
import jp.miratia.kinarinoapp.view.mypage.MypageOrderActivity
import jp.miratia.kinarinoapp.view.outfit.GalroLioActivity
import jp.miratia.kinarinoapp.view.outfit.OutfitListActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchResultActivity
import jp.miratia.kinarinoapp.view.salon.detail.SalonDetailActivity
import jp.miratia.kinarinoapp.view.settings.EditHoroscopeSettingActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity
import jp.miratia.kinarinoapp.view.store.StoreNotFoundActivity
import jp.miratia.kinarinoapp.view.topic.TopicActivity
import jp.miratia.kinarinoapp.view.topics.TopicsActivity
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailActivity
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentActivity

/**
 * NavigationEvent を処理
 */
class NavigationDispatcher(
    private val wContext: WeakReference<Context?>
) : Consumer<NavigationEvent> {

    /**
     * Consumer entry point that only forwards to navigate, so subscribers and direct callers get
     * the same handling.
     */
    override fun accept(t: NavigationEvent) {
        navigate(t)
    }

    /**
     * Each branch starts at most one screen, dialog, toast or external handler, or returns early
     * with no side effect.
     */
    fun navigate(navigation: NavigationEvent) {
        // The Context is held weakly, so the dispatcher does not keep an Activity alive. When this
        // lookup yields null, every event is discarded, including branches that never use the
        // Context, such as VersionUpDialog or the tab switches.
        val context = WeakReferenceUtil.get(wContext) ?: return

        when (navigation) {
            is NavigationEvent.MagazineIndex -> {
                // Index variant built from the list DTO alone; MagazineIndexWithId further down
                // opens the same kind of screen from an id only.
                val intent = MagazineActivity.createIndexIntentFromDto(context, navigation.dto)
                context.startActivity(intent)
            }

            is NavigationEvent.Magazine -> {
                val intent = MagazineActivity.createIntentFromDto(
                    context,
                    magazineListItemDTO = navigation.dto,
                    bookmarkViewState = navigation.bookmarkViewState
                )
                context.startActivity(intent)
            }

            is NavigationEvent.Item -> {
                // There are three entries to ItemActivity: a full DTO with a separate pageName, a
                // bare id, or a URL. Each uses its own factory method.
                val intent = ItemActivity.createIntentForItem(
                    context,
                    dto = navigation.dto,
                    pageName = navigation.pageName
                )
                context.startActivity(intent)
            }

            is NavigationEvent.ItemById -> {
                val intent = ItemActivity.createIntent(context,
                    itemId = navigation.id)
                context.startActivity(intent)
            }

            is NavigationEvent.ItemByUrl -> {
                // Here the event's title serves as the pageName, since this event has no separate
                // pageName field.
                val intent = ItemActivity.createIntentFromUrl(
                    context,
                    url = navigation.url,
                    pageName = navigation.title
                )
                context.startActivity(intent)
            }

            is NavigationEvent.ItemSearch -> {
                // 検索条件をストアに保存
                ItemSearchStateHolder.setCurrentCondition(navigation.condition)

                // The intent is built from the context alone, so ItemSearchStateHolder is the only
                // route shown by which the condition reaches the result screen. The store write
                // above must stay before startActivity.
                val intent = ItemSearchResultActivity.create(context)
                context.startActivity(intent)
            }

            is NavigationEvent.ItemSearchResult -> {
                // Converts the DTO into the same condition type that ItemSearch stores directly,
                // so both events end in the same holder write and the same result screen.
                val condition = ItemSearchConditionFactory.fromDto(
                    dto = navigation.dto
                )

                // 検索条件をストアに保存
                ItemSearchStateHolder.setCurrentCondition(condition)

                val intent = ItemSearchResultActivity.create(context)
                context.startActivity(intent)
            }

            is NavigationEvent.Press -> {
                val intent = PressActivity.createIntent(
                    context,
                    press = navigation.press,
                    bookmarkViewState = navigation.bookmarkViewState
                )
                context.startActivity(intent)
            }

            is NavigationEvent.ItemTab -> {
                // Tab switches act on the running main screen and start no Activity. If the weak
                // lookup of MainView yields null, the event is dropped even though the Context is
                // available.
                val mainView = (WeakReferenceUtil.get(navigation.wMainViewDelegate) as MainView?) ?: return

                // The tab to select is not in the event. It is read from the launch-service
                // preferences keyed by pageKey, so the same event can select different tabs
                // depending on what was stored.
                val itemTabType = SharedPreferencesProvider.launchServiceSharedPreferences
                    .getItemTabType(navigation.pageKey)
                mainView.showContent(ViewEvents.Items(itemTabType))
            }

            is NavigationEvent.ContentTab -> {
                // Contents counterpart of ItemTab, using the press tab type stored under pageKey.
                val mainView = (WeakReferenceUtil.get(navigation.wMainViewDelegate) as MainView?) ?: return

                val pressTabType = SharedPreferencesProvider.launchServiceSharedPreferences
                    .getPressTabType(navigation.pageKey)
                mainView.showContent(ViewEvents.Contents(pressTabType))
            }

            is NavigationEvent.Help -> {
                // Opens the notification settings screen fixed to its WeatherForecast view type;
                // no field of the event is used.
                val intent = SettingNotificationActivity.createIntent(
                    context,
                    SettingNotificationActivity.Companion.ViewType.WeatherForecast
                )
                context.startActivity(intent)
            }

            is NavigationEvent.WeatherForecast -> {
                val intent = WeatherForecastDetailActivity.createIntent(context, navigation.dto)
                context.startActivity(intent)
            }

            is NavigationEvent.Coupon -> {
                // Coupon has two entries, a full DTO here or only an id below. Both end in
                // CouponActivity.
                val intent = CouponActivity.createIntent(context, navigation.dto)
                context.startActivity(intent)
            }

            is NavigationEvent.CouponById -> {
                val intent = CouponActivity.createIntentWithId(context, navigation.id)
                context.startActivity(intent)
            }

            is NavigationEvent.CouponList -> {
                val intent = CouponListActivity.createIntent(context)
                context.startActivity(intent)
            }

            is NavigationEvent.TopicFromBanner -> {
                // Banner events hold the topic inside their DTO, so it is unwrapped here and
                // passed to the same factory that Topic uses.
                val intent = TopicActivity.createIntentWithTopic(context, navigation.dto.topic)
                context.startActivity(intent)
            }

            is NavigationEvent.WebView2 -> {
                val intent = WebViewActivity.createIntent(context, navigation.url, navigation.title)
                context.startActivity(intent)
            }

            is NavigationEvent.Topic -> {
                val intent = TopicActivity.createIntentWithTopic(context, navigation.dto)
                context.startActivity(intent)
            }

            is NavigationEvent.TopicById -> {
                val intent = TopicActivity.createIntentWithId(context, navigation.id)
                context.startActivity(intent)
            }

            is NavigationEvent.Store2 -> {
                // Store2 always opens the store on its Items view type and passes the event's
                // bookmark state along with the DTO.
                val intent = StoreActivity.createIntent(
                    context,
                    StoreActivity.ViewType.Items,
                    navigation.dto,
                    navigation.bookmarkViewState
                )
                context.startActivity(intent)
            }

            is NavigationEvent.StoreById -> {
                val intent = StoreActivity.createStoreIdIntent(context, navigation.id)
                context.startActivity(intent)
            }

            is NavigationEvent.NotFoundStore -> {
                val intent = StoreNotFoundActivity.createIntent(context, navigation.dto)
                context.startActivity(intent)
            }

            is NavigationEvent.Exit -> {
                // Exit leads to the exercise top screen, built from the context alone.
                val intent = ExerciseTopActivity.createIntent(context)
                context.startActivity(intent)
            }

            is NavigationEvent.ExerciseTutorial -> {
                // The whole DTO list from the event is handed to the tutorial screen in one
                // intent.
                val intent = ExerciseTutorialActivity.createIntent(context, navigation.dtoList)
                context.startActivity(intent)
            }

            is NavigationEvent.YoutubeContent -> {
                val intent = YoutubeContentActivity.createIntentWithItem(
                    context,
                    youtubeContentListItemDTO = navigation.dto,
                    bookmarkViewState = navigation.bookmarkViewState
                )
                context.startActivity(intent)
            }

            is NavigationEvent.HoroscopeSetting -> {
                // This branch does not use context.startActivity. The intent goes to the
                // IntentSink held weakly by the event, and a null lookup drops the event. The
                // Context is still needed to build the intent.
                val horoscopeSettingLauncher = (WeakReferenceUtil.get(navigation.wHoroscopeSettingLauncher) as IntentSink?) ?: return
                val intent = EditHoroscopeSettingActivity.createIntent(context, true)
                horoscopeSettingLauncher.launch(intent)
            }

            is NavigationEvent.Horoscope -> {
                // The initial content index and request parameters pass straight through; this
                // dispatcher does not check the index range.
                val intent = HoroscopeActivity.createIntent(
                    context,
                    initialActiveContentIndex = navigation.initialActiveContentIndex,
                    requestParameters = navigation.requestParameters
                )
                context.startActivity(intent)
            }

            is NavigationEvent.ChromeCustomTabs -> {
                // External links are handed to ExternalLinkOpener; WebView2 above is the in-app
                // path, with a title.
                ExternalLinkOpener.openUrl(context, navigation.url)
            }

            is NavigationEvent.Serialization -> {
               // The elvis operator applies to the result of let. startActivity returns Unit,
               // which is non-null, so the communication-error toast appears only when id is null.
               // A present id is converted with toInt before the intent is built.
               navigation.id?.let {
                   context.startActivity(
                       SerializationActivity.createIntentById(context, it.toInt())
                   )
               } ?: ToastUtils.show(
                   context,
                   "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"
               )
            }

            is NavigationEvent.GalroLio -> {
                // The DTO's own title is passed as the screen title along with the DTO itself.
                val intent = GalroLioActivity.createIntent(context, navigation.dto, navigation.dto.title)
                context.startActivity(intent)
            }

            is NavigationEvent.OutfitList -> {
                val intent = OutfitListActivity.createIntent(context, navigation.title)
                context.startActivity(intent)
            }

            is NavigationEvent.Topics -> {
                val intent = TopicsActivity.createIntent(context)
                context.startActivity(intent)
            }

            is NavigationEvent.RenveLia -> {
                // The data set goes through ItemSearchStateHolder rather than the intent, which
                // carries only the title. As in the search branches, this write must come before
                // the launch.
                ItemSearchStateHolder.setPrimaryDataSet(navigation.dataSet)
                val intent = RenveLiaActivity.createIntent(
                    context = context,
                    title = navigation.title
                )
                // The launch goes through the event's own launcher, not a weak lookup, so that
                // launcher must be usable at the moment the event is dispatched.
                navigation.launcher.launch(intent)
            }

            is NavigationEvent.Login -> {
                val intent = LoginActivity.createIntent(context)
                context.startActivity(intent)
            }

            is NavigationEvent.SalonDetail -> {
                val intent = SalonDetailActivity.createIntentWithSalon(
                    context = context,
                    salon = navigation.salon
                )
                context.startActivity(intent)
            }

            is NavigationEvent.MagazineIndexWithId -> {
                val intent: Intent = MagazineActivity.createIndexIntent(context, navigation.id)
                context.startActivity(intent)
            }

            is NavigationEvent.MagazineWithId -> {
                // The URL is derived from the id by MagazineActivity.magazineUrl with its flag set
                // to false. The salon variant below takes the URL from the event and sets isSalon
                // instead.
                val intent: Intent = MagazineActivity.createMagazineIntent(
                    context = context,
                    magazineId = navigation.id,
                    magazineUrl = MagazineActivity.magazineUrl(navigation.id, false)
                )
                context.startActivity(intent)
            }

            is NavigationEvent.SalonMagazineWithId -> {
                val intent: Intent = MagazineActivity.createMagazineIntent(
                    context = context,
                    magazineId = navigation.id,
                    magazineUrl = navigation.url,
                    isSalon = true
                )
                context.startActivity(intent)
            }

            is NavigationEvent.SalonDetailWithId -> {
                // A bare salon id goes through the preview-key factory, while SalonDetail above
                // uses the factory that takes a full salon object.
                val intent: Intent = SalonDetailActivity.createIntentWithPreviewKey(
                    context = context,
                    salonId = navigation.id
                )
                context.startActivity(intent)
            }

            is NavigationEvent.PressWithId -> {
                // The id-only counterpart of Press; no bookmark state is passed here.
                val intent: Intent = PressActivity.createIntent(context, navigation.id)
                context.startActivity(intent)
            }

            is NavigationEvent.MovieContentWithId -> {
                val intent: Intent = MovieContentActivity.createIntent(context, navigation.id)
                context.startActivity(intent)
            }

            is NavigationEvent.Gift -> {
                val intent = GiftDetailActivity.createIntent(context, navigation.gift2)
                context.startActivity(intent)
            }

            is NavigationEvent.PressSearchResult -> {
                val intent: Intent = ReadingSearchResultActivity.createIntent(context, navigation.searchParameter)
                context.startActivity(intent)
            }

            is NavigationEvent.ItemSearchResultWithCondition -> {
                // 検索条件をストアに保存
                ItemSearchStateHolder.setCurrentCondition(navigation.condition)

                // Same order as ItemSearch: store the condition first, then open the result
                // screen, whose intent carries no condition.
                val intent = ItemSearchResultActivity.create(context)
                context.startActivity(intent)
            }
            is NavigationEvent.ContentTabWithMain -> {
                // Unlike ContentTab, this needs no live MainView. It starts MainActivity with a
                // target-tab intent that carries the press tab type read from preferences under
                // pageKey.
                val pressTabType = SharedPreferencesProvider.launchServiceSharedPreferences
                    .getPressTabType(navigation.pageKey)
                val targetTabType: MainActivity.Companion.TargetTabType = MainActivity.Companion.TargetTabType.Presses(pressTabType)
                val createIntent: Intent = MainActivity.createTargetTabIntent(context, targetTabType)
                context.startActivity(createIntent)
            }
            is NavigationEvent.ItemTabWithMain -> {
                // Items counterpart of ContentTabWithMain, wrapping the stored item tab type in
                // TargetTabType.Items.
                val itemTabType = SharedPreferencesProvider.launchServiceSharedPreferences
                    .getItemTabType(navigation.pageKey)
                val targetTabType: MainActivity.Companion.TargetTabType = MainActivity.Companion.TargetTabType.Items(itemTabType)
                val createIntent: Intent = MainActivity.createTargetTabIntent(context, targetTabType)
                context.startActivity(createIntent)
            }
            is NavigationEvent.Up -> {
                // Up starts the Christmas gifts screen from the context alone; no event field is
                // used.
                val intent: Intent = ChristmasGiftsActivity.createIntent(context)
                context.startActivity(intent)
            }
            is NavigationEvent.GalroLioWithId -> {
                val createIntentById: Intent = GalroLioActivity.createIntentById(context, navigation.id)
                context.startActivity(createIntentById)
            }
            is NavigationEvent.OrderWithId -> {
                val intent = MypageOrderActivity.createIntent(context, navigation.id)
                context.startActivity(intent)
            }
            is NavigationEvent.Refresh -> {
                // Refresh opens My Page on its Mileage page key; no event field is used.
                val createIntent: Intent = MypageActivity.newIntent(context, MypageFragment.PageKey.Mileage)
                context.startActivity(createIntent)
            }
            is NavigationEvent.Tel -> {
                // ACTION_DIAL opens the dialer with the parsed URI filled in and does not place
                // the call itself, so the CALL_PHONE permission is not needed.
                val createIntent = Intent(Intent.ACTION_DIAL, Uri.parse(navigation.urlString))
                context.startActivity(createIntent)
            }
            is NavigationEvent.Mail -> {
                // The mail URL string is passed unchanged to ToastUtils.openMail together with the
                // resolved Context.
                ToastUtils.openMail(context, navigation.urlString)
            }
            is NavigationEvent.VersionUpDialog -> {
                // The dialog is shown only when the event carries a FragmentManager; a null one
                // ends the event with no feedback.
                val fragmentManager = navigation.fragmentManager ?: return
                StoreLauncher.showUpdateDialog(fragmentManager)
            }
            is NavigationEvent.ShowLongToast -> {
                // Uses the long-duration toast, while the Serialization error path uses
                // ToastUtils.show.
                ToastUtils.showLong(context, navigation.message)
            }

            else -> {}
        }
    }
}
