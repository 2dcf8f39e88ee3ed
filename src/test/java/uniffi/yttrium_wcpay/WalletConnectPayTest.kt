/*
 * Tests the WalletConnectPay binding: each call, run under runBlocking, should answer with JSON
 * naming the method and echoing its request, and bad input should fail as a specific PayException
 * case.
 */
package uniffi.yttrium_wcpay

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** WalletConnectPay over the native payments core, through the uniffi binding. */
class WalletConnectPayTest {
    private val request = """{"amount":"12.50","currency":"USD"}"""

    @Test
    fun answersEachCallForItsRequest() = runBlocking {
        // use closes the instance after the block, even when an assertion throws.
        WalletConnectPay("""{"projectId":"p1"}""").use { pay ->
            assertEquals("""{"method":"getPaymentOptions","request":$request}""", pay.getPaymentOptions(request))
            assertEquals("""{"method":"getRequiredPaymentActions","request":$request}""",
                pay.getRequiredPaymentActions(request))
            assertEquals("""{"method":"confirmPayment","request":$request}""", pay.confirmPayment(request))
        }
    }

    @Test
    fun failuresComeBackAsTheirPayExceptionCase() {
        val pay = WalletConnectPay("{}")
        // A request that isn't JSON should fail per call as PayErrorC, while a config that isn't
        // JSON fails the constructor itself as PayErrorA.
        val error = assertThrows(PayException.PayErrorC::class.java) {
            runBlocking { pay.confirmPayment("12.50 USD") }
        }
        assertEquals("v1=request is not a JSON object", error.message)

        pay.close()
        // Once closed, the instance is expected to refuse further calls with
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { runBlocking { pay.getPaymentOptions(request) } }

        val badConfig = assertThrows(PayException.PayErrorA::class.java) { WalletConnectPay("project p1") }
        assertEquals("v1=sdk config is not a JSON object", badConfig.message)
    }
}
