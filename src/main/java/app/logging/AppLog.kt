/*
 * Logs through a companion forest that forwards each level call to every LogTree in its trees
 * array, in array order. LogTree declares the level methods a tree must implement, in variants
 * that take a message with format arguments and variants that take a Throwable. Callers use the
 * companion directly or through its aliases, which all end in the same forwarding calls.
 */
package app.logging

import java.util.ArrayList

/**
 * ロガー
 *
 */
abstract class AppLog {
    companion object LogForest : LogTree() {
        private val treeList: ArrayList<LogTree> = arrayListOf()

        /**
         * Volatile so that each call sees the latest array reference; each loop reads the field
         * once and iterates that array, so a replaced array does not affect a loop already
         * running.
         */
        @Volatile
        private var trees = emptyArray<LogTree>()

        /**
         * The varargs are spread again with * so each tree receives them as separate arguments
         * rather than as one nested array.
         */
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

        /**
         * Callers name the forest as AppLog.broadcaster or AppLog.nest, and the levels by their
         * short or older names; each goes to the matching level above. There is no warning level,
         * so warnings are logged as info.
         */
        val broadcaster: LogForest get() = this
        val nest: LogForest get() = this

        fun warn(message: String?, vararg args: Any?) = info(message, *args)
        fun warning(message: String?, vararg args: Any?) = info(message, *args)
        fun temp(message: String?, vararg args: Any?) = debug(message, *args)
        fun log(message: String?, vararg args: Any?) = debug(message, *args)
        fun d(message: String?, vararg args: Any?) = debug(message, *args)
        fun e(message: String?, vararg args: Any?) = error(message, *args)
        fun logError(message: String?, vararg args: Any?) = error(message, *args)
        fun recordError(throwable: Throwable?) = errorThrowable(throwable)
    }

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
