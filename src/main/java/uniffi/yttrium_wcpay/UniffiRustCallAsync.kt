/*
 * Bridges native futures to Kotlin suspension. Each poll parks the coroutine under a fresh number,
 * and the native callback uses that number to resume it with the poll result.
 */
package uniffi.yttrium_wcpay

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val UNIFFI_RUST_FUTURE_POLL_READY: Byte = 0

// Continuations waiting on a poll, by the number handed to the native library.
private val continuations = ConcurrentHashMap<Long, Continuation<Byte>>()
/**
 * Starts at zero, so the first poll uses key 1 and each later poll takes the next number.
 */
private val nextContinuation = AtomicLong()

// Held here so that JNA's callback stays reachable while the native library may call it.
private val continuationCallback = object : UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        // remove makes each key resume at most once, and an unknown key is ignored.
        continuations.remove(data)?.resume(pollResult)
    }
}

/**
 * Awaits a native future: polls until it is ready, completes it, checks the status and lifts the
 * result. The future is freed in every case.
 */
internal suspend fun <F, T, E : Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: CallStatusErrorHandler<E>,
): T {
    try {
        // For example, poll results 1 then 0 mean two polls, with keys 1 and 2, followed by a
        // single complete.
        do {
            val pollResult = suspendCoroutine { continuation ->
                val key = nextContinuation.incrementAndGet()
                // The continuation is stored before polling, so a callback that fires before
                // pollFunc returns still finds it.
                continuations[key] = continuation
                pollFunc(rustFuture, continuationCallback, key)
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)
        return liftFunc(uniffiRustCall(errorHandler) { status -> completeFunc(rustFuture, status) })
    } finally {
        freeFunc(rustFuture)
    }
}
