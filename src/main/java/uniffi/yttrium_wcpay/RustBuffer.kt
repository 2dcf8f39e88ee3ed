/*
 * Mirrors the native buffer struct for JNA. alloc and free go through uniffiRustCall, and ByValue
 * passes the struct by value. A buffer is read only through take, which frees it, so each buffer
 * can be read just once.
 */
package uniffi.yttrium_wcpay

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Bytes owned by the native library: capacity bytes at data, of which len are in use.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    /**
     * These fields must stay in FieldOrder's order, because JNA uses that order as the memory
     * layout.
     */
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue {
        /**
         * The bytes in use, copied out of native memory; then the buffer, which the caller owned,
         * is freed.
         */
        internal fun take(): ByteArray =
            try {
                // A null data pointer gives an empty array, as for an empty string.
                data?.getByteArray(0, len.toInt()) ?: ByteArray(0)
            } finally {
                free(this)
            }
    }

    companion object {
        internal fun alloc(size: Long): ByValue = uniffiRustCall(UnexpectedErrorHandler) { status ->
            UniffiLib.INSTANCE.ffi_yttrium_rustbuffer_alloc(size, status)
        }

        fun free(buf: ByValue) = uniffiRustCall(UnexpectedErrorHandler) { status ->
            UniffiLib.INSTANCE.ffi_yttrium_rustbuffer_free(buf, status)
        }
    }
}
