// Stand-in for React Native's HeadlessJsTaskService: a Service that runs a JavaScript task for
// each start that has a task config. With no JavaScript runtime here, a started task is written
// to the log under the tag ReactNativeJS.
package com.facebook.react;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

public abstract class HeadlessJsTaskService extends Service {
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    HeadlessJsTaskConfig config = getTaskConfig(intent);
    if (config == null) return START_NOT_STICKY;
    startTask(config);
    return START_REDELIVER_INTENT;
  }

  protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
    return null;
  }

  /**
   * Unlike React Native's version, this takes no wake lock and doesn't assert that it runs on the
   * UI thread.
   */
  protected void startTask(HeadlessJsTaskConfig taskConfig) {
    Log.i("ReactNativeJS", "Running headless task " + taskConfig);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
