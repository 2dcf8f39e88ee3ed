/*
 * Test helpers for calling native modules as JavaScript would: module looks one up by name in the
 * current ReactContext of the Robolectric application's ReactHost, and resolved runs a method with
 * a fresh RecordingPromise, blocks until it answers and returns the resolved value.
 */
package com.talrolio

import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Promise
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** A Promise that records what a module answered, as JavaScript would get it. */
class RecordingPromise : Promise {
  private val done = CountDownLatch(1)
  var value: Any? = null
  var code: String? = null
  var error: Throwable? = null

  override fun resolve(value: Any?) {
    this.value = value
    done.countDown()
  }

  override fun reject(code: String, message: String) {
    this.code = code
    done.countDown()
  }

  override fun reject(code: String, throwable: Throwable) {
    this.code = code
    error = throwable
    done.countDown()
  }

  /**
   * Fails the test after 10 seconds without an answer; a rejection also ends the wait, so resolved
   * then returns null.
   */
  fun await() = apply { assertTrue("no answer", done.await(10, TimeUnit.SECONDS)) }
}

/** The module that JavaScript finds by name on the app's ReactHost. */
@Suppress("UNCHECKED_CAST")
fun <T> module(name: String): T =
  (RuntimeEnvironment.getApplication() as ReactApplication).reactHost.currentReactContext!!
    .getNativeModule(name) as T

/** Calls a module method and gives what it resolved. */
fun resolved(call: (Promise) -> Unit): Any? = RecordingPromise().also(call).await().value
