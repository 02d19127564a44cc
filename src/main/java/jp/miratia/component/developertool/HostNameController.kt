package jp.miratia.component.developertool

import app.navigation6.ActionDispatcher
import app.navigation6.NavigationBus
import devtool.prefs.HostNameStore

/**
 * - 入力値の永続化: View -> Controller -> Repository
 * - 保存値の取得と反映: Repository -> Controller -> Dispatcher
 * - 処理結果のUIへの通知: Controller -> NavigationBus
 */
class HostNameController(
    private val dispatcher: ActionDispatcher,
    private val navigator: NavigationBus,
    private val repository: HostNameStore
) {
    fun refresh() = dispatcher.dispatch(HostAction.UpdateHostName(repository.getHostName()))

    // 設定に保存する。
    fun save(newValue: String) {
        // The saved value also goes to the store, so that a later reset changes it and the field
        // shows the restored host name.
        repository.setHostName(newValue)
        refresh()
        navigator.post(NavigationEvent.Saved)
    }

    fun reset() {
        repository.reset()
        // Refresh comes before the Cleared post, so the restored host name reaches the store
        // before the toast appears.
        refresh()
        navigator.post(NavigationEvent.Cleared)
    }
}
