/*
 * Hosts the React Native root component "TalroLio" in one activity, builds its delegate with the
 * Fabric setting from the default new-architecture entry point, and marks the window secure when
 * it is created.
 */
package com.talrolio

import android.os.Bundle
import android.view.WindowManager
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

class MainActivity : ReactActivity() {

  override fun getMainComponentName(): String = "TalroLio"

  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(
          this,
          mainComponentName,
          DefaultNewArchitectureEntryPoint.fabricEnabled,
      )

  override fun onCreate(savedInstanceState: Bundle?) {
    // Mark the window secure so it is kept out of screenshots, screen recordings
    // and the recent-apps preview.
    window.setFlags(
      WindowManager.LayoutParams.FLAG_SECURE,
      WindowManager.LayoutParams.FLAG_SECURE,
    )
    // The flag is set before super.onCreate so it is already in place when content is first drawn;
    // ScreenGuardModule can clear it later.
    super.onCreate(savedInstanceState)
  }
}
