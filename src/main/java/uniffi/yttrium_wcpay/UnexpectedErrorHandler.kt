/*
 * Handles error buffers from Rust calls that declare no error type by freeing the buffer unread
 * and returning a generic InternalException.
 */
package uniffi.yttrium_wcpay

import ffi.InternalException

object UnexpectedErrorHandler : CallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
