/*
 * Watches global layout passes and reports when the soft keyboard is judged to open or close. Each
 * pass estimates a keyboard height. It first checks how far the content view's bottom lies below
 * the visible display frame, and otherwise uses the gap between the usable window bounds and that
 * frame. The action is called only when the open or closed state flips. The window and window
 * manager are held weakly, and once either is gone the height counts as zero, which means Closed.
 */
package jp.miratia.kinarinoapp.view.util

import app.binding.visibility.getUsableWindowBounds
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference

class KeyboardLayoutListener(
    window: Window,
    windowManager: WindowManager,
    keyboardLayoutChangeAction: (KeyboardState) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    enum class KeyboardState {
        Open,
        Closed
    }

    private val changeAction = keyboardLayoutChangeAction
    /**
     * Weak references do not keep the window or manager from being garbage-collected.
     * computeKeyboardHeight returns 0 once either has been cleared.
     */
    private val windowRef = WeakReference(window)
    private val windowManagerRef = WeakReference(windowManager)

    /**
     * Starts as Closed, so the first callback only fires on a pass that finds a positive height.
     */
    private var state = KeyboardState.Closed

    private fun computeKeyboardHeight(listener: KeyboardLayoutListener): Int {
        val window = WeakReferenceUtil.get(listener.windowRef)
            ?: return 0
        val windowManager = WeakReferenceUtil.get(listener.windowManagerRef)
            ?: return 0
        //content以外のバーも含めたレイアウトのサイズ
        val contentView: View = window.findViewById<View>(Window.ID_ANDROID_CONTENT)!!
        //バーなどを除いたサイズ（キーボードの高さも含むためこの中の変位はキーボードの高さと併せて考察が必要
        val windowVisibleDisplayFrame = Rect()
        contentView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)

        //重なってるときのキーボードの高さ
        if (contentView.bottom > windowVisibleDisplayFrame.bottom)
            // Example: content bottom 2000 and visible frame bottom 1200 give a height of 800,
            // which counts as Open.
            return contentView.bottom - windowVisibleDisplayFrame.bottom

        // レイアウトが合ってるけどキーボード出てないとき
        val usableAreaBottom = windowManager.getUsableWindowBounds().bottom
        // A result of zero or less means Closed.
        return usableAreaBottom - windowVisibleDisplayFrame.bottom
    }

    override fun onGlobalLayout() {
        val newState = if (computeKeyboardHeight(this) > 0) KeyboardState.Open else KeyboardState.Closed
        // Only changes of state are passed on, so repeated layout passes do not fire the action
        // again.
        if (state == newState) return
        state = newState
        changeAction.invoke(newState)
    }
}
