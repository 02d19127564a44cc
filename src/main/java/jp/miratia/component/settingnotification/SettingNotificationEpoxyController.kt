/*
 * Turns the view model's list of setting stores into Epoxy models, one per store, and rebuilds
 * them each time the settings LiveData emits. Each model gets the same view model and a weakly
 * held lifecycle owner. An image switch also gets the weather morning and night select stores
 * found in the same list. Store types that match no branch add no model.
 */
package jp.miratia.component.settingnotification

import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.TypedEpoxyController
import java.lang.ref.WeakReference
import jp.miratia.component.core.Store
import jp.miratia.component.settingnotification.store.SelectStore
import jp.miratia.component.settingnotification.store.SwitchImageStore
import jp.miratia.component.settingnotification.store.SwitchTextStore
import jp.miratia.component.settingnotification.store.TitleStore
import jp.miratia.dto.notification.PushNotificationKey

/**
 * 通知設定コントローラー
 * コンテンツの種類 = [jp.miratia.component.core.Store]
 */
class SettingNotificationEpoxyController(
    private val viewModel: SettingNotificationViewModel,
    lifecycleOwner: LifecycleOwner
) : TypedEpoxyController<List<Store>>() {

    /**
     * Only a weak reference is kept, so get() can return null once the owner is gone, and the
     * binders then receive null.
     */
    private val lifecycleOwner = WeakReference(lifecycleOwner)

    /**
     * 通知設定リストの変化を監視する
     */
    init {
        // The lifecycleOwner property above is assigned before this block, since an owner already
        // started with settings loaded runs the observer, and so buildModels, right here.
        viewModel.settingNotificationStore.settings.observe(lifecycleOwner) {
            // リストの変化を検知してモデルを再構築する
            setData(it)
        }
    }

    /**
     * 通知設定一覧
     */
    override fun buildModels(settings: List<Store>) {
        // リストを一つずつ走査して、種類に応じたモデルを追加する

        val iterator = settings.iterator()
        // Models are added in list order, so the screen order matches the order of the stores.
        while (iterator.hasNext()) {

            val store = iterator.next()
            when (store) {
                // 通知設定スイッチ
                is SwitchTextStore -> {
                    SettingNotificationLifecycleBinderC(
                        lifecycleOwner.get()
                    )
                        .setStore(store)
                        .setViewModel(viewModel)
                        .id("EditPushNotificationSettingSwitch" + store.key)
                        .addTo(this)
                }
                // セレクトスイッチ
                is SelectStore -> {
                    SettingNotificationLifecycleBinderA(
                        lifecycleOwner.get()
                    )
                        .setStore(store)
                        .setViewModel(viewModel)
                        .id("EditPushNotificationSettingContents" + store.key)
                        .addTo(this)
                }
                // 画像付きスイッチ（朝・夜の選択を持つ）
                is SwitchImageStore -> {
                    // The morning and night stores are looked up in the full list each time a
                    // SwitchImageStore appears. Each one is null if no SelectStore with that key
                    // is present. For example, a list holding only the morning SelectStore gives a
                    // null night store.
                    SettingNotificationLifecycleBinderB(
                        lifecycleOwner.get()
                    )
                        .setStore(store)
                        .setMorningStore(settings.filterIsInstance<SelectStore>()
                            .firstOrNull { it.key == PushNotificationKey.WeatherMorningNotice })
                        .setNightStore(settings.filterIsInstance<SelectStore>()
                            .firstOrNull { it.key == PushNotificationKey.WeatherNightNotice })
                        .setViewModel(viewModel)
                        .id("EditPushNotificationSettingSwitchImage" + store.key)
                        .addTo(this)
                }
                // タイトル
                is TitleStore -> {
                    SettingNotificationTitleBindingModel()
                        .setStore(store)
                        .id("EditPushNotificationTitle" + settings.indexOf(store))
                        .addTo(this)
                }
            }
        }
    }
}
