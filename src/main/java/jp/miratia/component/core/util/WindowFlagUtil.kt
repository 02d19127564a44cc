/*
 * Adds or clears flags on the window it is given; only the fullscreen flag can be cleared here,
 * while keep-screen-on is only ever added.
 */
package jp.miratia.component.core.util

import android.view.Window
import android.view.WindowManager

object WindowFlagUtil {

    /** 全画面表示にする（ステータスバーを隠す） **/
    fun setFlags(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** 全画面表示を解除する **/
    fun clearFullScreen(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** 表示中は画面を消灯させない **/
    fun keepScreenOn(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
