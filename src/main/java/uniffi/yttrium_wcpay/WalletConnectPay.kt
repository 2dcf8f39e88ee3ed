/*
 * Wraps a Rust-side object identified by a Long handle and exposes three suspending calls, each
 * taking a String request and returning a String. Each call raises an atomic call counter, starts
 * a Rust future with a cloned handle, lowers the counter again and then awaits the future through
 * uniffiRustCallAsync. The counter starts at 1 for the object itself, and destroy or close removes
 * that 1. Whichever step brings the count to 0 runs the cleanable, which frees the handle. The
 * same releaser is registered against this object with the library cleaner.
 */
package uniffi.yttrium_wcpay

import ffi.InternalException
import ffi.NoHandle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class WalletConnectPay : AutoCloseable
{
    // withHandle is never read. Its NoHandle type only selects this overload, so an existing
    // handle can be adopted without running the Rust constructor.
    @Suppress("UNUSED_PARAMETER")
    /**
     * Constructor for internal handle creation
     */
    constructor(withHandle: NoHandle, handle: Long) {
        this.handle = handle
        // The releaser captures only the Long and not this, so registering it does not keep the
        // wrapper reachable.
        this.cleanable = UniffiLib.INSTANCE.cleaner.register(this, WalletConnectPayHandleReleaser(handle))
    }

    /**
     * Constructor that creates a new handle
     */
    constructor(sdkConfig: kotlin.String) : this(NoHandle, run {
        // This run block executes before delegation. It builds the Rust object from the config
        // string and reports a failed status through PayException.ErrorHandler before the handle
        // reaches the other constructor.
        val status = UniffiRustCallStatus()
        val handle = UniffiLib.INSTANCE.uniffi_yttrium_fn_constructor_walletconnectpayjson_new(
            FfiConverterString.lower(sdkConfig),
            status
        )
        uniffiCheckCallStatus(PayException.ErrorHandler, status)
        handle
    })

    open suspend fun `confirmPayment`(`request`: kotlin.String): kotlin.String {
        // This loop claims a call slot. A count of 0 means destroy already dropped the last
        // reference, and Long.MAX_VALUE is refused so the increment cannot wrap. If another thread
        // changed the count between the read and the update, compareAndSet fails and the loop
        // retries.
        while (true) {
            val local = this.callCounter.get()
            if (local == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (local == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            if (this.callCounter.compareAndSet(local, local + 1L)) {
                break
            }
        }
        val rustFuture = try {

            // The Rust method receives a fresh clone rather than this object's own handle.
            val clonedHandle = uniffiCloneHandle()
            UniffiLib.INSTANCE.uniffi_yttrium_fn_method_walletconnectpayjson_confirm_payment(
                    clonedHandle,
                    FfiConverterString.lower(`request`),
                )
        } finally {
            // This releases the slot once the future exists, even if cloning or the call threw,
            // and it may be the final decrement. For example, the count starts at 1, this call
            // raises it to 2, destroy drops it to 1, and this line drops it to 0 and runs clean.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
        // The future is awaited with the poll, complete and free functions for buffer results. The
        // buffer is lifted to a String, and errors are lifted with PayException.ErrorHandler.
        return uniffiRustCallAsync(
            rustFuture,
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation)
            },
            { future, continuation ->
                UniffiLib.INSTANCE.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation)
            },
            { future ->
                UniffiLib.INSTANCE.ffi_yttrium_rust_future_free_rust_buffer(future)
            },
            // lift function
            {
                FfiConverterString.lift(
                    it,
                )
            },
            // Error FFI converter
            PayException.ErrorHandler,
        )
    }

    // Follows the same counter, clone and await sequence as confirmPayment, calling the
    // get_payment_options Rust method.
    open suspend fun `getPaymentOptions`(`request`: kotlin.String): kotlin.String {
        while (true) {
            val local = this.callCounter.get()
            if (local == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (local == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            if (this.callCounter.compareAndSet(local, local + 1L)) {
                break
            }
        }
        val rustFuture = try {

            val clonedHandle = uniffiCloneHandle()
            UniffiLib.INSTANCE.uniffi_yttrium_fn_method_walletconnectpayjson_get_payment_options(
                    clonedHandle,
                    FfiConverterString.lower(`request`),
                )
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
        return uniffiRustCallAsync(
            rustFuture,
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation)
            },
            { future, continuation ->
                UniffiLib.INSTANCE.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation)
            },
            { future ->
                UniffiLib.INSTANCE.ffi_yttrium_rust_future_free_rust_buffer(future)
            },
            // lift function
            {
                FfiConverterString.lift(
                    it,
                )
            },
            // Error FFI converter
            PayException.ErrorHandler,
        )
    }

    // Follows the same counter, clone and await sequence as confirmPayment, calling the
    // get_required_payment_actions Rust method.
    open suspend fun `getRequiredPaymentActions`(`request`: kotlin.String): kotlin.String {
        while (true) {
            val local = this.callCounter.get()
            if (local == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (local == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            if (this.callCounter.compareAndSet(local, local + 1L)) {
                break
            }
        }
        val rustFuture = try {

            val clonedHandle = uniffiCloneHandle()
            UniffiLib.INSTANCE.uniffi_yttrium_fn_method_walletconnectpayjson_get_required_payment_actions(
                    clonedHandle,
                    FfiConverterString.lower(`request`),
                )
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
        return uniffiRustCallAsync(
            rustFuture,
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation)
            },
            { future, continuation ->
                UniffiLib.INSTANCE.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation)
            },
            { future ->
                UniffiLib.INSTANCE.ffi_yttrium_rust_future_free_rust_buffer(future)
            },
            // lift function
            {
                FfiConverterString.lift(
                    it,
                )
            },
            // Error FFI converter
            PayException.ErrorHandler,
        )
    }

    // This flag ensures the initial count of 1 is removed at most once, however often destroy or
    // close is called.
    private val isDestroyed = AtomicBoolean(false)
    // The count starts at 1 for the object's own reference, and each call adds 1 until its future
    // has been created.
    private val callCounter = AtomicLong(1L)
    // The releaser skips a handle of 0, and uniffiCloneHandle rejects it.
    private val handle: Long
    private val cleanable: UniffiCleaner.Cleanable?
    open fun destroy() {
        // Only allow a single call to this method.
        if (this.isDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    override fun close() {
        // Close calls are serialised on this object's monitor, and destroy itself stays idempotent
        // through isDestroyed.
        synchronized(this) { this.destroy() }
    }

    // This is a nested class rather than an inner one, so the cleanup task holds no reference to
    // the wrapper it watches.
    private class WalletConnectPayHandleReleaser(private val handle: Long) : Runnable {
        override fun run() {
            if (handle != 0L) {
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_yttrium_fn_free_walletconnectpayjson(handle, status)
                // Freeing declares no error type, so any error buffer is freed and turned into an
                // InternalException.
                uniffiCheckCallStatus(UnexpectedErrorHandler, status)
            }
        }
    }

    /**
     * Creates a clone of this object's handle for passing to Rust functions.
     */
    fun uniffiCloneHandle(): Long {
        // A 0 handle is rejected before any Rust call is made.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val status = UniffiRustCallStatus()
        // Each call yields a new handle value, which callers pass to a Rust method in place of
        // handle.
        val clonedHandle = UniffiLib.INSTANCE.uniffi_yttrium_fn_clone_walletconnectpayjson(handle, status)
        uniffiCheckCallStatus(UnexpectedErrorHandler, status)
        return clonedHandle
    }

    companion object
}
