/*
 * Wires a toolbar's badge button to open MypageActivity and to show the notification count from an
 * event bus. The returned Disposable owns that subscription, and the caller must dispose it. The
 * result is null, with no subscription made, when the toolbar has no badge_button. A second helper
 * finds the toolbar's title TextView.
 */
package app.common2

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.R
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.kinarinoapp.extension.setVisibleOrInvisible
import jp.miratia.kinarinoapp.service.eventbus.NotificationBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.view.mypage.MypageActivity

/**
 * toolbarに通知バッジのボタンがあった場合には、マイページへの遷移とバッジ数の表示を設定します
 */
fun Toolbar.setupMainItemsMenuMypage(): Disposable? {
    // apply returns the FrameLayout itself, so the let block receives the button; a missing button
    // ends the chain with null.
    return this.findViewById<FrameLayout>(R.id.badge_button)?.apply {
        setOnClickListener {
            this@setupMainItemsMenuMypage.context.startActivity(
                MypageActivity.newIntent(context = this@setupMainItemsMenuMypage.context)
            )
        }
    }?.let { badgeButton ->
        NotificationBadgeCountEventBusHolder.getBus().asObservable()
            .observeOnMain()
            .subscribe {
                // The count view is looked up on each event, and an event is skipped when the view
                // is absent.
                val countTextView = badgeButton.findViewById<TextView>(R.id.count_text_view) ?: return@subscribe
                countTextView.text = it.toString()
                // A count of 3 shows "3". A count of 0 is still written but made invisible, which
                // keeps its space in the layout.
                if (it != 0) {
                    countTextView.setVisibleOrInvisible(true)
                } else {
                    countTextView.setVisibleOrInvisible(false)
                }
            }
    }
}

/**
 * ToolbarからTextViewを取得します。タイトルになります。
 * @return タイトルのテキストビュー
 */
fun Toolbar.findToolbarTextView(): TextView? {
    // Only direct children are checked, in order, and the first TextView is returned; a TextView
    // nested inside another child is never found.
    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        if (child is TextView) {
            return child
        }
    }
    return null
}
