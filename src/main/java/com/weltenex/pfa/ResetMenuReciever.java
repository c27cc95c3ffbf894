/*
 * Relays any broadcast it receives as a new broadcast with the action "action.rebuild.menu",
 * ignoring the incoming intent's contents.
 */
package com.weltenex.pfa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Asks the app to rebuild its menu.
 */
public class ResetMenuReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
         // The new intent names no component or package, so any receiver registered for this
         // action can get it.
         context.sendBroadcast(new Intent().setAction("action.rebuild.menu"));
    }
}
