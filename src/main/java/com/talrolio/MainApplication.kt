/*
 * Supplies the app's React host, built lazily on first access from the autolinked package list
 * plus AppModulesPackage and ExtraModulesPackage. On start-up AppInitializer.initialize runs
 * first, then React Native is loaded.
 */
package com.talrolio

import android.app.Application
import app.AppInitializer
import app.AppModulesPackage
import app.ExtraModulesPackage
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.defaults.DefaultReactHost

class MainApplication : Application(), ReactApplication {

  private val reactHostLazy: Lazy<ReactHost> = lazy { createReactHost(this) }

  override val reactHost: ReactHost
    get() = reactHostLazy.value

  private fun createReactHost(application: MainApplication): ReactHost {
    val context = application.applicationContext
    val packages = PackageList(application).packages
    packages.add(AppModulesPackage())
    packages.add(ExtraModulesPackage())
    return DefaultReactHost.getDefaultReactHost(context, packages)
  }

  override fun onCreate() {
    super.onCreate()
    // Runs before loadReactNative, so its set-up is done before React starts.
    AppInitializer.initialize(this)
    ReactNativeApplicationEntryPoint.loadReactNative(this)
  }
}
