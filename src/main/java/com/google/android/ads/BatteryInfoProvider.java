/*
 * Reads the current battery level and charging state on the supplied executor and returns them as
 * a future BatteryInfo.
 */
package com.google.android.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

/** Loads battery information on a background executor. */
public final class BatteryInfoProvider implements BatteryInfoSource {

  private final SetKey taskExecutor;
  private final Context context;

  BatteryInfoProvider(SetKey taskExecutor, Context context) {
    this.taskExecutor = taskExecutor;
    this.context = context;
  }

  @Override
  @SuppressLint("UnprotectedReceiver")
  public final ResultFuture getBatteryInfo() {
    // Registering a null receiver registers nothing and only returns the last sticky battery
    // broadcast, or null if there is none.
    return taskExecutor.submit(
        () -> {
          IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
          Intent intent;
          // The not-exported receiver flag exists only from API 33. It is used only when the flag
          // store enables it and the device is new enough; otherwise the older two-argument call
          // is made.
          if ((Boolean) FlagStore.getInstance().getValue(Flags.batteryChangedFlag)
              && Build.VERSION.SDK_INT >= 33) {
            intent = context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
          } else {
            intent = context.registerReceiver(null, filter);
          }
          // Defaults used when no broadcast is available: level -1 and not charging.
          double level = -1;
          boolean isCharging = false;
          if (intent != null) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Level is a fraction of the scale, e.g. level 45 with scale 100 gives 0.45.
            level =
                (double) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Only CHARGING and FULL count as charging.
            isCharging =
                status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;
          }
          return new BatteryInfo(level, isCharging);
        });
  }

  @Override
  public final int getTypeId() {
    return 14;
  }
}
