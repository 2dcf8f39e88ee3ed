/*
 * Declares the error types for this package's Rust calls: a sealed base with one subclass per
 * error case, each carrying a single String. The companion ErrorHandler is the
 * CallStatusErrorHandler that WalletConnectPay passes when a constructor or method reports an
 * error. It rebuilds the matching subclass from the Rust error buffer through ErrorConverter.
 */
package uniffi.yttrium_wcpay

/**
 * Because the class is sealed, a when over PayException can list every subclass without an else
 * branch.
 */
sealed class PayException : kotlin.Exception() {

    /**
     * Every subclass below has this same shape: one v1 string and a message derived from it. They
     * differ only in type, so callers tell the cases apart by class.
     */
    class PayErrorA(
        val v1: kotlin.String) : PayException() {
        /**
         * The message is rebuilt from v1 on each read, so for v1 = "timeout" it reads v1=timeout.
         */
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorC(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorD(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorE(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorF(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorG(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorH(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorI(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorJ(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorK(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorL(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorM(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorN(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorO(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorP(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorQ(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorR(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorS(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorT(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorU(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorV(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }

    class PayErrorW(
        val v1: kotlin.String) : PayException() {
        override val message
            get() = "v1=${ v1 }"
    }



    companion object ErrorHandler : CallStatusErrorHandler<PayException> {
        /**
         * Decoding is left to ErrorConverter. The cast narrows its result to PayException and
         * throws ClassCastException if any other type comes back.
         */
        override fun lift(error_buf: RustBuffer.ByValue): PayException = ErrorConverter.lift(error_buf) as PayException
    }
}
