/*
 * Abstracts the cleaner behind UniffiLib.CLEANER. register returns the handle that runs the task
 * early.
 */
package uniffi.yttrium_wcpay

/**
 * Runs a task once its value is no longer reachable, or earlier through clean().
 */
internal interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable
}
