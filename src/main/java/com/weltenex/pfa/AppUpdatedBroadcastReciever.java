package com.weltenex.pfa;

import com.weltenex.autotracker.LifeConfigurationBootBroadcastReciever;

/**
 * Non-activity class responding to application updates
 */
public class AppUpdatedBroadcastReciever extends LifeConfigurationBootBroadcastReciever {
}
