/*
 * Tests RNWalletConnectPay through its React methods. Calls made before initialize reject, and
 * after it each method resolves the JSON string returned for the request.
 */
package com.talrolio

import com.walletconnect.reactnativemodule.RNWalletConnectPayModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RNWalletConnectPay, called as JavaScript would. */
@RunWith(RobolectricTestRunner::class)
class PaymentsModuleTest {
  private val pay = module<RNWalletConnectPayModule>("RNWalletConnectPay")
  private val request = """{"id":"pay_1"}"""

  /**
   * Runs the call with a fresh RecordingPromise, waits for it, and yields the code it was rejected
   * with.
   */
  private fun rejection(call: (RecordingPromise) -> Unit) = RecordingPromise().also(call).await().code

  @Test
  fun resolvesEachCallAfterInitialize() {
    // No client exists yet, so call rejects before launching anything.
    assertEquals("NOT_INITIALIZED", rejection { pay.getPaymentOptions(request, it) })

    assertEquals(true, resolved { pay.initialize("""{"projectId":"p1"}""", it) })
    // The expected JSON names the method and echoes the request.
    assertEquals("""{"method":"getPaymentOptions","request":$request}""",
      resolved { pay.getPaymentOptions(request, it) })
    assertEquals("""{"method":"getRequiredPaymentActions","request":$request}""",
      resolved { pay.getRequiredPaymentActions(request, it) })
    assertEquals("""{"method":"confirmPayment","request":$request}""",
      resolved { pay.confirmPayment(request, it) })
  }

  @Test
  fun rejectsWithThePayExceptionCase() {
    // Rejection codes are PayException class names. A failed initialize leaves no client, yet the
    // next initialize still succeeds.
    assertEquals("PayErrorA", rejection { pay.initialize("p1", it) })
    assertEquals(true, resolved { pay.initialize("{}", it) })
    assertEquals("PayErrorC", rejection { pay.confirmPayment("pay_1", it) })
  }
}
