/*
 * Writes messages to Android's log at five priorities, and each call returns early when its level
 * is below the configured minimum. Each public method turns its first argument into text and
 * formats it with the remaining arguments only when there are some. Throwable variants also append
 * a stack trace. The result goes to the shared Print instance, which builds the tag from the
 * configured scope and prefixes the message with the thread name. At debug level or below, the tag
 * also gets the caller's file and line. Arrays, collections and streams become text through the
 * private conversion and join helpers.
 */
package vn.wellaren.core.util

import android.util.Log
import androidx.annotation.Keep
import java.io.InputStream
import java.io.Reader

@Keep
@Suppress("unused")
object Ln {
    private val print = Print()
    /**
     * Read on every logging call, so changes to level or scope apply from the next call. The
     * defaults log every level with an empty scope.
     */
    internal var config = BaseConfig()

    interface Config

    class BaseConfig : Config {
        /**
         * Compared numerically with Android's priorities, where VERBOSE is lowest and ERROR
         * highest. A level logs only when it is at least this value. For example, Log.INFO
         * silences d and v and also drops the file:line tag suffix and the thread-name prefix,
         * since both need DEBUG or lower.
         */
        var minimumLogLevel = Log.VERBOSE
        var scope = ""
    }

    class Print {
        companion object {
            internal val scope: String
                get() {
                    if (config.minimumLogLevel <= Log.DEBUG) {
                        // frame of the code that called the logging method
                        val el = Thread.currentThread().stackTrace[5]
                        return "${config.scope}/${el.fileName}:${el.lineNumber}"
                    } else return config.scope
                }
        }

        private fun processMessage(msg: String): String {
            var message = msg
            if (config.minimumLogLevel <= Log.DEBUG) {
                // Example: "loaded" logged on the main thread becomes "main loaded".
                message = String.format("%s %s", Thread.currentThread().name, message)
            }
            return message
        }

        /**
         * Returns Log.println's result, which every public method passes back to its caller.
         */
        internal fun println(priority: Int, msg: String) = Log.println(priority, scope, processMessage(msg))
    }

    fun d(throwable: Throwable, s1: Any, vararg args: Any?): Int {
        // Returns 0 without building anything when filtered out. Formatting runs only when args
        // are given, so a lone message containing % is logged unchanged.
        if (config.minimumLogLevel > Log.DEBUG) return 0

        var processedMsg = s1.toString(default = "")
        if (args.isNotEmpty()) {
            processedMsg = String.format(processedMsg, *args)
        }

        // The stack trace starts on its own line after the formatted message.
        processedMsg += "\n" + Log.getStackTraceString(throwable)

        return print.println(Log.DEBUG, processedMsg)
    }

    fun e(throwable: Throwable, s1: Any, vararg args: Any?): Int {
        if (config.minimumLogLevel > Log.ERROR) return 0

        var processedMsg = s1.toString(default = "")

        if (args.isNotEmpty()) {
            processedMsg = String.format(processedMsg, *args)
        }

        processedMsg += "\n" + Log.getStackTraceString(throwable)

        return print.println(Log.ERROR, processedMsg)
    }

    fun i(throwable: Throwable, s1: Any, vararg args: Any?): Int {
        if (config.minimumLogLevel > Log.INFO) return 0

        var processedMsg = s1.toString(default = "")

        if (args.isNotEmpty()) {
            processedMsg = String.format(processedMsg, *args)
        }

        processedMsg += "\n" + Log.getStackTraceString(throwable)

        return print.println(Log.INFO, processedMsg)
    }

    fun v(throwable: Throwable, s1: Any, vararg args: Any?): Int {
        if (config.minimumLogLevel > Log.VERBOSE) return 0

        var processedMsg = s1.toString(default = "")

        if (args.isNotEmpty()) {
            processedMsg = String.format(processedMsg, *args)
        }

        processedMsg += "\n" + Log.getStackTraceString(throwable)

        return print.println(Log.VERBOSE, processedMsg)
    }

    fun w(throwable: Throwable, s1: Any, vararg args: Any?): Int {
        if (config.minimumLogLevel > Log.WARN) return 0

        var processedMsg = s1.toString(default = "")

        if (args.isNotEmpty()) {
            processedMsg = String.format(processedMsg, *args)
        }

        processedMsg += "\n" + Log.getStackTraceString(throwable)

        return print.println(Log.WARN, processedMsg)
    }

    fun d(s1: Any, vararg args: Any?): Int {
        if (config.minimumLogLevel > Log.DEBUG) return 0

        var processedMsg = s1.toString(default = "")
        if (args.isNotEmpty()) {
            processedMsg = String.format(processedMsg, *args)
        }
        return print.println(Log.DEBUG, processedMsg)
    }

    fun e(s1: Any, vararg args: Any?): Int {
        if (config.minimumLogLevel > Log.ERROR) return 0

        var processedMsg = s1.toString(default = "")
        if (args.isNotEmpty()) {
            processedMsg = String.format(processedMsg, *args)
        }
        return print.println(Log.ERROR, processedMsg)
    }

    fun i(s1: Any, vararg args: Any?): Int {
        if (config.minimumLogLevel > Log.INFO) return 0

        var processedMsg = s1.toString(default = "")
        if (args.isNotEmpty()) {
            processedMsg = String.format(processedMsg, *args)
        }
        return print.println(Log.INFO, processedMsg)
    }

    fun v(s1: Any, vararg args: Any?): Int {
        if (config.minimumLogLevel > Log.VERBOSE) return 0

        var processedMsg = s1.toString(default = "")
        if (args.isNotEmpty()) {
            processedMsg = String.format(processedMsg, *args)
        }
        return print.println(Log.VERBOSE, processedMsg)
    }

    fun w(s1: Any, vararg args: Any?): Int {
        if (config.minimumLogLevel > Log.WARN) return 0

        var processedMsg = s1.toString(default = "")
        if (args.isNotEmpty()) {
            processedMsg = String.format(processedMsg, *args)
        }
        return print.println(Log.WARN, processedMsg)
    }

    /**
     * Logs only the stack trace, with no message text.
     */
    fun d(t: Throwable): Int {
        return if (config.minimumLogLevel <= Log.DEBUG)
            print.println(Log.DEBUG, Log.getStackTraceString(t))
        else 0
    }

    fun e(t: Throwable): Int {
        return if (config.minimumLogLevel <= Log.ERROR)
            print.println(Log.ERROR, Log.getStackTraceString(t))
        else 0
    }

    fun i(t: Throwable): Int {
        return if (config.minimumLogLevel <= Log.INFO)
            print.println(Log.INFO, Log.getStackTraceString(t))
        else 0
    }

    fun v(t: Throwable): Int {
        return if (config.minimumLogLevel <= Log.VERBOSE)
            print.println(Log.VERBOSE, Log.getStackTraceString(t))
        else 0
    }

    fun w(t: Throwable): Int {
        return if (config.minimumLogLevel <= Log.WARN)
            print.println(Log.WARN, Log.getStackTraceString(t))
        else 0
    }

    /**
     * Returns true when obj's text still has a character once characters at or below ' ' are
     * stripped from both ends. The loop first advances st past leading ones, then moves end back
     * past trailing ones. Example: "  a " gives st 2, end 2 and length 1. An empty or all-blank
     * string ends with st one past end, so the result is false.
     */
    private fun notEmpty(obj: Any?): Boolean {
        // length of the text once leading and trailing whitespace is trimmed
        val len = obj.toString(default = "").let {
            var st = 0
            var end = it.length - 1
            var endSp = false

            while (st <= end) {
                val chart = it[if (!endSp) st else end]

                if (!endSp) {
                    if (chart <= ' ') st++
                    else endSp = true
                } else if (chart <= ' ') end--
                else break
            }
            it.subSequence(st, end + 1).toString().length
        }

        return len > 0
    }

    /**
     * A member toString wins over this extension, so the else branch calls the object's own
     * toString. Nested arrays and collections recurse through join. Reading an InputStream or
     * Reader consumes it.
     */
    private fun Any?.toString(default: String = ""): String {
        return when (this) {
            null -> default
            is InputStream -> this.bufferedReader().readText()
            is Reader -> this.readText()
            is Array<*> -> join(", ", *this)
            is Collection<*> -> join(", ", this)
            else -> toString()
        }
    }

    private fun <T> join(delimiter: String, vararg objects: T): String {
        return join(delimiter, listOf(*objects))
    }

    /**
     * The first element is always kept, with null as empty text. Later elements are kept only when
     * notEmpty. Example: ["a", " ", "b"] gives "a, b". Null or empty input gives an empty string.
     */
    private fun <T> join(delimiter: String, objs: Collection<T>?): String {
        if (objs != null && objs.isNotEmpty()) {
            val iterator = objs.iterator()
            val first = iterator.next()
            val builder = StringBuilder(first.toString(default = ""))
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (notEmpty(next)) {
                    builder.append(delimiter).append(next.toString(default = ""))
                }
            }
            return builder.toString()
        }
        return ""
    }
}
