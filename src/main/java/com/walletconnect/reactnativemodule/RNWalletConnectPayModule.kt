/*
 * Keeps at most one WalletConnectPay client at a time. initialize replaces the client, and the
 * three payment methods share call. call rejects at once when there is no client; otherwise it
 * runs the client method on a background coroutine. invalidate tears everything down when React
 * drops the module.
 */
package com.walletconnect.reactnativemodule

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uniffi.yttrium_wcpay.PayException
import uniffi.yttrium_wcpay.WalletConnectPay

// The RNWalletConnectPay native module: JavaScript's way to WalletConnectPay. Each call resolves
// the JSON string that WalletConnectPay returns, or rejects with the class name of what it threw.
class RNWalletConnectPayModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * SupervisorJob keeps one failed call from cancelling the others, and IO keeps native work off
     * the thread that invoked the method.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Volatile, so a client set by initialize is seen by calls that arrive on other threads.
     */
    @Volatile
    private var pay: WalletConnectPay? = null

    override fun getName(): String = "RNWalletConnectPay"

    @ReactMethod
    fun initialize(sdkConfig: String, promise: Promise) {
        // The old client is closed and cleared first. If the constructor then throws, pay stays
        // null, and later calls reject with NOT_INITIALIZED instead of reaching a closed client.
        pay?.close()
        pay = null
        try {
            pay = WalletConnectPay(sdkConfig)
            promise.resolve(true)
        } catch (e: PayException) {
            // The rejection code is the exception's simple class name, for example PayErrorA.
            promise.reject(e.javaClass.simpleName, e)
        }
    }

    @ReactMethod
    fun getPaymentOptions(request: String, promise: Promise) =
        call(promise) { it.getPaymentOptions(request) }

    @ReactMethod
    fun getRequiredPaymentActions(request: String, promise: Promise) =
        call(promise) { it.getRequiredPaymentActions(request) }

    @ReactMethod
    fun confirmPayment(request: String, promise: Promise) =
        call(promise) { it.confirmPayment(request) }

    private fun call(promise: Promise, block: suspend (WalletConnectPay) -> String) {
        // Read once, so the launched block uses the client that existed when the call came in,
        // even if initialize runs meanwhile.
        val client = pay
        if (client == null) {
            promise.reject("NOT_INITIALIZED", "initialize must be called first")
            return
        }
        scope.launch {
            try {
                promise.resolve(block(client))
            } catch (e: Exception) {
                promise.reject(e.javaClass.simpleName, e)
            }
        }
    }

    /**
     * The scope is cancelled first, which stops pending launches before the client they share is
     * closed.
     */
    override fun invalidate() {
        scope.cancel()
        pay?.close()
        pay = null
        super.invalidate()
    }
}
