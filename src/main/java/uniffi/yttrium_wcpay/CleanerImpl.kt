package uniffi.yttrium_wcpay

internal class CleanerImpl : UniffiCleaner {
    private val cleaner = e5.a_2.f()
    /**
     * Callers only ever receive the adapter, never the wrapped object.
     */
    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        CleanableAdapter(cleaner.g(value, cleanUpTask))
}
