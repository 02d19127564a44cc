/*
 * Holds the newest CatalystInput and sends it to the shared CatalystHolder analytics only while
 * ready is true. Both setInput and setReady end in the same flush check, so the input and the
 * ready signal may arrive in either order.
 */
package catalyst

/**
 * 準備完了状態に応じてCatalystへの送信を遅延させる
 *
 * - 準備完了前に届いた最新の入力を保持し、準備完了時に送信する。
 * - 既に準備完了な場合は即時送信する。
 */
class InputGate {
    private var ready: Boolean = false
    private var pendingInput: CatalystInput? = null

    private fun flushPending() {
        if (ready) {
            pendingInput?.let { CatalystHolder.catalyst.track(it) }
        }
    }

    /**
     * 入力を設定（準備完了ならすぐ送信、未完了なら保持）
     */
    fun setInput(input: CatalystInput) {
        pendingInput = input
        flushPending()
    }

    /**
     * 準備完了/未完了を設定し、準備完了なら保持している入力を送信
     */
    fun setReady(isReady: Boolean) {
        ready = isReady
        flushPending()
    }
}
