/*
 * Adds two more app modules, for battery optimisation state and crash reports, each made anew for
 * the React context passed in.
 */
package app

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.talrolio.BatteryOptModule
import com.talrolio.CrashInfoModule

/**
 * The app's modules for battery optimisation and crash info.
 */
class ExtraModulesPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(BatteryOptModule(reactContext), CrashInfoModule(reactContext))
}
