/*
 * Defines the status struct that each native call fills, and the check that turns a nonzero code
 * into an exception once the call has returned.
 */
package uniffi.yttrium_wcpay

import com.sun.jna.Structure
import ffi.InternalException

/**
 * How a native call ended: code 0 for success, 1 for an error of the API, which error_buf holds,
 * 2 for an internal failure, whose message error_buf holds.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()
}

/**
 * Turns the error buffer of a failed call into the exception that the caller throws.
 */
interface CallStatusErrorHandler<E : Exception> {
    fun lift(error_buf: RustBuffer.ByValue): E
}

internal fun <E : Exception> uniffiCheckCallStatus(errorHandler: CallStatusErrorHandler<E>, status: UniffiRustCallStatus) {
    // Code 1 goes to the caller's handler, such as ErrorConverter. Any other nonzero code is read
    // as a UTF-8 message, and lift frees that buffer.
    when (status.code.toInt()) {
        0 -> return
        1 -> throw errorHandler.lift(status.error_buf)
        else -> throw InternalException(FfiConverterString.lift(status.error_buf))
    }
}

/**
 * Makes a native call with a fresh status and checks that status afterwards.
 */
internal fun <T, E : Exception> uniffiRustCall(errorHandler: CallStatusErrorHandler<E>, call: (UniffiRustCallStatus) -> T): T {
    val status = UniffiRustCallStatus()
    val result = call(status)
    // The result is returned only when the status code is 0; otherwise it is dropped and the
    // exception is thrown.
    uniffiCheckCallStatus(errorHandler, status)
    return result
}
