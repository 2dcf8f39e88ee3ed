/*
 * Keeps the text of the last uncaught Java exception in private shared preferences, where it
 * survives a restart. initialize wraps whatever default handler was already installed,
 * getLastCrash reads the entry back and clearLastCrash removes it. The stored text is the date,
 * the thread name in brackets, a newline, then the full stack trace.
 */
package app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.util.Date

/**
 * Records the last Java crash, so that CrashInfo can report it after the app starts again.
 */
object AppInitializer {
    private const val PREFS = "crash_info"
    private const val KEY_LAST_CRASH = "last_java_crash"

    fun initialize(application: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            try {
                // commit, not apply: the process ends right after this handler.
                prefs(application).edit()
                    .putString(KEY_LAST_CRASH, "${Date()} [${thread.name}]\n${error.stackTraceToString()}")
                    .commit()
            } catch (_: Exception) {
                // Recording is best-effort; the crash still goes on below.
            }
            // The earlier handler is called only after the record is written, so it always runs
            // last.
            previous?.uncaughtException(thread, error)
        }
    }

    /**
     * Gives null until a crash has been recorded, and again after clearLastCrash.
     */
    fun getLastCrash(context: Context): String? = prefs(context).getString(KEY_LAST_CRASH, null)

    fun clearLastCrash(context: Context) {
        prefs(context).edit().remove(KEY_LAST_CRASH).apply()
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
