/*
 * Registers a native module under the name that getName returns. AppStartTest checks that a lookup
 * by this name finds it.
 */
package com.walletconnect.reactnativemodule

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

// The RNWalletConnectModule native module. JavaScript calls no method of it; it is found by name.
class RNWalletConnectModuleModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "RNWalletConnectModule"
}
