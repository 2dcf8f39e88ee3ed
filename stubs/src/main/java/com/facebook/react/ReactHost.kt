// Stand-in for React Native's ReactHost: holds the ReactContext and, in it, the native modules.
package com.facebook.react

import com.facebook.react.bridge.ReactContext

interface ReactHost {
  val currentReactContext: ReactContext?
}
