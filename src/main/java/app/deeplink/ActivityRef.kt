/*
 * Wraps an activity and an IntentSink in weak references so that the title, activity starts and
 * launches can be reached without keeping the activity alive. Every call does nothing once its
 * referent has been cleared.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import activityresult.IntentSink
import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference

sealed class ActivityRef (
    private val reference: WeakReference<IntentSink?>
) {
    data class WrappedActivity(
        val wActivity: WeakReference<AppCompatActivity>,
        private val wActivityResultLauncher: WeakReference<IntentSink?>
    ): ActivityRef(wActivityResultLauncher) {

        override fun setTitle(title: String) {
            getActivity()?.supportActionBar?.title = title
        }

        override fun startIntent(intent: Intent) {
            WeakReferenceUtil.get(wActivity)?.startActivity(intent) ?: return
        }

        override fun getActivity(): AppCompatActivity? {
            return WeakReferenceUtil.get(wActivity)
        }
    }

    abstract fun getActivity(): Context?
    abstract fun setTitle(title: String)
    abstract fun startIntent(intent: Intent)

    /**
     * Launches through the IntentSink rather than the activity. Does nothing if the sink was null
     * or has been collected.
     */
    fun launch(intent: Intent) {
        (WeakReferenceUtil.get(reference) ?: return)
            .launch(intent)
    }


    companion object {

        /**
         * コンストラクタを明示したメソッド
         */
        fun create(activity: AppCompatActivity, launcher: IntentSink?): WrappedActivity {
            // Both referents are held only weakly here, so the caller must keep the activity and
            // the launcher strongly reachable elsewhere for calls to reach them.
            return WrappedActivity(
                wActivity = WeakReference(activity),
                wActivityResultLauncher = WeakReference(launcher),
            )
        }
    }


}
