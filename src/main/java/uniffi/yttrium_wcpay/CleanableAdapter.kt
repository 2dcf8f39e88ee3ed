package uniffi.yttrium_wcpay

/**
 * Lets the wrapped cleanable be used wherever a UniffiCleaner.Cleanable is expected.
 */
internal class CleanableAdapter(private val cleanable: e5.a_2.a_3) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
