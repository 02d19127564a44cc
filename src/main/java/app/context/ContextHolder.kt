/*
 * Holds one Context that any thread may read or replace, and pushes each newly set one to the
 * registered listeners; a listener added after a context exists is called with it at once.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    @Volatile
    private var context: Context? = null

    /**
     * コンテキストを設定します。
     */
    fun setContext(context: Context) {
        this.context = context
        for (c in listeners) {
            c.onContextSet(context)
        }
    }

    /**
     * 生成済みのコンテキストをクリアします。
     */
    fun clearContext() {
        // Listeners are not told when the context is cleared.
        context = null
    }

    /**
     * コンテクストの生成、変更を監視するリスナーを追加します。
     */
    fun addListener(listener: ContextListener) {
        val c = context
        if (c != null) {
            listener.onContextSet(c)
        }
        listeners.add(listener)
    }
}
