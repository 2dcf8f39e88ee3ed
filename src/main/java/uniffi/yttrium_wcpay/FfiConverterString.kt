/*
 * Converts strings both ways across the native boundary: lower fills a newly allocated native
 * buffer, and lift reads one back and frees it.
 */
package uniffi.yttrium_wcpay

/**
 * Strings cross to the native library as UTF-8 in a RustBuffer.
 */
object FfiConverterString {
    fun lower(value: String): RustBuffer.ByValue {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val buf = RustBuffer.alloc(bytes.size.toLong())
        buf.data?.write(0, bytes, 0, bytes.size)
        buf.len = bytes.size.toLong()
        return buf
    }

    fun lift(value: RustBuffer.ByValue): String = String(value.take(), Charsets.UTF_8)
}
