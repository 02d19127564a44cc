package app.logging

import java.util.ArrayList

/**
 * ロガー
 *
 */
abstract class AppLog {
    /**
     * Each call is forwarded to every tree in the current array. With no trees, logging does
     * nothing.
     */
    companion object LogForest : LogTree() {
        private val treeList: ArrayList<LogTree> = arrayListOf()

        /**
         * Volatile so that a newly assigned array is seen by all threads. Each loop reads the
         * field once and walks that array.
         */
        @Volatile
        private var trees = emptyArray<LogTree>()

        override fun verbose(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.verbose(message, *args)
            }
        }

        override fun debug(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.debug(message, *args)
            }
        }

        override fun debugThrowable(throwable: Throwable?) {
            for (tree in trees) {
                tree.debugThrowable(throwable)
            }
        }

        override fun info(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.info(message, *args)
            }
        }

        override fun error(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.error(message, *args)
            }
        }

        override fun errorThrowable(throwable: Throwable?) {
            for (tree in trees) {
                tree.errorThrowable(throwable)
            }
        }

    }

    /**
     * A log destination. Every level takes an optional message and varargs, or a throwable.
     */
    abstract class LogTree {

        private val tag: ThreadLocal<String> = ThreadLocal<String>()

        abstract fun verbose(message: String?, vararg args: Any?)

        abstract fun debug(message: String?, vararg args: Any?)

        abstract fun debugThrowable(throwable: Throwable?)

        abstract fun info(message: String?, vararg args: Any?)
        abstract fun error(message: String?, vararg args: Any?)

        abstract fun errorThrowable(throwable: Throwable?)
    }
}
