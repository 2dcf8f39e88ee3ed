/*
 * Holds a mutable list that starts with one WalletConnectPackage, so callers can append further
 * packages.
 */
package com.facebook.react

import android.app.Application
import com.walletconnect.reactnativemodule.WalletConnectPackage

/**
 * The packages that autolinking links into the app.
 */
class PackageList(application: Application) {
    val packages: MutableList<ReactPackage> = mutableListOf(WalletConnectPackage())
}
