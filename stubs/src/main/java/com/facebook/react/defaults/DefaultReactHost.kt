// Stand-in for React Native's DefaultReactHost: makes the ReactHost, whose context holds every
// module that the packages create, found by its name.
package com.facebook.react.defaults

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext

object DefaultReactHost {
  @JvmStatic
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>): ReactHost {
    val reactContext = ReactApplicationContext(context)
    packageList.forEach { it.createNativeModules(reactContext).forEach(reactContext::addNativeModule) }
    return object : ReactHost {
      override val currentReactContext: ReactContext = reactContext
    }
  }
}
