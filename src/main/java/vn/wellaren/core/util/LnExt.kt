/*
 * Each helper only picks which w or e overload receives its arguments.
 */
package vn.wellaren.core.util

/**
 * Warning log for a message, a throwable, or a tag followed by a throwable.
 */
fun Ln.logWarning(message: Any, vararg args: Any?): Int = when {
    message is Throwable -> w(message)
    // Example: logWarning("upload", ex) calls w(ex, "upload"); two or more args never take this
    // branch.
    args.size == 1 && args[0] is Throwable -> w(args[0] as Throwable, message)
    else -> w(message, *args)
}

/**
 * Error log of a throwable's stack trace.
 */
fun Ln.logError(throwable: Throwable): Int = e(throwable)
