/*
 * Gives React Native a new instance of each of five app modules on every call, each bound to the
 * React context passed in. JavaScript and the tests reach them by the name each module reports,
 * such as CallProximity for ProximityModule.
 */
package app

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.talrolio.CallAudioModule
import com.talrolio.DeliveryModule
import com.talrolio.NotifierModule
import com.talrolio.ProximityModule
import com.talrolio.ScreenGuardModule

/**
 * The app's own modules for notifications, calls, screen and background delivery.
 */
class AppModulesPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(
            NotifierModule(reactContext),
            CallAudioModule(reactContext),
            ProximityModule(reactContext),
            ScreenGuardModule(reactContext),
            DeliveryModule(reactContext),
        )
}
