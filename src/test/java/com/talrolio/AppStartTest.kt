/*
 * Checks a full start of the app under Robolectric: the secure window, the React root view, the
 * activity bound to the React context, and every native module from the three packages being
 * reachable.
 */
package com.talrolio

import android.view.ViewGroup
import android.view.WindowManager
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the app: MainApplication from the manifest, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  @Test
  fun startsWithASecureWindowTheRootViewAndEveryModule() {
    // setup drives the activity through create, start and resume.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    assertTrue(activity.application is MainApplication)
    // A nonzero masked value means FLAG_SECURE is set on the window.
    assertNotEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ReactRootView
    assertEquals("TalroLio", root.jsModuleName)
    assertTrue(root.isShown)

    val context = (activity.application as ReactApplication).reactHost.currentReactContext!!
    assertSame(activity, context.currentActivity)
    for (name in listOf("Notifier", "CallAudio", "CallProximity", "ScreenGuard", "Delivery",
        "BatteryOpt", "CrashInfo", "RNWalletConnectModule", "RNWalletConnectPay")) {
      // A module that is not registered gives null, which fails the comparison.
      assertEquals(name, context.getNativeModule(name)?.name)
    }
  }
}
