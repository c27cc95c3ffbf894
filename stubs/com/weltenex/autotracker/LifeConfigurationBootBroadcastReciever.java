package com.weltenex.autotracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltenex.WelteNexApplication;

/**
 * Stand-in for the platform's boot and update receiver. The auto-tracker it would set up again is
 * not rebuilt; it logs that the setup runs again.
 */
public class LifeConfigurationBootBroadcastReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WelteNexApplication.LogDebug("Auto-tracker setup runs again after %s", intent.getAction());
    }
}
