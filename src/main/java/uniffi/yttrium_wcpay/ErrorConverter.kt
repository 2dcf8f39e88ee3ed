/*
 * Maps a failed call's error buffer to the matching PayException, so that uniffiCheckCallStatus
 * can throw it. A case number outside 1 to 22 becomes an InternalException that keeps both the
 * number and the message.
 */
package uniffi.yttrium_wcpay

import ffi.InternalException
import java.nio.ByteBuffer

/**
 * Reads a PayException from an error buffer: the case's number as a 4-byte big-endian int, counted
 * from 1 in declaration order, then v1 as a 4-byte big-endian length and that many UTF-8 bytes.
 */
object ErrorConverter {
    fun lift(error_buf: RustBuffer.ByValue): Exception {
        // take copies the bytes and frees the native buffer, so all parsing below reads a Java
        // copy.
        val buf = ByteBuffer.wrap(error_buf.take())
        val case = buf.getInt()
        val v1 = ByteArray(buf.getInt()).also { buf.get(it) }.toString(Charsets.UTF_8)
        // For example, bytes that give case 2, length 3 and the UTF-8 text bad lift to PayErrorC
        // with message bad, while case 23 would give an InternalException.
        return when (case) {
            1 -> PayException.PayErrorA(v1)
            2 -> PayException.PayErrorC(v1)
            3 -> PayException.PayErrorD(v1)
            4 -> PayException.PayErrorE(v1)
            5 -> PayException.PayErrorF(v1)
            6 -> PayException.PayErrorG(v1)
            7 -> PayException.PayErrorH(v1)
            8 -> PayException.PayErrorI(v1)
            9 -> PayException.PayErrorJ(v1)
            10 -> PayException.PayErrorK(v1)
            11 -> PayException.PayErrorL(v1)
            12 -> PayException.PayErrorM(v1)
            13 -> PayException.PayErrorN(v1)
            14 -> PayException.PayErrorO(v1)
            15 -> PayException.PayErrorP(v1)
            16 -> PayException.PayErrorQ(v1)
            17 -> PayException.PayErrorR(v1)
            18 -> PayException.PayErrorS(v1)
            19 -> PayException.PayErrorT(v1)
            20 -> PayException.PayErrorU(v1)
            21 -> PayException.PayErrorV(v1)
            22 -> PayException.PayErrorW(v1)
            else -> InternalException("Unknown PayException case $case: $v1")
        }
    }
}
