/*
 * Whatever broadcast arrives, sends the Config.Broadcast_CLOSE action on to any receivers
 * registered for it.
 */
package com.telsanex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeleteBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent iclose = new Intent(Config.Broadcast_CLOSE);
        context.sendBroadcast(iclose);
    }
}
