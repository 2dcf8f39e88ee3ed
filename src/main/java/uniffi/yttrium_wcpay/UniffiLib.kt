/*
 * Declares the native functions, which the binding calls by their exact symbol names. The
 * synchronous functions take a UniffiRustCallStatus that uniffiRustCall checks. The three payment
 * methods instead return a future number, which uniffiRustCallAsync drives through the poll,
 * complete and free functions.
 */
package uniffi.yttrium_wcpay

import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native

/**
 * The native payments core, libuniffi_yttrium, bound through JNA. Handles and futures are 64-bit
 * numbers that only the library reads.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * The library is loaded on first use rather than when the class loads, so a missing
         * library fails only at the first native call.
         */
        val INSTANCE: UniffiLib by lazy { Native.load("uniffi_yttrium", UniffiLib::class.java) }

        /**
         * A single instance, shared by every use of the cleaner extension below.
         */
        val CLEANER: UniffiCleaner = CleanerImpl()
    }

    fun ffi_yttrium_rustbuffer_alloc(size: Long, status: UniffiRustCallStatus): RustBuffer.ByValue

    fun ffi_yttrium_rustbuffer_free(buf: RustBuffer.ByValue, status: UniffiRustCallStatus)

    fun uniffi_yttrium_fn_constructor_walletconnectpayjson_new(
        sdkConfig: RustBuffer.ByValue, status: UniffiRustCallStatus): Long

    fun uniffi_yttrium_fn_clone_walletconnectpayjson(handle: Long, status: UniffiRustCallStatus): Long

    fun uniffi_yttrium_fn_free_walletconnectpayjson(handle: Long, status: UniffiRustCallStatus)

    /**
     * Returns a future number, not a result. It takes no status, because errors arrive only when
     * the future completes.
     */
    fun uniffi_yttrium_fn_method_walletconnectpayjson_get_payment_options(
        handle: Long, request: RustBuffer.ByValue): Long

    fun uniffi_yttrium_fn_method_walletconnectpayjson_get_required_payment_actions(
        handle: Long, request: RustBuffer.ByValue): Long

    fun uniffi_yttrium_fn_method_walletconnectpayjson_confirm_payment(
        handle: Long, request: RustBuffer.ByValue): Long

    fun ffi_yttrium_rust_future_poll_rust_buffer(
        future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)

    /**
     * uniffiRustCallAsync calls this only after a poll reports ready. Its status carries the
     * method's error, if there is one.
     */
    fun ffi_yttrium_rust_future_complete_rust_buffer(
        future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue

    fun ffi_yttrium_rust_future_free_rust_buffer(future: Long)
}

/**
 * The one cleaner that releases native handles of objects that were not closed.
 */
internal val UniffiLib.cleaner: UniffiCleaner
    get() = UniffiLib.CLEANER

/**
 * What a future's poll calls: data is the value given to poll, pollResult 0 for ready and 1 for
 * poll again.
 */
internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}
