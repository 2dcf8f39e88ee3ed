/*
 * Builds the two native modules on demand by name and describes them to the TurboReactPackage
 * loader. The names matched in getModule must equal the keys and names in the info map, and any
 * other name yields null.
 */
package com.walletconnect.reactnativemodule

import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

// Registers the RNWalletConnectModule and RNWalletConnectPay native modules.
class WalletConnectPackage : TurboReactPackage() {
    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
        when (name) {
            "RNWalletConnectModule" -> RNWalletConnectModuleModule(reactContext)
            "RNWalletConnectPay" -> RNWalletConnectPayModule(reactContext)
            else -> null
        }

    /**
     * The two entries differ only in the fifth boolean, which is set for RNWalletConnectModule and
     * cleared for RNWalletConnectPay; the last boolean is set for both.
     */
    override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
        hashMapOf(
            "RNWalletConnectModule" to ReactModuleInfo(
                "RNWalletConnectModule", "RNWalletConnectModule",
                false, false, true, false, true,
            ),
            "RNWalletConnectPay" to ReactModuleInfo(
                "RNWalletConnectPay", "RNWalletConnectPay",
                false, false, false, false, true,
            ),
        )
    }
}
