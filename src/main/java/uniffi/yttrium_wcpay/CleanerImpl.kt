/*
 * Implements UniffiCleaner on one JDK Cleaner per instance and wraps each registration's Cleanable
 * in a CleanableAdapter.
 */
package uniffi.yttrium_wcpay

internal class CleanerImpl : UniffiCleaner {
    private val cleaner = java.lang.ref.Cleaner.create()
    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        CleanableAdapter(cleaner.register(value, cleanUpTask))
}
