/*
 * Adapts a JDK Cleaner.Cleanable to UniffiCleaner.Cleanable by forwarding clean.
 */
package uniffi.yttrium_wcpay

internal class CleanableAdapter(private val cleanable: java.lang.ref.Cleaner.Cleanable) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
