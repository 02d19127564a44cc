/*
 * Forwards every broadcast it receives to the today-reload event bus as a ReloadRequest, ignoring
 * the intent's contents.
 */
package jp.miratia.kinarinoapp.service.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import jp.miratia.kinarinoapp.service.eventbus.TodayReloadEventBusHolder

/**
 * ピックアップをリロードするためのレシーバ
 */
class PickupUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        TodayReloadEventBusHolder.getBus().post(TodayReloadEventBusHolder.TodayReloadEvent.ReloadRequest)
    }
}
