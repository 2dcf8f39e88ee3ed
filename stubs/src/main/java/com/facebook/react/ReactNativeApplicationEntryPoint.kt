// Stand-in for React Native's ReactNativeApplicationEntryPoint. React Native's native libraries
// can't run on a JVM, so loading it only turns on the new architecture's flags.
package com.facebook.react

import android.content.Context
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

object ReactNativeApplicationEntryPoint {
  @JvmStatic
  fun loadReactNative(context: Context) {
    DefaultNewArchitectureEntryPoint.load()
  }
}
