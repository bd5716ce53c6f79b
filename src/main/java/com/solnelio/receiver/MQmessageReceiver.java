/*
 * Broadcast receiver, marked deprecated, whose onReceive reads the intent's action and its "type"
 * string extra on each delivery.
 */
package com.solnelio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@Deprecated
public class MQmessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String type = intent.getStringExtra("type");
    }
}
