package app.util.io

import java.io.Closeable

/**
 * Closes this resource; a failure while closing is attached to [cause] as suppressed when [cause] is set.
 */
internal fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    // With no earlier failure, a close error propagates normally.
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The original failure stays primary, with the close error attached to it.
            cause.addSuppressed(closeException)
        }
}
