/*
 * Defines callbacks for a stream's data, request and response headers, and go-away events. Data,
 * header and goAway callbacks must be implemented. NO_OP implements every callback with no further
 * effect: it consumes data and returns true from each Boolean callback.
 */
package http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/**
 * Receives the header, data and error-code events of a stream.
 */
interface FrameHandler {
    fun data(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean

    fun requestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    fun responseHeaders(streamId: Int, responseHeaders: List<Header>, outFinished: Boolean): Boolean

    fun goAway(lastGoodStreamId: Int, errorCode: ErrorCode)

    companion object {
        /** A [FrameHandler] that skips incoming data and returns true from every callback.  */
        @JvmField
        val NO_OP: FrameHandler = object : FrameHandler {
            override fun data(
                streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean
            ): Boolean {
                // The payload must be read even though it is thrown away, so that the source is
                // left just past these length bytes.
                source.skip(length.toLong())
                return true
            }

            override fun requestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun responseHeaders(
                streamId: Int, responseHeaders: List<Header>, outFinished: Boolean
            ): Boolean {
                return true
            }

            override fun goAway(lastGoodStreamId: Int, errorCode: ErrorCode) {}
        }
    }
}
